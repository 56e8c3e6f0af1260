/*
 * Demo activity that drives the U8 SDK. onCreate initializes the SDK, then wires buttons to login,
 * logout, pay, exit and extra-data submission. Results come back through the listener built in
 * getU8SDKListener, which parses init and login JSON and shows toasts for payment outcomes. Each
 * lifecycle callback, activity result, new intent and permission result is forwarded to U8SDK.
 * init runs inside onCreate, before the SDK's own onCreate and before any of those later forwards.
 */
package com.demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.u8.sdk.DefaultU8SDKListener;
import com.u8.sdk.IU8SDKListener;
import com.u8.sdk.InitResult;
import com.u8.sdk.PayParams;
import com.u8.sdk.PayResult;
import com.u8.sdk.U8SDK;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.plugin.U8Pay;
import com.u8.sdk.plugin.U8User;
import com.welvotec.api.R;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class MainActivity extends Activity {

	/**
	 * Holds this activity so the anonymous listeners can pass it to Toast as their context. It is
	 * set in onCreate before u8Init builds those listeners.
	 */
	private Activity activity;
    /**
     * Fixed sample role, server and product values copied into every pay request. ServerId is an
     * int here and becomes a String for PayParams.
     */
    private int ServerId = 1001;
    private String RoleId = "1001001";
    private String RoleName = "令狐冲";
    private String ProductName = "钻石";
    private String ServerName = "笑傲江湖";
    private String ProductId = "test001";
    private int RoleLevel = 99;//角色等级
    private int Price = 100;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		activity = this;

		// Initialization comes after setContentView and before the button wiring, so the SDK is
		// set up before any click can reach it.
		u8Init(activity);
        findViewById(R.id.pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click builds a fresh PayParams. The order ID is "123456" followed by the
                // current time in milliseconds; for example, a time of 42 gives "12345642".
                PayParams data = new PayParams();
                data.setProductId(ProductId);
                data.setOrderID("123456" + System.currentTimeMillis());
                data.setPrice(Price);
                data.setProductName(ProductName);
                data.setRoleLevel(RoleLevel);
                data.setRoleId(RoleId);
                data.setRoleName(RoleName);
                // Concatenating with an empty string turns the int into text, so 1001 becomes
                // "1001".
                data.setServerId("" + ServerId);
                data.setServerName(ServerName);
                u8Pay(data);
            }
        });
        findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        findViewById(R.id.logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginOut();
            }
        });

        findViewById(R.id.exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the user plugin's exit directly, without the isSupport("exit") check that
                // onBackPressed makes.
                U8User.getInstance().exit();
            }
        });
        findViewById(R.id.info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitExtraData();
            }
        });

        // A second listener whose only change is to react to a logout by starting a new login.
        DefaultU8SDKListener MyListener = new DefaultU8SDKListener() {
            @Override
            public void onLogout() {
                //注销回调后，直接课调用登陆接口
                Log.e("kk", "收到浮点登录回调");
                U8User.getInstance().login();
            }
        };
    	// Registered after u8Init has already set the listener from getU8SDKListener. How U8SDK
    	// treats a second registration decides which onLogout runs.
    	U8SDK.getInstance().setSDKListener(MyListener);

	}

    public void login() {
        // Login is posted through runOnMainThread so it runs on the main thread even if login() is
        // called from another thread.
        U8SDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                U8User.getInstance().login();
            }
        });
    }

    public void loginOut() {
        U8User.getInstance().logout();
    }

    public void Info(){
        UserExtraData userExtraData = new UserExtraData();
        userExtraData.setDataType(3);
        userExtraData.setMoneyNum(1000);
        userExtraData.setRoleLevel(RoleLevel + "");
        userExtraData.setRoleID(RoleId);
        userExtraData.setRoleName(RoleName);
        userExtraData.setServerID(ServerId);
        userExtraData.setServerName(ServerName);
        U8User.getInstance().submitExtraData(userExtraData);
    }

    public void switchUser() {
        U8User.getInstance().switchLogin();
    }

	/**
	 * Builds the listener that receives SDK results. Init and login results arrive as JSON text
	 * and are decoded here before any UI reaction.
	 */
	private IU8SDKListener getU8SDKListener() {
        return new DefaultU8SDKListener() {
            @Override
            public void onInitResult(InitResult initResult) {

                JSONObject jsonData = new JSONObject();
                try {
                    // The init extension is parsed as JSON. On a JSONException, jsonData stays the
                    // empty object created above, so the length check below skips both handlers.
                    JSONTokener jsonParser = new JSONTokener(initResult.getExtension());
                    jsonData = (JSONObject) jsonParser.nextValue();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (jsonData.length() > 0) {
                    // optInt yields 0 when initCode is absent, so only an explicit 1 counts as
                    // success. For example, {"initCode":0,"errorMessage":"net"} goes to onInitFail
                    // and shows "net" as a toast.
                    int initCode = jsonData.optInt("initCode");
                    if (initCode != 1) {
                        onInitFail(jsonData);
                    } else {
                        onInitSuccess(jsonData);
                    }
                }
            }

            @Override
            public void onLoginResult(String result) {
                super.onLoginResult(result);
                Log.e("U8SDK", "result:" + result);
                try {
                    // The login result is expected as JSON with uid and key fields. getString
                    // throws if either is missing, and the exception is only printed.
                    JSONObject jsonObject = new JSONObject(result);
                    String userId = jsonObject.getString("uid");
                    String token = jsonObject.getString("key");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLogout() {
                super.onLogout();
                Log.e("U8SDK", "activity on receive onLogout");
            }

            @Override
            public void onPayResult(PayResult payResult) {
                // Switches on the return code string; a code that matches none of the three cases
                // shows no toast. Each toast appends the result's extension to its message.
                switch (payResult.getRetCode()) {
                    case "sucess":
                        //支付成功
                        Toast.makeText(activity, "订购成功，订单号：" + payResult.getExtension(), Toast.LENGTH_SHORT).show();
                        break;
                    case "fail":
                        //支付失败
                        Toast.makeText(activity, "订购失败，订单号：" + payResult.getExtension(), Toast.LENGTH_SHORT).show();
                        break;
                    case "quit":
                        //支付取消
                        Toast.makeText(activity, "订购取消，订单号：" + payResult.getExtension(), Toast.LENGTH_SHORT).show();
                        break;
                }
            }

            @Override
            public void onSwitchAccount(String token) {
                super.onSwitchAccount(token);
            }

            @Override
            public void onSwitchAccount() {
                super.onSwitchAccount();
                Log.e("U8SDK", "activity on receive onSwitchAccount");
            }
        };
    }

    private void onInitFail(JSONObject jsonData) {
        // When errorMessage is absent, optString supplies a default instead of throwing, so a
        // toast is still shown.
        String errorMessage = jsonData.optString("errorMessage");
        Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
    }

    private void onInitSuccess(JSONObject jsonData) {

    }
	
	private void getChannel() {
		U8Pay.getInstance().getChannelInfo();
	}

	/**
	 * The listener is set before init, so it is already in place for the init result. The SDK's
	 * onCreate is forwarded here because this method runs inside the activity's onCreate.
	 */
	private void u8Init(Activity activity) {
		U8SDK.getInstance().setSDKListener(getU8SDKListener());
		U8SDK.getInstance().init(this);
        U8SDK.getInstance().onCreate();
	}

    private void u8Pay(PayParams payParams) {

        U8Pay.getInstance().pay(payParams);
    }

    @Override
    protected void onStart() {
        // Each lifecycle hook forwards to U8SDK first and then calls super, so the SDK sees every
        // event before this activity's framework handling runs.
        U8SDK.getInstance().onStart();
        super.onStart();
    }

    @Override
    protected void onPause() {
        U8SDK.getInstance().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        U8SDK.getInstance().onResume();
        super.onResume();
    }

    @Override
    public void onNewIntent(Intent intent) {
        U8SDK.getInstance().onNewIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    protected void onStop() {
        U8SDK.getInstance().onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        U8SDK.getInstance().onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        U8SDK.getInstance().onRestart();
        super.onRestart();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        U8SDK.getInstance().onActivityResult(requestCode, resultCode, intent);
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {
        // Back finishes normally only when the user plugin lacks an "exit" capability. Otherwise
        // exit is posted to the main thread and super.onBackPressed is skipped.
        if (U8User.getInstance().isSupport("exit")) {
            U8SDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    U8User.getInstance().exit();
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    private void submitExtraData() {
        UserExtraData userExtraData = new UserExtraData();
        // The role data is gathered into one JSON object and sent as its string form in the server
        // name field of UserExtraData; no other field is set.
        JSONObject json = new JSONObject();

        try {
            json.put("type", "test");// 游戏自己的类型
            json.put("zoneid", "1"); // 游戏区服ID
            json.put("zonename", "test"); // 游戏区服名称
            json.put("roleid", 1); //角色ID
            json.put("rolename", "test"); //角色名称
            json.put("professionid", "test");//职业id
            json.put("profession", "test");//职业名称
            json.put("gender", "test");//性别
            json.put("professionroleid", 1);
            json.put("professionrolename", "test");
            json.put("rolelevel", "");//角色等级
            json.put("power", 1);//战力值
            json.put("vip", 1);//游戏vip等级
            json.put("balanceid", "test");
            json.put("balancename", "test");
            json.put("balancenum", "test");
            json.put("partyid", "test");//帮派id
            json.put("partyname", "test");//帮派名称
            json.put("partyroleid", "");
            json.put("partyrolename", "test");
            json.put("roleid", 1);//角色id
            json.put("intimacy", 1);//友好度
            json.put("nexusid", 1);
            json.put("nexusname", "test");
            json.put("listid", 1);
            json.put("listname", "test");
            json.put("num", 1);
            json.put("coin", 1);//金币
            json.put("cost", "test");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        userExtraData.setServerName(json.toString());
        U8User.getInstance().submitExtraData(userExtraData);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Unlike the lifecycle hooks, this calls super before forwarding the permission result to
        // U8SDK.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        U8SDK.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
    }

}
