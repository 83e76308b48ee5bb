package com.baidu.rim.demo.ocr.idcard;

/**
 * Stand-in for the Baidu RIM sample's ID-card OCR result (the SDK and its samples are not served
 * by any registry): the JSON "result" of a recognition, read with Gson. "compare" is the signed
 * section, "scan" the recognised card sides.
 */
public class IDCardDetectModel {
    public Compare compare;
    public ScanResult scan;

    /** Only re-serialised by the app to check the sign; its fields are not read. */
    public static class Compare {
    }

    public static class ScanResult {
        public FrontInfo frontInfo;
        public BackInfo backInfo;
    }

    /** Front side; image is the local path of the captured picture. */
    public static class FrontInfo {
        public String image;
        public String name;
        public String sex;
        public String nation;
        public String birth;
        public String address;
        public String id_card;
    }

    /** Back side; image is the local path of the captured picture. */
    public static class BackInfo {
        public String image;
        public String sign_org;
        public String signdate;
        public String expdate;
    }
}
