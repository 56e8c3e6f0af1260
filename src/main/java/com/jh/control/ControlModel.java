package com.jh.control;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 控制类
 * 
 */
public class ControlModel {

	private static ControlModel cModel = null;
	public RequestCallback mRequestCallback;
	/**
	 * 返回参数是String 类型的
	 */
	ResponseHandler responseHandler(final RequestCallback mRequestCallback){
		return new ResponseHandler(){

		@Override
		public void onSuccess(String response) {
			try{
				JSONObject object = new JSONObject(response);
				int statusCode = object.getInt("statusCode");
				if(statusCode == 200){
					String content = object.getString("content");
	    			mRequestCallback.onSuccess(content);
				}else{
					String msg = object.optString("message");
					mRequestCallback.onFail(msg);
				}
        	}catch(JSONException e){
	    		Log.e("kk", e.getMessage());
	    		mRequestCallback.onFail(e.getMessage());
        	}catch(Exception e){
	    		Log.e("kk", e.getMessage());
	    		
	    	}			
		}

		@Override
		public void onStart() {
			
			
		}

		@Override
		public void onFail(int code) {
			
			mRequestCallback.onFail(""+code);

		}
		
	};
	}
	public static ControlModel getInstance(){
		if(cModel == null){
			cModel = new ControlModel();
		}
		return cModel;
	}
	
	
	/**
	 * 网络请求
	 * @param mUrl
	 * @param nameValuePairs
	 * @param requestCallback
	 */
	public void getRequest(String mUrl,String nameValuePairs,RequestCallback requestCallback){
		
		Log.e("kk--url",mUrl);
		this.mRequestCallback = requestCallback;
		try {
			CModelHttp.toRequest(mUrl, nameValuePairs, responseHandler(requestCallback));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}	
	/**
	 * 得到余额
	 * @param mUrl
	 * @param nameValuePairs
	 * @param requestCallback
	 */
	public void getMoney(String mUrl,String nameValuePairs,RequestCallback requestCallback){
		
		this.mRequestCallback = requestCallback;
		try {
			CModelHttp.toRequest(mUrl, nameValuePairs, responseHandler(requestCallback));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	/**
	 * 得到用户信息
	 * @param mUrl
	 * @param nameValuePairs
	 * @param requestCallback
	 */
	public void getUserInfo(String mUrl,String nameValuePairs,final RequestCallback requestCallback){
		
		this.mRequestCallback = requestCallback;
		try {
			CModelHttp.toRequest(mUrl, nameValuePairs, responseHandler(requestCallback));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	public void getSign(String mUrl,String nameValuePairs,final RequestCallback requestCallback){
		
		this.mRequestCallback = requestCallback;
		try {
			CModelHttp.toRequest(mUrl, nameValuePairs, responseHandler(requestCallback));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	/**
	 * 登录
	 * @param mUrl
	 * @param params
	 * @param requestCallback
	 */
	public void toLogin(String mUrl,String params,final RequestCallback requestCallback){
		Log.e("U8SDK-url",mUrl);
		this.mRequestCallback = requestCallback;
		try {
			CModelHttp.toRequest(mUrl, params, responseHandler(requestCallback));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
}
