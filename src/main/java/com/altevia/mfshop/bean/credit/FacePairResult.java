/*
 * Holds one face-pair verification reply: a return code, a message, an int verification result and
 * a double similarity score. It only stores values, with plain getters and setters.
 */
package com.altevia.mfshop.bean.credit;

public class FacePairResult {
    /**
     * Primitive int; it reads 0 until it is set.
     */
    private int rtn;
    private String message;
    /**
     * The underscore names are used as written, so any name-based JSON mapping needs keys with
     * exactly these names.
     */
    private int pair_verify_result;
    /**
     * A double, so the score keeps its fractional part; this class does not fix its range.
     */
    private double pair_verify_similarity;

    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }

    public int getPair_verify_result() {
        return pair_verify_result;
    }

    public void setPair_verify_result(int pair_verify_result) {
        this.pair_verify_result = pair_verify_result;
    }

    public double getPair_verify_similarity() {
        return pair_verify_similarity;
    }

    public void setPair_verify_similarity(double pair_verify_similarity) {
        this.pair_verify_similarity = pair_verify_similarity;
    }

    public int getRtn() {
        return rtn;
    }

    public void setRtn(int rtn) {
        this.rtn = rtn;
    }
}
