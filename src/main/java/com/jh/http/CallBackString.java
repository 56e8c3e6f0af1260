package com.jh.http;

/**
 * 网络请求回调，在主线程中返回
 */
public interface CallBackString {
    void onFailure(int code, String msg);

    void onResponse(String response);
}
