/*
 * Callback pair through which the response listeners report a result string or an error message.
 */
package com.altevia.utils.http;

public interface ResultCallback {
    /**
     * 成功回调
     */
    public void onSuccess(String result);

    /**
     * 失败回调
     */
    public void onError(String error);
}
