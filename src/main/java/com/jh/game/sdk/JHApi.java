/*
 * Static entry points the game calls. Each one logs and forwards to the SDK.Get() singleton, so
 * the game needs no reference to it. Init passes the activity and the game's JHCallBack to
 * SDK.Get(). UserGameInfo and State check their type argument before forwarding, and when it is
 * not one of the accepted constants they show a toast instead.
 */
package com.jh.game.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.jh.game.sdk.data.JHUserInfo;
import com.jh.game.sdk.data.PayParams;
import com.jh.game.sdk.fusion.SDK;

public class JHApi {

    /**
     * Event types accepted by UserGameInfo; FusionSDK compares against them to decide whether
     * Quick is told a role was created.
     */
    public static final String LevelUp = "levelUp";
    public static final String EnterServer = "enterServer";
    public static final String CreateRole = "createRole";


    public static void Init(Activity activity, JHCallBack jhCallBack) {
        Log.d("JH-CP-Init", "cp call init");
        SDK.Get().Init(activity,jhCallBack);
    }
    public static void Login(Activity activity) {
        Log.d("JH-CP-Login", "cp call login");
        SDK.Get().Login();
    }
    public static void Pay(Activity activity, PayParams payParams) {
        Log.d("JH-CP-Pay", "cp call pay");
        SDK.Get().Pay(payParams);
    }
    public static void Logout(Activity activity) {
        Log.d("JH-CP-Logout", "cp call logout");
        SDK.Get().Logout();
    }
    public static void Exit(Activity activity) {
        Log.d("JH-CP-Exit", "cp call exit");
        SDK.Get().Exit();
    }
    /**
     * type and jhUserInfo must both be non-null, since both are dereferenced before the check.
     * Only the three event constants pass, compared case-sensitively with equals; anything else
     * shows a toast and is not forwarded.
     */
    public static void UserGameInfo(Activity activity, String type, JHUserInfo jhUserInfo) {
        Log.d("JH-CP-UserGameInfo", type + " " + jhUserInfo.toString(jhUserInfo));
        if (type.equals(JHApi.EnterServer) || type.equals(JHApi.LevelUp) || type.equals(JHApi.CreateRole)) {
            SDK.Get().UserGameInfo(type, jhUserInfo);
        } else {
            Toast.makeText(activity, "Type错误", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Lifecycle hooks: the game calls each from its activity's matching method, and each forwards
     * that one event to SDK.Get() unchanged.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.d("JH-CP-LifeCycle", "onActivityResult");
        SDK.Get().onActivityResult(requestCode, resultCode, intent);
    }
    public static void onCreate() {
        Log.d("JH-CP-LifeCycle", "onCreate");
        SDK.Get().onCreate();
    }
    public static void onStart() {
        Log.d("JH-CP-LifeCycle", "onStart");
        SDK.Get().onStart();
    }
    public static void onPause() {
        Log.d("JH-CP-LifeCycle", "onPause");
        SDK.Get().onPause();
    }
    public static void onResume() {
        Log.d("JH-CP-LifeCycle", "onResume");
        SDK.Get().onResume();
    }
    public static void onNewIntent(Intent intent) {
        Log.d("JH-CP-LifeCycle", "onNewIntent");
        SDK.Get().onNewIntent(intent);
    }
    public static void onStop() {
        Log.d("JH-CP-LifeCycle", "onStop");
        SDK.Get().onStop();
    }
    public static void onDestroy() {
        Log.d("JH-CP-LifeCycle", "onDestroy");
        SDK.Get().onDestroy();
    }
    public static void onRestart() {
        Log.d("JH-CP-LifeCycle", "onRestart");
        SDK.Get().onRestart();
    }
    public static void onBackPressed() {
        Log.d("JH-CP-LifeCycle", "onBackPressed");
        SDK.Get().onBackPressed();
    }
    /**
     * FusionSDK starts Quick init only on request code 1, the code it uses for its phone-state and
     * storage request.
     */
    public static void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d("JH-CP-LifeCycle", "onRequestPermissionResult");
        SDK.Get().onRequestPermissionResult(requestCode,permissions,grantResults);
    }

    public static void onRestoreInstanceState(Bundle bundle) {
        Log.d("JH-LifeCycle", "onRestoreInstanceState");
        SDK.Get().onRestoreInstanceState(bundle);
    }

    public static void onSaveInstanceState(Bundle bundle) {
        Log.d("JH-LifeCycle", "onSaveInstanceState");
        SDK.Get().onSaveInstanceState(bundle);
    }

    public static void onConfigurationChanged(Configuration newConfig){
        Log.d("JH-LifeCycle", "onConfigurationChanged");
        SDK.Get().onConfigurationChanged(newConfig);
    }

    public static String GetChannel() {
        Log.d("JH-CP-GetChannel", "" + SDK.Get().GetChannel());
        return SDK.Get().GetChannel();
    }
    public static boolean Support(String method) {
        Log.d("JH-CP-Support", method + " " + SDK.Get().Support(method));
        return SDK.Get().Support(method);
    }


    /**
     * Accepted values for State; any other number shows a toast and opens nothing.
     */
    public static final int USER_AGREEMENT = 1;
    public static final int PRIVACY_PROTECTION = 2;

    public static void State(Activity activity, int type) {
        Log.d("JH-CP-State", type + "");
        if (type == USER_AGREEMENT || type == PRIVACY_PROTECTION) {
            SDK.Get().OpenState(activity,type);
        } else {
            Toast.makeText(activity,"Type 请传入 JHApi.USER_AGREEMENT 或者 JHApi.PRIVACY_PROTECTION",Toast.LENGTH_SHORT).show();
        }
    }

}
