/*
 * Bridges the game's fusion layer to the Quick SDK. Init loads SdkConfig, registers the Quick
 * notifiers and starts Quick init, either at once when phone-state and storage permissions are
 * held or later from the permission result. Login, Logout, Exit and Pay call into Quick, and the
 * notifiers set in RegisterCallback turn Quick's asynchronous results into SDK.Get() callbacks.
 * Login and Pay also use inherited server helpers: a Quick login is reported with GetLogin, and a
 * pay gets a server order through GetOrder before Quick's payment opens. The Quick account, the
 * order ids of the latest Pay and the floatSwitch flag are instance state shared by these calls
 * and the notifiers, and activity lifecycle events are forwarded to Quick.
 */
package com.jh.game.sdk;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.jh.game.sdk.data.JHUserInfo;
import com.jh.game.sdk.data.PayParams;
import com.jh.game.sdk.data.UserExtraObject;
import com.jh.game.sdk.fusion.FusionInterface;
import com.jh.game.sdk.fusion.SDK;
import com.jh.game.sdk.plugin.IActivityCallback;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FusionSDK extends FusionInterface implements IActivityCallback {

    /**
     * The single shared instance. JHApplication installs it as the activity callback and JHPay
     * sends payments to it, so both reach the same login and order state.
     */
    private static FusionSDK instance;
    private FusionSDK() {

    }
    /**
     * Creates the instance on the first call and returns that same object afterwards; the private
     * constructor leaves this as the only way to obtain it.
     */
    public static FusionSDK getInstance() {
        if (instance == null) {
            instance = new FusionSDK();
        }
        return instance;
    }

    /**
     * Account id and name of the current Quick user. The login and switch-account notifiers set
     * them, and FusionLogin and Pay send them; both are null until one of those notifiers fires.
     */
    private String AgentUid;
    private String AgentUserName;
    /**
     * Game order id and server order number of the most recent Pay. The pay notifiers report these
     * fields, so every pay result carries the ids of the latest Pay call.
     */
    protected String CPOrder;
    protected String JHOrder;

    @Override
    public void Init() {

        // Every Quick call in this class uses the activity taken here from SDK.Get().
        activity = SDK.Get().activity;
        // SdkConfig.Init runs before the next four reads, which copy its ids and keys into the
        // inherited fields used by the server requests.
        SdkConfig.Init(activity,SdkConfig.IsTest);
        AppId = SdkConfig.JHAppId;
        OpenKey = SdkConfig.JHOpenKey;
        ProductNo = SdkConfig.JHProductNo;
        GameName = SdkConfig.GameName;

        // Hands this object to SDK.Get() as its activity callback, the same role JHApplication
        // assigns.
        SDK.Get().setActivityCallback(this);
        // Device activation is reported when the config request returns, whether or not it
        // succeeded, because the Succ flag is not checked.
        SdkConfig.getHttp(activity, new SdkConfig.InitListener() {
            @Override
            public void results(boolean Succ) {
                DeviceActivation(SdkConfig.ACTIONG_DEVICE_ACTIVE);
            }
        });
        // The notifiers are set before Quick init is started below, so the init result and later
        // login or pay results find their handlers in place.
        RegisterCallback();

        try {
            // Quick init starts here only when both permissions are already granted. Otherwise
            // both are requested with request code 1, and onRequestPermissionResult starts init
            // once the answer arrives.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Sdk.getInstance().init(activity, SdkConfig.QuickProductCode, SdkConfig.QuickProductKey);
            }else
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } catch (Exception e) {
            // If the permission check throws, the same request is made, so init still follows
            // through onRequestPermissionResult.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    /**
     * Raised by the switch-account notifier. The next Login clears it and reports the already
     * switched account to the server instead of opening Quick's login.
     */
    protected boolean floatSwitch = false;
    @Override
    public void Login() {
        if (floatSwitch) {
            floatSwitch = false;
            FusionLogin();
        } else {
            // Quick's login is posted to the activity's UI thread, whatever thread Login runs on.
            // Its result returns through the LoginNotifier set in RegisterCallback.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    User.getInstance().login(activity);
                }
            });
        }
    }

    @Override
    public void Logout() {
        // Completion arrives through the LogoutNotifier, which fires SDK.Get().LogoutCallBack; a
        // failed logout is only logged.
        User.getInstance().logout(activity);
    }

    @Override
    public void Exit() {

        // The ExitNotifier reports success with ExitCallBack(true); on an exit failure the game
        // gets no callback.
        Sdk.getInstance().exit(activity);
    }

    /**
     * Reports the role held in the inherited UserInfo field to the server with the game-info
     * action. The role given to Quick is built from the object the server callback returns, not
     * from UserInfo directly.
     */
    @Override
    public void SubmitExtraData() {
        HashMap map = new HashMap<>();
        map.put("uid", Uid);
        map.put("appId", AppId);
        map.put("channelId", "QUICK");
        map.put("serverId", "" + UserInfo.zoneid);
        map.put("serverName", UserInfo.zonename);
        map.put("roleId", "" + UserInfo.roleid);
        map.put("roleName", roleName);
        map.put("roleLevel", "" + UserInfo.rolelevel);
        map.put("vip", "" + UserInfo.vip);
        map.put("eventType", "" + UserInfo.type);


        GetExtraData(map, SdkConfig.ACTIONG_GAME_INFO, UserInfo, new ExtraCallBack() {
            @Override
            public void back(UserExtraObject userExtraObject) {
                // Party, gender, power, profession and friend-list values are fixed. Only server,
                // role, balance, VIP, level and creation time come from the callback data and
                // createdTime.
                GameRoleInfo gameRoleInfo = new GameRoleInfo();
                gameRoleInfo.setServerID("" + userExtraObject.zoneid);
                gameRoleInfo.setServerName(userExtraObject.zonename);
                gameRoleInfo.setGameRoleName(userExtraObject.rolename);
                gameRoleInfo.setGameRoleID(userExtraObject.roleid);
                gameRoleInfo.setGameBalance("" + userExtraObject.balancenum);
                gameRoleInfo.setVipLevel("" + userExtraObject.vip);
                gameRoleInfo.setGameUserLevel("" + userExtraObject.rolelevel);
                gameRoleInfo.setPartyName("无");
                gameRoleInfo.setRoleCreateTime("" + createdTime);                                   //角色创建时间 非空

                gameRoleInfo.setPartyId("1");                           //游戏帮派ID
                gameRoleInfo.setGameRoleGender("男");                  //游戏角色性别
                gameRoleInfo.setGameRolePower("1");                //游戏权力
                gameRoleInfo.setPartyRoleId("11");                //游戏帮派角色ID
                gameRoleInfo.setPartyRoleName("无");                  //游戏帮派角色名称
                gameRoleInfo.setProfessionId("1");               //游戏角色职业ID
                gameRoleInfo.setProfession("无");                  //游戏职业
                gameRoleInfo.setFriendlist("无");                  //游戏好友关系列表

                // CreateRole marks the role as new for Quick (last argument true). LevelUp and
                // EnterServer send false, and any other type sends nothing to Quick.
                if (userExtraObject.type.equals(JHApi.CreateRole)) {
                    User.getInstance().setGameRoleInfo(activity, gameRoleInfo, true);
                } else if (userExtraObject.type.equals(JHApi.LevelUp) || userExtraObject.type.equals(JHApi.EnterServer)) {
                    User.getInstance().setGameRoleInfo(activity, gameRoleInfo, false);
                }
            }
        });

    }

    /**
     * Last role given to SubmitUserInfo; Pay falls back to it when the inherited UserInfo field is
     * null.
     */
    JHUserInfo info;
    /**
     * Unlike SubmitExtraData, the Quick update here does not wait for a server reply: it is built
     * directly from the given info right after the report is sent.
     */
    @Override
    public void SubmitUserInfo(String eventType, JHUserInfo info) {
        this.info = info;

        HashMap map = new HashMap<>();
        map.put("uid", Uid);
        map.put("appId", AppId);
        map.put("channelId", "QUICK");
        map.put("serverId", "" + info.getZoneId());
        map.put("serverName", info.getZoneName());
        map.put("roleId", info.getRoleId());
        map.put("roleName", info.getRoleName());
        map.put("roleLevel", "" + info.getRoleLevel());
        map.put("vip", ""+info.getVip());
        map.put("eventType", ""+eventType);
        Log.e("kk", map.toString());

        GetExtraData(map, SdkConfig.ACTIONG_GAME_INFO);

        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setServerID("" + info.getZoneId());
        gameRoleInfo.setServerName(info.getZoneName());
        gameRoleInfo.setGameRoleName(info.getRoleName());
        gameRoleInfo.setGameRoleID(info.getRoleId());
        gameRoleInfo.setGameBalance("" + info.getBalanceNumber());
        gameRoleInfo.setVipLevel("" + info.getVip());
        gameRoleInfo.setGameUserLevel("" + info.getRoleLevel());
        gameRoleInfo.setPartyName("无");
        gameRoleInfo.setRoleCreateTime("" + info.getCreateRoleTimestamp());                                   //角色创建时间 非空

        gameRoleInfo.setPartyId("1");                           //游戏帮派ID
        gameRoleInfo.setGameRoleGender("男");                  //游戏角色性别
        gameRoleInfo.setGameRolePower("1");                //游戏权力
        gameRoleInfo.setPartyRoleId("11");                //游戏帮派角色ID
        gameRoleInfo.setPartyRoleName("无");                  //游戏帮派角色名称
        gameRoleInfo.setProfessionId("1");               //游戏角色职业ID
        gameRoleInfo.setProfession("无");                  //游戏职业
        gameRoleInfo.setFriendlist("无");                  //游戏好友关系列表

        // Any event other than CreateRole goes to Quick as an update with false;
        // JHApi.UserGameInfo lets only its three known types through.
        if (eventType.equals(JHApi.CreateRole)) {
            User.getInstance().setGameRoleInfo(activity, gameRoleInfo, true);
        } else {
            User.getInstance().setGameRoleInfo(activity, gameRoleInfo, false);
        }
    }

    /**
     * Pay takes two steps. GetOrder first asks the server for an order tied to the Quick account,
     * and only on success is Quick's payment opened; the final result comes through the
     * PayNotifier.
     */
    @Override
    public void Pay(final PayParams payParams) {
        Log.e("JH", payParams.toString());
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("openUserId", AgentUid);
            jsonObject.put("nickName", AgentUserName);
            jsonObject.put("simpleCode", "QUICK");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // JHOrder is cleared so that a server-order failure reports null rather than the number
        // from an earlier pay.
        CPOrder = payParams.getOrderID();
        JHOrder = null;

        GetOrder(jsonObject, SdkConfig.ACTIONG_GETORDER, payParams, new PayCallBack() {
            @Override
            public void results(boolean Succ, JSONObject jsonObject) {

                if (!Succ) {
                    Log.e("U8SDK-pay", "融合下单失败");
                    // A failed server order ends the pay here with PLAY_FAIL, and Quick is never
                    // opened.
                    SDK.Get().PayCallBack(SDK.PLAY_FAIL, CPOrder,JHOrder, "融合下单失败");
                } else {

                    String orderString = jsonObject.optString("orderNo");

                    JHOrder = orderString;
                    // Passed through Quick as the extras string, carrying the app id and channel.
                    JSONObject exInfo = new JSONObject();
                    try {
                        exInfo.put("appID", AppId);
                        exInfo.put("channelID", "QUICK");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    GameRoleInfo gameRoleInfo = new GameRoleInfo();
                    gameRoleInfo.setRoleCreateTime("" + createdTime);
                    // Role data comes from the inherited UserInfo field when it is set, else from
                    // the last SubmitUserInfo call. With neither, Quick receives only the creation
                    // time and party name.
                    if (UserInfo != null) {
                        gameRoleInfo.setGameBalance("" + UserInfo.balancenum);
                        gameRoleInfo.setVipLevel("" + UserInfo.vip);
                        gameRoleInfo.setServerID("" + UserInfo.zoneid);
                        gameRoleInfo.setServerName(UserInfo.zonename);
                        gameRoleInfo.setGameRoleName(UserInfo.rolename);
                        gameRoleInfo.setGameRoleID(UserInfo.roleid);

                        gameRoleInfo.setGameUserLevel("" + UserInfo.rolelevel);
                    } else if (info != null) {
                        gameRoleInfo.setGameBalance("" + info.getBalanceNumber());
                        gameRoleInfo.setVipLevel("" + info.getVip());
                        gameRoleInfo.setServerID("" + info.getZoneId());
                        gameRoleInfo.setServerName(info.getZoneName());
                        gameRoleInfo.setGameRoleName(info.getRoleName());
                        gameRoleInfo.setGameRoleID(info.getRoleId());

                        gameRoleInfo.setGameUserLevel("" + info.getRoleLevel());
                    }


                    gameRoleInfo.setPartyName("无");

                    OrderInfo orderInfo = new OrderInfo();
                    // Quick receives the server order number as its CP order id; the game's own id
                    // stays in CPOrder for the result callback.
                    orderInfo.setCpOrderID(orderString); //订单号
                    // 游戏中订单名称
                    if (payParams.getProductName().equals("元宝")) {
                        // For the product named 元宝, the count is the price divided by ten through
                        // Goods.config, so a price of 600 gives 60. Any other product has count 1.
                        orderInfo.setGoodsName(payParams.getProductName());
                        orderInfo.setCount(Goods.config(payParams.getPrice()) ); // 设置兑换比例
                    } else {
                        orderInfo.setGoodsName(payParams.getProductName());
                        orderInfo.setCount(1); // 设置兑换比例
                    }

                    // The price is divided by 100 in integer arithmetic for both amount and price,
                    // so 600 becomes 6 and 650 also becomes 6.
                    orderInfo.setAmount(payParams.getPrice() / 100); // 支付金额
                    orderInfo.setGoodsID(payParams.getProductId()); //设置商品id
                    orderInfo.setGoodsDesc(payParams.getProductName());
                    orderInfo.setPrice(payParams.getPrice() / 100);
                    orderInfo.setExtrasParams(exInfo.toString()); //透传信息

                    // 调用支付接口
                    Payment.getInstance().pay(activity, orderInfo, gameRoleInfo);
                }
            }
        });
    }


    /**
     * Each lifecycle override logs and forwards the event to Quick with the stored activity;
     * onBackPressed only logs.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("U8SDK-LifeCycle", "onActivityResult");
        Sdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onCreate() {
        Log.e("U8SDK-LifeCycle", "onCreate");
        Sdk.getInstance().onCreate(activity);
    }

    @Override
    public void onStart() {
        Log.e("U8SDK-LifeCycle", "onStart");
        Sdk.getInstance().onStart(activity);
    }

    @Override
    public void onPause() {
        Log.e("U8SDK-LifeCycle", "onPause");
        Sdk.getInstance().onPause(activity);
    }

    @Override
    public void onResume() {
        Log.e("U8SDK-LifeCycle", "onResume");
        Sdk.getInstance().onResume(activity);
    }

    @Override
    public void onNewIntent(Intent intent) {
        Log.e("U8SDK-LifeCycle", "onNewIntent");
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    public void onStop() {
        Log.e("U8SDK-LifeCycle", "onStop");
        Sdk.getInstance().onStop(activity);
    }

    @Override
    public void onDestroy() {
        Log.e("U8SDK-LifeCycle", "onDestroy");
        Sdk.getInstance().onDestroy(activity);
    }

    @Override
    public void onRestart() {
        Log.e("U8SDK-LifeCycle", "onRestart");
        Sdk.getInstance().onRestart(activity);
    }

    @Override
    public void onBackPressed() {
        Log.e("U8SDK-LifeCycle", "onBackPressed");
    }

    /**
     * Only request code 1, the one Init uses, is handled. Quick init then starts whether or not
     * the first permission was granted, so a denial does not stop initialization.
     */
    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.e("U8SDK-LifeCycle", "onRequestPermissionResult");
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Sdk.getInstance().init(activity, SdkConfig.QuickProductCode, SdkConfig.QuickProductKey);
            } else {
                Sdk.getInstance().init(activity, SdkConfig.QuickProductCode, SdkConfig.QuickProductKey);
            }
        }
    }


    /**
     * Reads AgentUid and AgentUserName, so a login or switch notifier must have set them first.
     * Both a fresh Quick login and a Login after an account switch end here.
     */
    private void FusionLogin() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("simpleCode", "QUICK");
        hashMap.put("nickName", AgentUserName);
        hashMap.put("openUserId", AgentUid);
        GetLogin(hashMap, SdkConfig.ACTIONG_REPORTLOGIN);
    }




    /**
     * Sets the six Quick notifiers. Each turns a Quick result into the matching SDK.Get()
     * callback, and the login and switch handlers also store the account.
     */
    private void RegisterCallback() {

        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                SDK.Get().InitCallBack();
                Log.e("JH", "Quick 初始化成功");


            }

            @Override
            public void onFailed(String message, String trace) {
                // Only a successful init calls InitCallBack; a failure is logged and the game gets
                // no init callback.
                Log.e("JH", "Quick 初始化失败");

            }
        });

        QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // A switch from Quick's floating menu stores the new account, raises floatSwitch
                // and logs the game out. The game's next Login then reports this account without a
                // fresh Quick login; cancel and failure only log.
                AgentUid = userInfo.getUID();
                AgentUserName = userInfo.getUserName();
                floatSwitch = true;
                SDK.Get().LogoutCallBack();
                Log.e("JH", "Quick 浮点切换账号成功");
            }

            @Override
            public void onCancel() {
                Log.e("JH", "Quick 浮点切换账号取消");

            }

            @Override
            public void onFailed(String message, String trace) {
                Log.e("JH", "Quick 浮点切换账号失败");

            }
        });


        QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                Log.e("JH", "Quick 注销成功");
                SDK.Get().LogoutCallBack();
            }

            @Override
            public void onFailed(String message, String trace) {
                Log.e("JH", "Quick 注销失败，不做处理  " + message + "  " + trace);
            }
        });



        QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {

            // Stores the Quick account and passes it to the server through FusionLogin. Cancel and
            // failure report code 1 to the game, with Quick's message attached on failure.
            @Override
            public void onSuccess(UserInfo userInfo) {
                Log.e("JH", "Quick 登录成功");
                //保存登录成功的用户信息

                AgentUid = userInfo.getUID();
                AgentUserName = userInfo.getUserName();
                FusionLogin();

            }

            @Override
            public void onCancel() {
                //登录取消时相应逻辑

                Log.e("JH", "Quick 登录取消");
                SDK.Get().LoginFailCallBack(1, "登录取消");
            }

            @Override
            public void onFailed(String message, String trace) {
                //登录失败

                Log.e("JH", "Quick 登录失败  " + message + "  " + trace);
                SDK.Get().LoginFailCallBack(1, message);
            }
        });

        QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                Log.e("JH", "Quick 退出成功");
                SDK.Get().ExitCallBack(true);

            }

            @Override
            public void onFailed(String message, String trace) {
                Log.e("JH", "Quick 退出失败  " + message + "  " + trace);

            }
        });

        QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
            // All three outcomes report CPOrder and JHOrder from the latest Pay rather than the
            // cpOrderID Quick passes, which holds the server order number.
            @Override
            public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                Log.e("JH", "Quick 支付成功");
                SDK.Get().PayCallBack(SDK.PLAY_SUCCESS, CPOrder, JHOrder,"支付成功" );
            }

            @Override
            public void onCancel(String cpOrderID) {
                Log.e("JH", "Quick 支付取消");
                SDK.Get().PayCallBack(SDK.PLAY_CANCEL, CPOrder, JHOrder, "支付取消");
            }

            @Override
            public void onFailed(String cpOrderID, String message, String trace) {
                Log.e("JH", "Quick 支付失败  " + cpOrderID + "  " + message + "  " + trace);
                SDK.Get().PayCallBack(SDK.PLAY_FAIL, CPOrder,JHOrder,message);

            }
        });

    }


}
