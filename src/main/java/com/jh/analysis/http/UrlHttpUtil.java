package com.jh.analysis.http;

/**
 * 统计上报的网络请求，与 SDK 的相同
 */
public class UrlHttpUtil extends com.jh.http.UrlHttpUtil {
}
