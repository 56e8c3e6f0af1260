/*
 * Front door a game calls for account, payment and lifecycle work. Each request is checked and
 * then handed to the user plugin (IUser), the payment plugin (IPay) or the activity callback held
 * in public fields. Plugin results come back through the *CallBack methods, which log them and
 * pass them on to the game's JHCallBack. Get() returns one shared instance that holds all of this
 * state. The JHCallBack must be stored by Init or SetCallBack, and user, pay and iActivityCallback
 * must be filled, before the methods that use them run. When validation fails, a short Toast is
 * shown on the stored activity and no plugin is called.
 */
package com.jh.game.sdk.fusion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.jh.game.sdk.JHCallBack;
import com.jh.game.sdk.activity.StateActivity;
import com.jh.game.sdk.data.JHUserInfo;
import com.jh.game.sdk.data.PayParams;
import com.jh.game.sdk.data.UserExtraData;
import com.jh.game.sdk.plugin.IActivityCallback;
import com.jh.game.sdk.plugin.IPay;
import com.jh.game.sdk.plugin.IUser;
import com.jh.game.sdk.plugin.LifeCycleCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class SDK {

    /**
     * Result codes for PayCallBack's State. The code reaches the game unchanged; it only chooses
     * the logged label, and PLAY_UNKNOWN or any other value is logged as unknown.
     */
    public static final int PLAY_SUCCESS = 0;
    public static final int PLAY_FAIL = 1;
    public static final int PLAY_CANCEL = 2;
    public static final int PLAY_UNKNOWN = 3;

    protected static SDK sdk;
    /**
     * Game-side listener called by every *CallBack method without a null check. Init and
     * SetCallBack both write it, and the later call wins.
     */
    private JHCallBack CallBack;
    private LifeCycleCallBack lifeCycleCallBack;

    private SDK() {
    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards. The
     * constructor is private, so this is the only way to get one.
     */
    public static SDK Get() {
        if (sdk == null) {
            sdk = new SDK();
        }
        return sdk;
    }

    private static final String URL = "https://pay.api.vendor.example/protocol/detail?";


    public void SetCallBack(JHCallBack mCallback, LifeCycleCallBack lifeCallback) {
        CallBack = mCallback;
        lifeCycleCallBack = lifeCallback;
    }

    /**
     * Hands the callback only to the lifecycle listener and does not fill this class's
     * iActivityCallback field. If SetCallBack has not set a listener, the call does nothing.
     */
    public void setActivityCallback(IActivityCallback iActivityCallback) {
        if (lifeCycleCallBack != null) {
            lifeCycleCallBack.setActivityCallback(iActivityCallback);
        }
    }

    /**
     * Keeps the activity that every Toast uses, replaces the game listener, then starts the user
     * plugin, so user must already be set.
     */
    public void Init(Activity activity, JHCallBack mCallback) {
        this.activity = activity;
        this.CallBack = mCallback;
        user.init();
    }

    public void Login() {
        user.login();
    }

    /**
     * Checks required fields in a fixed order and stops at the first missing one with a Toast, so
     * no payment starts. RoleLevel -1 means unset. A missing description is filled from the
     * product name and the whole check runs again; a missing VIP becomes "0". Example: name set,
     * description null, VIP null; the first pass copies the name and recurses, and the second pass
     * sets VIP to "0" and calls pay.pay once.
     */
    public void Pay(PayParams params) {
        Log.e("xjh", params.toString());
        if (params.getRoleName() == null) {
            Log.e("xjh", "111");
            Toast.makeText(activity, "roleName 不能为空", Toast.LENGTH_SHORT).show();
        } else if (params.getServerName() == null) {
            Log.e("xjh", "222");
            Toast.makeText(activity, "ServerName 不能为空", Toast.LENGTH_SHORT).show();
        } else if (params.getRoleLevel() == -1) {
            Log.e("xjh", "333");
            Toast.makeText(activity, "RoleLevel 不能为空", Toast.LENGTH_SHORT).show();
        } else if (params.getRoleId() == null) {
            Log.e("xjh", "444");
            Toast.makeText(activity, "RoleId 不能为空", Toast.LENGTH_SHORT).show();
        } else if (params.getServerId() == null) {
            Log.e("xjh", "555");
            Toast.makeText(activity, "ServerId 不能为空", Toast.LENGTH_SHORT).show();
        } else if (params.getProductId() == null) {
            Log.e("xjh", "666");
            Toast.makeText(activity, "ProductId 不能为空", Toast.LENGTH_SHORT).show();
        } else if (params.getProductName() == null) {
            Log.e("xjh", "777");
            Toast.makeText(activity, "ProductName 不能为空", Toast.LENGTH_SHORT).show();
        } else if (params.getProductDesc() == null) {
            Log.e("xjh", "888");
            params.setProductDesc(params.getProductName());
            Log.e("xjh", "1111");
            Pay(params);
        } else if (params.getOrderID() == null) {
            Log.e("xjh", "999");
            Toast.makeText(activity, "OrderID 不能为空", Toast.LENGTH_SHORT).show();
        } else if (params.getVip() == null) {
            Log.e("xjh", "1010");
            params.setVip("0");
            Log.e("xjh", "1111");
            pay.pay(params);
        } else {
            Log.e("xjh", "1111");
            pay.pay(params);
        }

    }

    public void Logout() {
        user.logout();
    }


    public void Exit() {
        user.exit();
    }

    /**
     * The argument is JSON role data, whatever the parameter name says. Missing string keys come
     * back from optString as empty and fail IsNull. Missing numbers default to -1000, which counts
     * as absent, so a real -1000 is rejected too. Text that is not a JSON object ends in the catch
     * with a Toast, and nothing is submitted.
     */
    public void OldUserGameInfo(String ServerName) {
        try {
            JSONObject js = new JSONObject(ServerName);
            String roleName = js.optString("rolename");
            String roleId = js.optString("roleid");
            int zoneId = js.optInt("zoneid", -1000);
            String zoneName = js.optString("zonename");
            String balanceName = js.optString("balancename");
            int balanceNum = js.optInt("balancenum", -1000);
            int roleLevel = js.optInt("rolelevel", -1000);
            int vip = js.optInt("vip", -1000);
            int power = js.optInt("power", -1000);
            String type = js.optString("type");
            if (IsNull(roleName)) {
                Toast.makeText(activity, "rolename 不能为空", Toast.LENGTH_SHORT).show();
            } else if (IsNull(roleId)) {
                Toast.makeText(activity, "roleid 不能为空", Toast.LENGTH_SHORT).show();
            } else if (zoneId == -1000) {
                Toast.makeText(activity, "zoneid 不能为空", Toast.LENGTH_SHORT).show();
            } else if (IsNull(zoneName)) {
                Toast.makeText(activity, "zonename 不能为空", Toast.LENGTH_SHORT).show();
            } else if (IsNull(balanceName)) {
                Toast.makeText(activity, "balancename 不能为空", Toast.LENGTH_SHORT).show();
            } else if (IsNull(type)) {
                Toast.makeText(activity, "type 不能为空", Toast.LENGTH_SHORT).show();
            } else if (balanceNum == -1000) {
                Toast.makeText(activity, "balancenum 不能为空", Toast.LENGTH_SHORT).show();
            } else if (roleLevel == -1000) {
                Toast.makeText(activity, "roleLevel 不能为空", Toast.LENGTH_SHORT).show();
            } else if (vip == -1000) {
                Toast.makeText(activity, "vip 不能为空", Toast.LENGTH_SHORT).show();
            } else if (power == -1000) {
                Toast.makeText(activity, "power 不能为空", Toast.LENGTH_SHORT).show();
            } else {
                // Only the raw JSON text is handed on, stored as the server name; the parsed
                // values serve only the checks above.
                UserExtraData userExtraData = new UserExtraData();
                userExtraData.setServerName(ServerName);
                user.submitExtraData(userExtraData);
            }
        } catch (JSONException e) {
            Toast.makeText(activity, "角色信息上报失败，JSON数据有误", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Runs the same ordered checks as OldUserGameInfo on a built JHUserInfo, with -1000 as the
     * unset marker for numbers. jhuser must not be null, and platform goes to submitUserInfo
     * unchanged.
     */
    public void UserGameInfo(String platform, JHUserInfo jhuser) {
        if (IsNull(jhuser.getRoleName())) {
            Toast.makeText(activity, "RoleName 不能为空", Toast.LENGTH_SHORT).show();
        } else if (IsNull(jhuser.getRoleId())) {
            Toast.makeText(activity, "RoleId 不能为空", Toast.LENGTH_SHORT).show();
        } else if (jhuser.getZoneId() == -1000) {
            Toast.makeText(activity, "ZoneId 不能为空", Toast.LENGTH_SHORT).show();
        } else if (IsNull(jhuser.getZoneName())) {
            Toast.makeText(activity, "ZoneName 不能为空", Toast.LENGTH_SHORT).show();
        } else if (IsNull(jhuser.getBalanceName())) {
            Toast.makeText(activity, "BalanceName 不能为空", Toast.LENGTH_SHORT).show();
        } else if (jhuser.getBalanceNumber() == -1000) {
            Toast.makeText(activity, "BalanceNumber 不能为空", Toast.LENGTH_SHORT).show();
        } else if (jhuser.getRoleLevel() == -1000) {
            Toast.makeText(activity, "RoleLevel 不能为空", Toast.LENGTH_SHORT).show();
        } else if (jhuser.getVip() == -1000) {
            Toast.makeText(activity, "Vip 不能为空", Toast.LENGTH_SHORT).show();
        } else if (jhuser.getPower() == -1000) {
            Toast.makeText(activity, "power 不能为空", Toast.LENGTH_SHORT).show();
        } else {
            user.submitUserInfo(platform, jhuser);
        }
    }

    /**
     * This and the lifecycle methods below forward to iActivityCallback without a null check, so
     * that field must be set before the host starts calling them.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        iActivityCallback.onActivityResult(requestCode, resultCode, data);
    }

    public void onCreate() {
        iActivityCallback.onCreate();
    }

    public void onStart() {
        iActivityCallback.onStart();
    }

    public void onPause() {
        iActivityCallback.onPause();
    }

    public void onResume() {
        iActivityCallback.onResume();
    }

    public void onNewIntent(Intent intent) {
        iActivityCallback.onNewIntent(intent);
    }

    public void onStop() {
        iActivityCallback.onStop();
    }

    public void onDestroy() {
        iActivityCallback.onDestroy();
    }

    public void onRestart() {
        iActivityCallback.onRestart();
    }

    /**
     * Configuration, save and restore events are accepted but not forwarded; IActivityCallback has
     * no method for them.
     */
    public void onConfigurationChanged(Configuration newConfig) {

    }


    public void onSaveInstanceState(Bundle outState) {

    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {

    }

    public void onBackPressed() {
        iActivityCallback.onBackPressed();
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        iActivityCallback.onRequestPermissionResult(requestCode, permissions, grantResults);
    }



    /**
     * 获取平台名称
     */
    public String GetChannel() {
        return pay.getChannel();
    }

    /**
     * 接口是否支持
     */
    public boolean Support(String name) {
        // Asks the user plugin, not the payment plugin, even though IPay declares the same query.
        return user.isSupportMethod(name);
    }

    /**
     * 初始化回调
     */
    public void InitCallBack() {
        Log.d("JH-CallBack-CP", "Init");
        CallBack.InitResults();
    }

    /**
     * 登录失败回调
     */
    public void LoginFailCallBack(int State, String msg) {
        Log.d("JH-CallBack-CP", "Login Fail  Code: " + State);
        // On failure the data string is empty, and State and msg go through as given.
        CallBack.LoginResults(false, "", State, msg);
    }


    /**
     * 登陆成功回调
     */
    public void LoginSuccessCallBack(String userID, String userName) {
        Log.d("JH-CallBack-CP", "Login Success  UserName: " + userName);
        // Builds {"Uid":…,"UserName":…} as the data string and reports code 0 with a fixed success
        // message. A JSONException only skips the remaining keys, and the game is still called.
        JSONObject js = new JSONObject();
        try {
            js.put("Uid", userID);
            js.put("UserName", userName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CallBack.LoginResults(true, js.toString(), 0, "{\"msg\": \"登陆成功\"}");
    }

    /**
     * 注销回调
     */
    public void LogoutCallBack() {
        Log.d("JH-CallBack-CP", "Logout");
        CallBack.LogoutResults();
    }


    /**
     * 支付回调
     */
    public void PayCallBack(int State, String CPOrder, String JHOrder, String msg) {
        String payState;
        switch (State) {
            case PLAY_SUCCESS:
                payState = "支付成功";
                break;
            case PLAY_FAIL:
                payState = "支付失败";
                break;
            case PLAY_CANCEL:
                payState = "支付取消";
                break;
            default:
                payState = "未知";
                break;

        }
        Log.d("JH-CallBack-CP", "Pay  支付结果：" + payState + "  CPOrder：" + CPOrder + "  JHOrder：" + JHOrder);
        // Data string is {"CPOrder":…,"JHOrder":…}. With org.json, a null order id removes its key
        // instead of writing null.
        JSONObject js = new JSONObject();
        try {
            js.put("CPOrder", CPOrder);
            js.put("JHOrder", JHOrder);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CallBack.PayResults(State, js.toString(), msg);
    }

    /**
     * 退出回调
     *
     * @param Exit True代表退出游戏，False代表取消
     */
    public void ExitCallBack(boolean Exit) {
        Log.d("JH-CallBack-CP", "Exit");
        CallBack.ExitResults(Exit);
    }


    /**
     * Set by Init. Pay and both info reports show their Toasts on it, so Init must come first.
     */
    public Activity activity;

    public Context context;

    /**
     * Public so they can be set from outside. An instance fresh from Get() has all three null.
     */
    public IUser user;
    public IPay pay;
    public IActivityCallback iActivityCallback;

    public boolean isOpen;

    /**
     * Starts StateActivity from mActivity, not the stored activity. The url extra is the base URL
     * plus appId from the user plugin, channel from the payment plugin and type; for example, type
     * 1 gives …?appId=<id>&channel=<channel>&type=1.
     */
    public void OpenState(Activity mActivity, int type) {
        StringBuilder url = new StringBuilder();
        url.append(URL).append("appId=")
                .append(user.getAppId()).append("&channel=")
                .append(GetChannel()).append("&type=")
                .append(type);

        Intent intent = new Intent(mActivity, StateActivity.class);
        intent.putExtra("url", url.toString());
        mActivity.startActivity(intent);
    }

    /**
     * Treats null, the empty string and the literal text "null" as absent; text with only spaces
     * counts as present.
     */
    private boolean IsNull(String data) {
        if (data == null || data.equals("") || data.equals("null") || data.length() == 0) {
            return true;
        }
        return false;
    }

    /**
     * This method and getOpenDialog read straight from the user plugin, so user must be set.
     */
    public String getGameName() {
        return user.getGameName();
    }


    public boolean getOpenDialog() {
        return user.getOpenDialog();
    }
}
