package com.jh.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * POST 请求，在子线程中执行，结果回到主线程：HTTP 200 时 onResponse，否则 onFailure
 */
public class UrlHttpUtil {

    /**
     * 表单提交
     */
    public static void post(Context context, String url, HashMap<String, String> params, CallBackString callBack) {
        StringBuilder body = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String value = entry.getValue() == null ? "" : entry.getValue();
                body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                        .append("=").append(URLEncoder.encode(value, "UTF-8"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(url, body.toString(), "application/x-www-form-urlencoded", callBack);
    }

    /**
     * Json 提交
     */
    public static void postJson(Context context, String url, String json, CallBackString callBack) {
        request(url, json, "application/json;charset=utf-8", callBack);
    }

    private static void request(final String address, final String body, final String contentType, final CallBackString callBack) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                int code;
                String response;
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(address).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setConnectTimeout(1000 * 20);
                    connection.setReadTimeout(8000);
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", contentType);
                    OutputStream out = connection.getOutputStream();
                    out.write(body.getBytes("UTF-8"));
                    out.close();
                    code = connection.getResponseCode();
                    InputStream in = code == 200 ? connection.getInputStream() : connection.getErrorStream();
                    ByteArrayOutputStream data = new ByteArrayOutputStream();
                    if (in != null) {
                        byte[] buffer = new byte[1024];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            data.write(buffer, 0, n);
                        }
                    }
                    response = in == null ? connection.getResponseMessage() : data.toString("UTF-8");
                } catch (Exception e) {
                    code = -1;
                    response = e.toString();
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                final int resultCode = code;
                final String result = response;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (resultCode == 200) {
                            callBack.onResponse(result);
                        } else {
                            callBack.onFailure(resultCode, result);
                        }
                    }
                });
            }
        }).start();
    }
}
