/*
 * Holds the string constants the analytics code sends: event names passed to track2, property and
 * profile keys, and one property value. The values are the literal wire names, so changing one
 * renames that event or key in collected data.
 */
package com.altevia.utils.analytics;

/**
 * 埋点中用到的关键字
 */

public class TrackKeys {
    public static final String REGISTER_TIME = "registerTime";
    public static final String IS_LOAN_SUCCESS = "isLoanSuccess";
    public static final String LOAN_AMOUNT = "loanAmount";
    public static final String CREDIT_RESULT = "creditResult";
    public static final String LAST_ORDER_TIME = "lastOrderTime";
    public static final String BANK_NAME = "bankName";
    /**
     * Key under which trackViewScreen2 sends the screen title, next to its own $screen_name key.
     */
    public static final String TITLE = "$title";

    /* 事件名（部分） */
    public static final String FORGET_PASSWORD = "forgetPassword";
    public static final String GET_CODE = "getCode";
    public static final String SEARCH = "search";
    public static final String TYPE_SELECT = "typeSelect";
    public static final String FILTER = "filter";
    public static final String SORT = "sort";
    public static final String MORE = "more";
    public static final String NEW_ADDRESS = "newAddress";
    /**
     * trackIdCardOcr chooses between these two by its isFront flag.
     */
    public static final String ID_CARD_FRONT = "id_card_front";
    public static final String ID_CARD_BACK = "id_card_back";
    public static final String FACE_RECOGNITION = "faceRecognition";
    /**
     * Used as a value, not a key. It is sent as supplier for ID card OCR and as
     * IdentificationChannel for face recognition.
     */
    public static final String SUPPLIER_NAME = "百度磐石";

    public static final String LOGIN = "login";
    public static final String SIGN_UP = "signUp";
    public static final String COMMODITY_DETAIL = "commodityDetail";
    public static final String ACTIVATION = "activation";
    /**
     * Used by both trackHomeModuleClick and trackGoodsModuleClick.
     */
    public static final String HOME_MODULE_CLICK = "homeModuleClick";

    public static final String FIRST_ORDER_TIME = "firstOrderTime";
    public static final String PROVINCE = "province";
    public static final String CITY = "city";
    public static final String GENDER = "gender";
    public static final String YEAR_OF_BIRTH = "yearOfBirth";
    public static final String BIRTHDAY = "birthday";
    public static final String ACCOUNT_TYPE = "accountType";
    public static final String PHONE_NUMBER = "phoneNumber";
}
