/*
 * Produces a per-install device identifier: under a lock on the class, the constructor first reads
 * a saved UUID and its generation type from SharedPreferences, and only when either is missing or
 * empty derives a new UUID from ANDROID_ID, then the telephony device id, then at random, and
 * saves both values. The UUID sits in a static field shared by all instances, while the prefixed
 * id string is kept per instance. The getters only return what the constructor set.
 */
package com.altevia.utils.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.util.UUID;

/**
 * 设备ID类，生成设备的唯一标识(ID)。<br/>
 * <p/>
 * 生成方式：<br/>
 * 1、优先采用ANDROID_ID生成UUID。部分设备的ANDROID_ID返回相同的值"9774d56d682e549c"，此时不采用。<br/>
 * 2、ANDROID_ID无效时，采用DEVICE_ID生成UUID。<br/>
 * 3、如果DEVICE_ID也无效或获取出错，则随机生成UUID。<br/>
 * <p/>
 * 生成的UUID及其生成方式会持久化保存，之后直接读取保存的值。<br/>
 */
public class DeviceUuidFactory {
    protected static final String PREFS_NAME = "device_id";
    protected static final String KEY_DEVICE_ID = "device_id";
    protected static final String KEY_DEVICE_ID_TYPE = "device_id_type";
    /**
     * Static, so getUuid on any instance returns the UUID set by the most recent constructor.
     */
    protected static UUID uuid;
    /**
     * Records which branch made a new UUID and is saved beside it; when the UUID is read back from
     * preferences this keeps its previous value, starting at "0".
     */
    private static String generationType = "0";
    private static final String TYPE_ANDROID_ID = "1";
    private static final String TYPE_DEVICE_ID = "2";
    private static final String TYPE_RANDOM = "3";
    /**
     * Per-instance id: a type tag, then gen or bak, an underscore and the UUID, e.g. aid_gen_
     * followed by the UUID text.
     */
    private String deviceId;

    public DeviceUuidFactory(Context context) {
        if (deviceId == null || TextUtils.isEmpty(deviceId)) {
            synchronized (DeviceUuidFactory.class) {
                final SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
                final String id = prefs.getString(KEY_DEVICE_ID, null);
                final String id_type = prefs.getString(KEY_DEVICE_ID_TYPE, null);
                // Both stored strings must be non-null and non-empty; if either is missing, a new
                // UUID is generated and both keys are overwritten.
                if (id != null && id_type != null && !TextUtils.isEmpty(id) && !TextUtils.isEmpty(id_type)) {
                    // The saved value is the UUID generated before; its type is saved beside it.
                    uuid = UUID.fromString(id); //之前已经持久化保存了UUID，则采用持久化保存的UUID作为设备标识码
                    // A stored type other than 1, 2 or 3 leaves deviceId unset, though uuid is
                    // still set.
                    if (TYPE_ANDROID_ID.equals(id_type)) {
                        deviceId = "aid_bak" + "_" + uuid.toString(); //bak表示从备份中获取
                    } else if (TYPE_DEVICE_ID.equals(id_type)) {
                        deviceId = "did_bak" + "_" + uuid.toString(); //bak表示从备份中获取
                    } else if (TYPE_RANDOM.equals(id_type)) {
                        deviceId = "rdm_bak" + "_" + uuid.toString(); //bak表示从备份中获取
                    }
                } else {
                    final String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                    try {
                        // A null ANDROID_ID passes this check, then getBytes throws
                        // NullPointerException, which the catch turns into a random UUID.
                        if (!"9774d56d682e549c".equals(androidId)) {
                            generationType = TYPE_ANDROID_ID;
                            // nameUUIDFromBytes builds a name-based UUID, so the same ANDROID_ID
                            // always yields the same UUID.
                            uuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
                        } else {
                            // getDeviceId can throw, for example a SecurityException without the
                            // phone-state permission; any exception lands in the catch below.
                            final String deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                            // Null and two fixed placeholder values, compared in lower case, fall
                            // through to a random UUID.
                            if (deviceId != null && !"0123456789abcdef".equals(deviceId.toLowerCase()) && !"000000000000000".equals(deviceId.toLowerCase())) {
                                generationType = TYPE_DEVICE_ID;
                                uuid = UUID.nameUUIDFromBytes(deviceId.getBytes("utf8"));
                            } else {
                                generationType = TYPE_RANDOM;
                                uuid = UUID.randomUUID();
                            }
                        }
                    } catch (Exception e) {
                        generationType = TYPE_RANDOM;
                        uuid = UUID.randomUUID();
                    } finally {
                        // Runs after both the try and catch paths, so generationType and uuid are
                        // always set here. The type goes into the device id string, not into the UUID.
                        if (TYPE_ANDROID_ID.equals(generationType)) {
                            deviceId = "aid_gen" + "_" + uuid.toString(); //gen表示新生成的
                        } else if (TYPE_DEVICE_ID.equals(generationType)) {
                            deviceId = "did_gen" + "_" + uuid.toString(); //gen表示新生成的
                        } else if (TYPE_RANDOM.equals(generationType)) {
                            deviceId = "rdm_gen" + "_" + uuid.toString(); //gen表示新生成的
                        }
                    }
                    // apply writes in the background; the UUID and its type are saved by two
                    // separate edits.
                    prefs.edit().putString(KEY_DEVICE_ID, uuid.toString().trim()).apply(); //保存UUID
                    prefs.edit().putString(KEY_DEVICE_ID_TYPE, generationType.toString().trim()).apply(); //保存UUID创建方式
                }

            }
        }
    }

    public UUID getUuid() {
        return uuid;
    }

    public String getDeviceId2() {
        Log.d("DeviceUuidFactory", "------>获取的设备ID号为：" + deviceId.toString());
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
