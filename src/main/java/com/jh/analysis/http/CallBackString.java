package com.jh.analysis.http;

/**
 * 统计上报的请求回调，与 SDK 的相同
 */
public interface CallBackString extends com.jh.http.CallBackString {
}
