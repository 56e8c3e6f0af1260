package com.jh.control;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * 控制类的网络请求
 */
public class CModelHttp {
	public static final String ENCODE = "UTF-8";

	public interface Results {
		void successful(String responseText);

		void failure(String message);
	}

	public static void toRequest(String mUrl, String param,
			ResponseHandler handler) {
		sendHttpRequest(mUrl, param, handler);
	}

	/**
	 * 正式请求的方法
	 * 
	 * @param address
	 * @param params
	 * @param listener
	 */
	public static void sendHttpRequest(final String address,
			final String params, final ResponseHandler listener) {
		Log.e("U8SDK", "HttpRequest address:" + address);
		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpURLConnection connection = null;
				if (listener != null) {
					// 返回一个Massage对象
					Message message = listener.obtainMessage();
					// 设置类别：开始请求
					message.what = ResponseHandler.CODE_START;
					// 通知处理者
					listener.sendMessage(message);
				}
				try {
					URL url = new URL(address);
					connection = (HttpURLConnection) url.openConnection();
					connection.setRequestMethod("POST");
					connection.setConnectTimeout(1000 * 20);
					connection.setReadTimeout(8000);
					connection.setDoOutput(true);
					connection.setDoInput(true);
					connection.setUseCaches(false);
					connection.connect();
					DataOutputStream out = new DataOutputStream(
							connection.getOutputStream());
					out.write(params.getBytes(ENCODE));
					out.flush();
					out.close();
					Log.e("U8SDK", "connection.getResponseCode():"
							+ connection.getResponseCode());
					int responseCode = connection.getResponseCode();
					if (responseCode == 200) {
						InputStream in = connection.getInputStream();
						BufferedReader reader = new BufferedReader(
								new InputStreamReader(in));
						StringBuilder response = new StringBuilder();
						String line;
						while ((line = reader.readLine()) != null) {
							response.append(line);
						}
						if (listener != null) {
							// 将服务器返回的数据发送给处理者
							Message message = listener.obtainMessage();
							message.what = ResponseHandler.CODE_SUCCESS;
							Bundle data = new Bundle();
							data.putString("response", response.toString());
							message.setData(data);
							listener.sendMessage(message);
							Log.e("kk", "发送请求结果");

						}
					} else {
						InputStream inErr = connection.getErrorStream();
						BufferedReader readerErr = new BufferedReader(
								new InputStreamReader(inErr != null ? inErr : new ByteArrayInputStream(new byte[0])));
						String responseErr;
						StringBuilder responseReaderErr = new StringBuilder();
						while ((responseErr = readerErr.readLine()) != null) {
							responseReaderErr.append(responseErr);
						}
						if (listener != null) {
							// 将错误码发送给处理者
							Message message = listener.obtainMessage();
							message.what = ResponseHandler.CODE_FAIL;
							Bundle data = new Bundle();
							data.putInt("errorCode", connection.getResponseCode());
							message.setData(data);
							listener.sendMessage(message);
						}
					}
				} catch (Exception e) {
					Log.e("kk", "请求结果解析失败了");
					e.printStackTrace();
					if (listener != null) {
						Message message = listener.obtainMessage();
						message.what = ResponseHandler.CODE_FAIL;
						Bundle data = new Bundle();
						data.putInt("errorCode", 1);
						message.setData(data);
						listener.sendMessage(message);
					}
				} finally {
					if (connection != null) {
						connection.disconnect();
					}
				}
			}

		}).start();
	}

    /**
     * 执行网络请求
     * @param address 请求URL 网址
     * @param params 请求内容
     * @param results Interface
     */
    public static void sendHttpRequest(final String address, final String params, final Results results){
        Log.e("U8SDK","HttpRequest address:"+address);
        new Thread(new Runnable(){
            @Override
            public void run(){
                HttpURLConnection connection = null;
                try{
                    URL url = new URL(address);
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("POST");
                    connection.setConnectTimeout(1000*20);
                    connection.setReadTimeout(8000);
                    connection.setDoOutput(true);
                    connection.setDoInput(true);
                    connection.setUseCaches(false);
                    connection.connect();
                    DataOutputStream out = new DataOutputStream(connection.getOutputStream());
                    out.write(params.getBytes(ENCODE));
                    out.flush();
                    out.close();
                    Log.e("U8SDK","connection.getResponseCode():"+connection.getResponseCode());
                    if(connection.getResponseCode() == 200) {
                        InputStream in = connection.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                        StringBuilder response = new StringBuilder();
                        String line;
                        while ((line = reader.readLine()) != null) {
                            response.append(line);
                        }
                        if(results!=null){
                            JSONObject json = new JSONObject(response.toString());
                            JSONObject content = json.optJSONObject("content");
                            Log.e("kk","发送请求结果");
                            results.successful(content.toString());
                        }
                    }else {
						InputStream inErr = connection.getErrorStream();
						BufferedReader readerErr = new BufferedReader(new InputStreamReader(inErr != null ? inErr : new ByteArrayInputStream(new byte[0])));
						String responseErr;
						StringBuilder responseReaderErr = new StringBuilder();
						while ((responseErr = readerErr.readLine()) != null) {
							responseReaderErr.append(responseErr);
						}
                        if(results!=null){
                        	results.failure(responseReaderErr.toString());
						}
					}
                }catch(Exception e){
                    Log.e("kk","请求结果解析失败了");
                    e.printStackTrace();
                    if(results!=null){
                        results.failure("JSON解析失败");
                    }
                } finally {
                    if(connection != null){
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }

}
