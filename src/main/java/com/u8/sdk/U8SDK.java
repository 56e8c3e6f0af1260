package com.u8.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.jh.game.sdk.JHCallBack;
import com.jh.game.sdk.fusion.SDK;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * U8 接口，转发给 com.jh.game.sdk.fusion.SDK
 */
public class U8SDK {

    private static final String[] PAY_CODES = {"sucess", "fail", "quit"};

    private static U8SDK instance;
    private final List<IU8SDKListener> listeners = new ArrayList<>();
    private Activity activity;

    public static U8SDK getInstance() {
        if (instance == null) {
            instance = new U8SDK();
        }
        return instance;
    }

    public void setSDKListener(IU8SDKListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void init(Activity activity) {
        this.activity = activity;
        SDK.Get().Init(activity, new JHCallBack() {
            @Override
            public void InitResults() {
                for (IU8SDKListener listener : new ArrayList<>(listeners)) {
                    listener.onInitResult(new InitResult("{\"initCode\":1}"));
                }
            }

            @Override
            public void LoginResults(boolean Succ, String Uid, int Code, String Message) {
                if (!Succ) {
                    Log.e("U8SDK", "login failed " + Code + " " + Message);
                    return;
                }
                JSONObject result = new JSONObject();
                try {
                    JSONObject user = new JSONObject(Uid);
                    result.put("uid", user.optString("Uid"));
                    result.put("key", user.optString("UserName"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                for (IU8SDKListener listener : new ArrayList<>(listeners)) {
                    listener.onLoginResult(result.toString());
                }
            }

            @Override
            public void LogoutResults() {
                for (IU8SDKListener listener : new ArrayList<>(listeners)) {
                    listener.onLogout();
                }
            }

            @Override
            public void ExitResults(boolean Succ) {
                if (Succ) {
                    U8SDK.this.activity.finish();
                }
            }

            @Override
            public void PayResults(int Code, String CporderID, String JHorderID) {
                String cpOrder = "";
                try {
                    cpOrder = new JSONObject(CporderID).optString("CPOrder");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                PayResult result = new PayResult(PAY_CODES[Code], cpOrder);
                for (IU8SDKListener listener : new ArrayList<>(listeners)) {
                    listener.onPayResult(result);
                }
            }
        });
    }

    public void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        SDK.Get().onActivityResult(requestCode, resultCode, data);
    }

    public void onCreate() {
        SDK.Get().onCreate();
    }

    public void onStart() {
        SDK.Get().onStart();
    }

    public void onPause() {
        SDK.Get().onPause();
    }

    public void onResume() {
        SDK.Get().onResume();
    }

    public void onNewIntent(Intent intent) {
        SDK.Get().onNewIntent(intent);
    }

    public void onStop() {
        SDK.Get().onStop();
    }

    public void onDestroy() {
        SDK.Get().onDestroy();
        listeners.clear();
    }

    public void onRestart() {
        SDK.Get().onRestart();
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        SDK.Get().onRequestPermissionResult(requestCode, permissions, grantResults);
    }
}
