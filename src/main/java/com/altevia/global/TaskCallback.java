/*
 * Callback with one method, onFinish, for work that has ended.
 */
package com.altevia.global;

public interface TaskCallback {
    void onFinish();
}
