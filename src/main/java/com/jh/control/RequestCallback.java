/*
 * Callback for a request's result text on success or a message on failure.
 */
package com.jh.control;

/**
 * 请求接口回调
 */
public interface RequestCallback {
    void onSuccess(String result);
    void onFail(String msg);
}
