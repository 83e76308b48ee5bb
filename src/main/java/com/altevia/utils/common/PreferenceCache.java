/*
 * Keeps one shared wrapper around a private SharedPreferences file named by CACHE_NAME, together
 * with the key names stored in it. getInstance builds the wrapper from the first Context it
 * receives and returns the same object afterwards. Getters fall back to the caller's default when
 * a key is absent. Putters write through apply(), and clear2 empties the whole file.
 */
package com.altevia.utils.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用法示例: PreferenceCache.getInstance(context).getString(TOKEN, null)
 */
public class PreferenceCache {

    /**
     * Created on the first getInstance call and never reset. clear2 therefore empties the data
     * while the same object stays in use.
     */
    private static PreferenceCache instance;
    private SharedPreferences preferences;
    /**
     * Name of the preferences file; values written under one name are not visible under another.
     */
    public static final String CACHE_NAME = "cache";    //文件名

    /**
     * 客户信息
     */
    public static final String TOKEN = "token";
    public static final String USER_AUTOLOGIN = "user_autologin";//自动登录信息
    public static final String APP_PACKAGE_VERSION = "app_package_version";
    public static final String IS_LOGIN = "is_login";//是否已登录
    public static final String ACCOUNT_NAME = "account_name";//自动填充帐号
    public static final String SWITCH_LOGINOUT = "switch_loginout";


    /**
     * 我
     */
    public static final String TOTAL_QUOTA = "totalquota";  // 总额度
    public static final String AVAILABLE_QUOTA = "availableQuota";  // 可用额度

    /**
     * 下载
     */
    public static final String DOWNLOAD_ID = "downLoadId";


    /**
     * 绑卡
     */
    public static final String BANK_CARD_NO = "bankCardNo";//银行卡号
    public static final String BANK_NAME = "bankName";//银行名称
    public static final String BANK_CODE = "bankCode";//银行编号


    /**
     * 订单
     */


    public static final String LAST_SMS = "lastSMS";

    public static final String DEFAULT_ADDRESS = "defaultAddress";

    public static final String CART_NUM = "cartNum";

    /**
     * 其他
     */
    public static final String CREDIT_STATUS = "credit_status"; // 征信状态
    public static final String RESULT_SHOWED = "result_showed"; // 弹窗是否显示过
    public static final String SERVICE_TEL = "service_tel"; // 客服电话

    /**
     * 还款
     */
    public static final String QUOTA_STATUS = "quotaStatus"; // 额度状态码
    public static String custName = "custname";
    public static String custRepayDate = "cust_repaydate";
    public static String mobileNo = "mobileNo";
    public static String idNo = "id_no";

    /**
     * 紧急联系人
     */
    public static final String IS_CONTACT_DONE = "is_contact_done";

    public static String location = "LOCATION";
    public static final String IS_NEWER_COUPON_SHOWED = "is_newer_coupon_showed";



    /**
     * 借款流程
     */
    public static final String IS_SIGN_DONE = "is_sign_done"; // 是否已签名
    public static final String RE_CREDIT_DAYS = "re_credit_days"; // 再次执行征信需要的天数
    public static final String PRODUCT_STATISTICS = "Product_Statistics";
    public static final String EMERGENCY_CONTACT_DONE = "emergencycontactdone";
    public static final String IS_MY_BOTTOM_VIEWED = "is_my_bottom_viewed";
    public static final String LAST_618_SHOW_TIME = "last_618_show_time"; // 最近一次显示618弹窗的时间

    /**
     * 获取实例
     */
    public static PreferenceCache getInstance(Context context) {
        // Only the first caller's Context is used to open the file; contexts passed later are
        // ignored.
        if (instance == null) {
            instance = new PreferenceCache(context);
        }
        return instance;
    }

    private PreferenceCache(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        preferences = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 字符串存储
     */
    public String getString(String key, String defValue) {
        String result = preferences.getString(key, defValue);
        // A stored literal "null" string is treated as missing. Example: with "null" saved under
        // TOKEN, getString(TOKEN, "") returns "", not "null".
        return "null".equals(result) ? defValue : result;
    }

    public void putString2(String key, String value) {
        // Returns before the disk write finishes; readers see the new value at once from memory.
        preferences.edit().putString(key, value).apply();
    }

    /**
     * 布尔、长整型、整型存储
     */
    public boolean getBoolean(String key, boolean defValue) {
        boolean result = preferences.getBoolean(key, defValue);
        return "null".equals(result) ? defValue : result;
    }

    public void putBoolean2(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        long result = preferences.getLong(key, defValue);
        return "null".equals(result) ? defValue : result;
    }

    public void putLong2(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        // Returns the stored int or defValue. Like the other SharedPreferences getters, it throws
        // ClassCastException if the key holds a value of another type.
        return preferences.getInt(key, defValue);
    }

    public void putInt2(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    /**
     * 清空
     */
    public void clear2() {
        // Removes every key in the file, TOKEN and IS_LOGIN included, not only those listed here.
        preferences.edit().clear().apply();
    }


}
