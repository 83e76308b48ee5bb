package com.altevia.global;

/**
 * Paths of the older HttpUtil screens (ID OCR, face compare, stage bill).
 */
public class ApiConfig {
    public static final String IDCARD_OCR = "/credit/identity/ocr.json";
    public static final String FACE_COMPARE = "/credit/identity/faceCompare.json";
    public static final String SAVE_FACE_COMPARE = "/credit/identity/saveFaceCompare.json";
    public static final String STAGE_BILL = "/cust/order/bill/stage.json";
}
