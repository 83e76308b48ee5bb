/*
 * Builds the JSON content of a product-card chat message from the bundle a product page passes
 * along. Both public methods go through create and differ only in the type field they set, track
 * or card. Missing bundle keys fall back to empty strings, or to "0" for prices.
 */
package com.altevia.mfshop.customerservice;

import android.content.Context;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客服消息里的商品卡片，取自商品详情页带来的 bundle：title、price（"现价&原价"）、imagpath、
 * productId、productParamUrl。发出的卡片给客服看（track），保存的只留在本机会话里（card）。
 */
public class MessageContentFactory {
    public static final String TYPE_TRACK = "track";
    public static final String TYPE_CARD = "card";

    public static JSONObject createSendContent(Context context, Bundle bundle) {
        return create(TYPE_TRACK, bundle);
    }

    public static JSONObject createSavedContent(Context context, Bundle bundle) {
        return create(TYPE_CARD, bundle);
    }

    private static JSONObject create(String type, Bundle bundle) {
        // A price of "129.00&159.00" splits into price 129.00 and originalPrice 159.00. A value
        // with no '&' yields one element, so originalPrice becomes "0".
        String[] prices = String.valueOf(bundle.getString("price", "0&0")).split("&");
        JSONObject content = new JSONObject();
        try {
            content.put("type", type);
            content.put("title", bundle.getString("title", ""));
            content.put("price", prices[0]);
            content.put("originalPrice", prices.length > 1 ? prices[1] : "0");
            content.put("imageUrl", bundle.getString("imagpath", ""));
            content.put("productId", bundle.getString("productId", ""));
            content.put("itemUrl", bundle.getString("productParamUrl", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return content;
    }
}
