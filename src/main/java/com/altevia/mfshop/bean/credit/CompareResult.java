/*
 * Holds one person-and-ID comparison record: a start time, an int face-pair state, and three
 * string payloads for the face bag, the face-pair result and the OCR result. It is a plain holder.
 * Each field is written and read only through its own getter and setter, with no checks.
 */
package com.altevia.mfshop.bean.credit;

/**
 * 人证认证
 */
public class CompareResult {
    private String StartTime;
    /**
     * Primitive int, so it reads 0 until setFacePairState is called.
     */
    private int FacePairState;
    private String Facebag;
    /**
     * Typed as String even though a FacePairResult class exists in this package, so any structured
     * form of this value has to be parsed from the text by the caller.
     */
    private String FacePairResult;
    private String OcrResult;

    public String getFacebag() {
        return Facebag;
    }

    public void setFacebag(String facebag) {
        Facebag = facebag;
    }

    public String getFacePairResult() {
        return FacePairResult;
    }

    public void setFacePairResult(String facePairResult) {
        FacePairResult = facePairResult;
    }

    public int getFacePairState() {
        return FacePairState;
    }

    public void setFacePairState(int facePairState) {
        FacePairState = facePairState;
    }

    public String getOcrResult() {
        return OcrResult;
    }

    public void setOcrResult(String ocrResult) {
        OcrResult = ocrResult;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }
}
