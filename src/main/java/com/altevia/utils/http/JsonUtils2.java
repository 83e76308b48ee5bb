/*
 * Converts between Java objects and JSON text with Gson, and with org.json in parseJsonArray,
 * reads one top-level key as text or a boolean, and tests whether text parses. One Gson instance,
 * built in the static block, serves every method except fromJsonArray, which makes its own.
 */
package com.altevia.utils.http;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class JsonUtils2 {
	private static Gson gson = null;

	static {
		if (gson == null) {
			gson = new Gson();
		}
	}

	private JsonUtils2() {
	}

	public static String toJson(Object object) {
		return gson != null ? gson.toJson(object) : null;
	}

	public static <T> T fromJson(String json, Class<T> cls) {
		return fromJson2(json, cls);
	}

	public static <T> T fromJson2(String json, Class<T> cls) {
		return gson != null ? gson.fromJson(json, cls) : null;
	}

	/**
	 * Value of a top-level key: a string or number without quotes, an object or array as JSON
	 * text, null when the key is absent or null or the text is not a JSON object.
	 */
	public static String getValue(String json, String key) {
		if (json == null) {
			return null;
		}
		// Text that isn't valid JSON makes Gson's parser throw here instead of returning null.
		JsonElement root = new JsonParser().parse(json);
		if (!root.isJsonObject()) {
			return null;
		}
		JsonElement value = root.getAsJsonObject().get(key);
		if (value == null || value.isJsonNull()) {
			return null;
		}
		// For example, {"n":5} with key n gives 5 without quotes, and {"a":[1]} with key a gives
		// the text [1].
		return value.isJsonPrimitive() ? value.getAsString() : value.toString();
	}

	public static boolean getBoolean(String json, String key) {
		// Only "true", in any letter case, gives true; a missing key, a null value or "1" gives
		// false.
		return Boolean.parseBoolean(getValue(json, key));
	}

    public static <T> List<T> fromJsonList(String json, Class<T> cls) {
        return gson != null ? gson.fromJson(json, TypeToken.getParameterized(List.class, cls).getType()) : null;
    }

	public static <T> List<Map<String, T>> fromJsonListOfMaps(String json) {
        // T is erased here, so Gson reads each map value as an untyped Object, not as the caller's
        // T.
        return gson != null ? gson.fromJson(json,
				new TypeToken<List<Map<String, T>>>() {}.getType()) : null;
    }

	public static <T> Map<String, T> fromJsonMap(String json) {
		return gson != null ? gson.fromJson(json, new TypeToken<Map<String, T>>() {
		}.getType()) : null;
	}

	public static Map<String, String> fromJsonStringMap(String json) {
		return gson != null ? gson.fromJson(json, new TypeToken<Map<String, String>>() {
		}.getType()) : null;
	}

	/**
	 * 将json转换成bean对象数组
	 *
	 * @param json
	 * @param cls
	 * @return
	 */
	public static <T> List<T> fromJsonArray(String json, Class<T[]> cls) {
		// cls is an array class such as Foo[].class; the list that comes back is fixed-size and
		// backed by that array.
		T[] ts = new Gson().fromJson(json, cls);
		return ts != null ? Arrays.asList(ts) : null;
	}

	/**
	 * 将json字符串解析成java对象列表
	 */
	public static <T> List<T> parseJsonArray(String json, Class<T> clazz) {
		List<T> list = new ArrayList<T>();
		try {
			// Bad JSON, or an element that isn't an object, throws JSONException; the list keeps
			// what was read before it, so [{},{},3] yields two items.
			JSONArray jsonArray = new JSONArray(json);
			for (int i = 0; i < jsonArray.length(); i++) {
				T newInstance = fromJson2(jsonArray.getJSONObject(i).toString(), clazz);

				list.add(newInstance);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return list;
	}

	/**
	 * 判断字符串是否是json
	 *
	 * @param json
	 * @return
	 */
	public static final boolean isValidJson(String json) {
		boolean b = false;
		try {
			@SuppressWarnings("unused")
			Object tmp = gson.fromJson(json, Object.class);
			// Null or blank text counts as invalid even though Gson returns null for it without
			// throwing.
			b = json != null && json.trim().length() > 0;
		} catch (Exception e) {
			b = false;
		}
		return b;
	}

}
