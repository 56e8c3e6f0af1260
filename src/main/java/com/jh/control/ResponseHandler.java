/*
 * A Handler bound to the main looper that turns messages into onStart, onSuccess or onFail calls,
 * so subclasses run on the UI thread. Senders set what to CODE_START, CODE_SUCCESS with a
 * "response" string in the data bundle, or CODE_FAIL with an "errorCode" int. Any other value is
 * ignored.
 */
package com.jh.control;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

public abstract class ResponseHandler extends Handler {

	public static final int CODE_SUCCESS = 2;
	public static final int CODE_FAIL = 3;
	public static final int CODE_START = 1;

	public ResponseHandler() {
		super(Looper.getMainLooper());
	}

	@Override
	public void dispatchMessage(Message msg) {
		// The superclass runs first, so a message callback or handleMessage override still runs
		// before the hooks below.
		super.dispatchMessage(msg);

		Bundle data = msg.getData();
		switch (msg.what) {
		case CODE_START:
			Log.e("kk--ResponseHandler", "1");
			onStart();
			break;
		case CODE_SUCCESS:
			Log.e("kk--ResponseHandler", "2");
			onSuccess(data.getString("response"));
			break;
		case CODE_FAIL:
			Log.e("kk--ResponseHandler", "3");
			// getInt gives 0 when the bundle has no errorCode.
			onFail(data.getInt("errorCode"));
			break;
		}

	}

	public abstract void onStart();

	public abstract void onSuccess(String content);

	public abstract void onFail(int code);
}
