/*
 * Base class for channel adapters: a subclass implements the abstract lifecycle methods (Init,
 * Login, Pay, SubmitUserInfo, and so on) and calls the protected helpers to talk to the backend.
 * DeviceActivation, GetOrder and GetLogin sign their parameters with OpenKey, send them through
 * ControlModel, and report back through the CallBack field, a PayCallBack or SDK.Get(); the
 * GetExtraData overloads post role data through UrlHttpUtil. The fields are shared state: AppId,
 * OpenKey, ProductNo and activity must be set before any helper runs, and Uid is filled only by a
 * successful GetLogin, so an order built before login carries no uid. SubmitExtraData(String)
 * parses role JSON into UserInfo and then calls the subclass's SubmitExtraData().
 */
package com.jh.game.sdk.fusion;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.jh.control.ControlModel;
import com.jh.control.MCPTool;
import com.jh.analysis.utils.MutilChannelPackageUtils;
import com.jh.control.PackageUtils;
import com.jh.control.RequestCallback;
import com.jh.control.SignUtils;
import com.jh.game.sdk.data.JHUserInfo;
import com.jh.game.sdk.data.PayParams;
import com.jh.game.sdk.data.UserExtraObject;
import com.jh.http.CallBackString;
import com.jh.http.UrlHttpUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录，订单接口的基类
 */

public abstract class FusionInterface {
    /**
     * Device receives the outcome of DeviceActivation. Login receives the outcome of GetLogin,
     * with the raw server body as content on success and null on failure.
     */
    public interface CallBack {
        //该设备初始化激活成功/失败的回调
        void Device(boolean Succ);

        //设置登录的回调接口
        void Login(boolean Succ, String message, String content);
    }

    /**
     * Called with true and the parsed server response, or with false and null.
     */
    public interface PayCallBack {
        void results(boolean Succ, JSONObject jsonObject);
    }

    //信息提交拉取route回调
    public interface ExtraCallBack {
        /**
         * The four-argument GetExtraData calls this on every path (exit event, network failure,
         * response), passing the same object, possibly with rolename updated.
         */
        void back(UserExtraObject userExtraObject);
    }


    /**
     * 事件提交
     */
    public abstract void SubmitUserInfo(String type, JHUserInfo info);

    /**
     * 二次确认
     */
    public abstract void SubmitExtraData();

    /**
     * 执行登录
     */
    public abstract void Login();

    /**
     * 登出
     */
    public abstract void Logout();

    /**
     * 渠道初始化
     */
    public abstract void Init();

    /**
     * 游戏退出
     */
    public abstract void Exit();

    /**
     * 订单相关
     */
    public abstract void Pay(PayParams params);

    /**
     * Written only by DeviceActivation, and only when the channel is HUAWEI or SAMSUNG.
     */
    protected boolean identitySwitch = false;//华为、三星使用
    //二次确认的数据保存
    protected UserExtraObject UserInfo;
    /**
     * Taken straight from the raw "rolename" key, so it is "" when absent, while UserInfo.rolename
     * would be "无".
     */
    protected String roleName = "";//游戏中的角色名称
    protected Activity activity;
    protected String AppId;//Appid
    protected String OpenKey;//秘钥key，用于签名校验
    protected String ProductNo;//产品标识
    protected String GameName;//游戏名称
    /**
     * Null until a login response is parsed; GetOrder and getExtInfo read it afterwards.
     */
    protected String Uid;//uid
    protected String UserName;//username
    protected String AppCode = "0";//游戏渠道编码
    protected String adId = "";//广告ID
    protected CallBack callBack;//回调
    /**
     * Filled by GetExtraData. The four-argument overload divides the server value by 1000 (5000
     * becomes 5); the two-argument overload stores it unchanged.
     */
    protected long createdTime = 0;
    protected long updatedTime = 0;

    /**
     * 激活接口,设备激活
     */
    protected void DeviceActivation(String uri) {
        // This only shows a toast; the request still goes out with the null values.
        if (AppId == null || OpenKey == null || ProductNo == null) {
            Toast.makeText(activity, "有参数为空，需要重新打包", Toast.LENGTH_SHORT).show();
        }
        Log.d("JH-init", AppId + "   " + GameName + "   " + ProductNo);
        String ext = PackageUtils.buildExt(activity);
        HashMap<String, String> map = new HashMap<>();
        String sign = null;
        try {
            map.put("appID", AppId);
            String channel = SDK.Get().GetChannel();
            map.put("simpleCode", channel);
            // The json parameter is an empty object. The signature is computed over the raw "{}"
            // and raw ext, and the URL-encoded forms are what get sent, so the server must decode
            // before it verifies.
            map.put("json", URLEncoder.encode("{}", "UTF-8"));
            map.put("ext", URLEncoder.encode(ext, "UTF-8"));
            sign = SignUtils.getSign(AppId, "{}", ext, OpenKey);
            sign = URLEncoder.encode(sign, "UTF-8");
            map.put("sign", sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The result arrives asynchronously. Any successful response counts as activated, whatever
        // the body says.
        ControlModel.getInstance().getRequest(uri, PackageUtils.mapToString(map), new RequestCallback() {
            @Override
            public void onSuccess(String content) {
                Log.d("JH-Device", "激活成功：" + content + "    " + uri);
                if (callBack != null) {
                    callBack.Device(true);
                }
                // Any value other than 1, including a missing key (optInt gives 0), turns the
                // switch off. If the body is not JSON, the previous value stays.
                if (SDK.Get().GetChannel().equals("HUAWEI") || SDK.Get().GetChannel().equals("SAMSUNG")) {
                    try {
                        JSONObject object = new JSONObject(content);
                        int switchI = object.optInt("identitySwitch");
                        if (switchI == 1) {
                            identitySwitch = true;
                        } else {
                            identitySwitch = false;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                Log.d("JH-Device", "激活失败:" + msg);
                if (callBack != null) {
                    callBack.Device(false);
                }
            }
        });
    }

    /**
     * 登录接口
     */
    protected void GetLogin(HashMap<String, String> map, String url) {
        // The caller's map must already hold "nickName", because it is URL-encoded in place after
        // signing.
        String sign = "";
        String param = "";
        try {
            map.put("adId", adId);
            map.put("appID", AppId);//AppId
            map.put("ext", PackageUtils.buildExt(activity));//ext

            // The channel id comes from the first usable source: PackageUtils.channelId unless it
            // is null, "0" or "null"; otherwise the MCPTool lookup; and if that returns null, the
            // value from package metadata.
            if (PackageUtils.channelId != null && !PackageUtils.channelId.equals("0") && !PackageUtils.channelId.equals("null")) {
                map.put("channelId", PackageUtils.channelId);
            } else if (MCPTool.getChannelId(activity, "", null) == null) {
                map.put("channelId", MutilChannelPackageUtils.getChannelFromMeta());//channelId
            } else {
                map.put("channelId", MCPTool.getChannelId(activity, "", null));
            }
            // The signature covers the map before nickName is encoded and before sign is appended,
            // so it is computed over the raw nickname.
            sign = SignUtils.getSign16(PackageUtils.mapToString(map), OpenKey);//sign
            map.put("nickName", URLEncoder.encode(map.get("nickName"), "UTF-8"));

            // The sign goes last and is encoded with the single-argument URLEncoder.encode, which
            // uses the platform default charset.
            param = PackageUtils.mapToString(map) + "&sign=" + URLEncoder.encode(sign);
        } catch (Exception x) {
            x.printStackTrace();
        }
        Log.d("JH-FusionLogin", param);
        ControlModel.getInstance().toLogin(url, param, new RequestCallback() {
            @Override
            public void onSuccess(String content) {
                Log.d("JH-Fusion-LoginSuccess", "content:" + content);
                try {
                    JSONObject object = new JSONObject(content);
                    // getString throws when uid or userName is missing, which sends the response
                    // down the failure branch with code 1.
                    Uid = object.getString("uid");
                    UserName = object.getString("userName");
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("uid", Uid);
                    jsonObject.put("key", UserName);
                    jsonObject.put("msg", "登陆成功");
                    // The SDK is told of the success first; the optional CallBack is notified
                    // after this try block.
                    SDK.Get().LoginSuccessCallBack(Uid, UserName);
                    Toast.makeText(activity, "登录成功", Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    SDK.Get().LoginFailCallBack(1, content);
                    e.printStackTrace();
                    if (callBack != null) {
                        callBack.Login(false, "解析服务器返回的Json数据失败：" + content, null);
                        // The return stops the success callback below; when callBack is null there
                        // is nothing further to notify anyway.
                        return;
                    }
                }
                if (callBack != null) {
                    callBack.Login(true, "登录成功", content);
                }
            }

            @Override
            public void onFail(final String error) {
                /**
                 * 登录失败
                 */
                Log.d("JH-Fusion-LoginFail", "error:" + error);
                // Only the SDK failure callback is moved to the UI thread; callBack.Login runs on
                // whatever thread delivered the failure.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SDK.Get().LoginFailCallBack(1, error);
                    }
                });
                if (callBack != null) {
                    callBack.Login(false, error, null);
                }
            }
        });
    }

    /**
     * UserInfo is built before the abstract SubmitExtraData() runs so the subclass can read it. If
     * value is not valid JSON, UserInfo holds defaults and roleName keeps its earlier value.
     */
    public void SubmitExtraData(String value) {
        Log.d("JH-USER", value);
        UserInfo = new UserExtraObject(value);
        try {
            JSONObject jsonObject = new JSONObject(value);
            roleName = jsonObject.optString("rolename");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SubmitExtraData();

    }

    /**
     * 角色信息收集
     */
    protected void GetExtraData(HashMap<String, String> map, String url) {
        // Fire-and-forget: failures are only logged, and the timestamps change only when
        // statusCode is 200. The timestamps here are read from the top level of the response, not
        // from a nested content object.
        Log.d("JH-GetExtraData", "url  " + url + "   params   " + map.toString());
        UrlHttpUtil.post(activity, url, map, new CallBackString() {
            @Override
            public void onFailure(int code, String msg) {
                Log.d("JH-GetExtraData", "提交失败:" + msg);
            }

            @Override
            public void onResponse(String content) {
                Log.d("JH-GetExtraData", "提交成功：" + content);
                try {
                    JSONObject object = new JSONObject(content);
                    int status = object.optInt("statusCode");
                    if (status == 200) {
                        createdTime = object.optLong("createdTime");
                        updatedTime = object.optLong("updatedTime");

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * obj.type must be non-null. An exitServer event skips the post and hands obj straight back.
     */
    protected void GetExtraData(HashMap<String, String> map, String url, UserExtraObject obj, ExtraCallBack callBack) {
        Log.d("JH-GetExtraData", map.toString());
        if (obj.type.equals(UserExtraObject.ExitServer)) {
            callBack.back(obj);
            return;
        }
        UrlHttpUtil.post(activity, url, map, new CallBackString() {
            @Override
            public void onFailure(int code, String msg) {
                Log.d("JH-GetExtraData", "提交失败:" + msg);
                // Even on failure the caller gets obj back, so the flow that is waiting continues.
                callBack.back(obj);
            }

            @Override
            public void onResponse(String content) {
                Log.d("U8SDK-GetExtraData", "提交成功：" + content);
                try {
                    JSONObject object = new JSONObject(content);
                    int status = object.optInt("statusCode");
                    if (status == 200) {
                        // Here the values sit inside a nested "content" object, and both are
                        // divided by 1000.
                        createdTime = object.optJSONObject("content").optLong("createdTime") / 1000;
                        updatedTime = object.optJSONObject("content").optLong("updatedTime") / 1000;
                        String name = object.optJSONObject("content").optString("roleName");
                        // A server-side role name replaces obj.rolename only when it is non-empty
                        // and not the text "null".
                        if (name != null && !name.equals("null") && name.length() > 0)
                            obj.rolename = name;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached after a parse error as well, so the callback fires once per response.
                callBack.back(obj);
            }
        });
    }

    /**
     * 订单获取
     */
    protected void GetOrder(JSONObject object, String url, PayParams params, PayCallBack payCallBack) {
        // The caller passes a JSONObject that may already hold channel-specific keys; the standard
        // order fields are added to it.
        Log.e("ppp", params.toString());
        try {
            object.put("orderNo", params.getOrderID());
            object.put("productNo", ProductNo);
            object.put("appCode", AppCode);
            // Concatenating with "" sends amount and reservedParams as JSON strings rather than
            // numbers.
            object.put("amount", params.getPrice() + "");
            object.put("uid", Uid);
            object.put("reservedParams", params.getExtension() + "");
            object.put("serverId", params.getServerId());
            object.put("roleId", params.getRoleId());
        } catch (JSONException e) {
            SDK.Get().PayCallBack(SDK.PLAY_FAIL, "", "", "{\"msg\": \"下单参数有误\"}");
            payCallBack.results(false, null);
            e.printStackTrace();
        }
        // The extension info gets the logged-in uid added before it is signed and sent.
        String ext = getExtInfo(PackageUtils.buildExt(activity));
        String json = object.toString();
        HashMap<String, String> sendMap = new HashMap<>();
        try {
            sendMap.put("appID", AppId);
            sendMap.put("json", URLEncoder.encode(json, "UTF-8"));
            sendMap.put("ext", URLEncoder.encode(ext, "UTF-8"));
            // This uses the same signing scheme as DeviceActivation: the raw json and ext are
            // signed, then everything is URL-encoded.
            String sign = SignUtils.getSign(AppId, json, ext, OpenKey);
            sign = URLEncoder.encode(sign, "UTF-8");
            sendMap.put("sign", sign);
        } catch (UnsupportedEncodingException e) {
            SDK.Get().PayCallBack(SDK.PLAY_FAIL, "", "", "{\"msg\": \"下单参数有误\"}");
            payCallBack.results(false, null);
            e.printStackTrace();
        }
        /**
         * 获取订单号
         */
        Log.d("JH-GetOrder", "下单  " + PackageUtils.mapToString(sendMap));
        ControlModel.getInstance().getRequest(url, PackageUtils.mapToString(sendMap), new RequestCallback() {
            @Override
            public void onSuccess(String content) {
                Log.d("JH-GetOrder", "成功 " + content);

                try {
                    JSONObject object = new JSONObject(content);
                    // Any parseable JSON body is passed on as a success; the PayCallBack must
                    // check the server's status itself.
                    payCallBack.results(true, object);
                } catch (JSONException e) {
                    SDK.Get().PayCallBack(SDK.PLAY_FAIL, "", "", "{\"msg\": \"服务器下单失败\"}");
                    payCallBack.results(false, null);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String msg) {
                Log.d("JH-GetOrder", "失败 " + msg);
                // On a network failure both the SDK and payCallBack are notified.
                SDK.Get().PayCallBack(SDK.PLAY_FAIL, "", "", "{\"msg\": \"链接服务器失败\"}");
                payCallBack.results(false, null);
            }
        });
    }

    //构建Ext扩展属性
    public String getExtInfo(String ext) {
        // When ext is not JSON it is returned unchanged. When Uid is still null, org.json's put
        // with a null value removes the key, so no user id is added.
        try {
            JSONObject extJson = new JSONObject(ext);
            extJson.put("YDAccountUserId", Uid);
            return extJson.toString();
        } catch (JSONException e) {
            Log.d("JH", "getExtInfo parse ext info error!");
        }
        return ext;
    }

    protected void PayResult(boolean isSuccess, String cpOrder, String jhOrder) {
        JSONObject object = new JSONObject();
        try {
            object.put("CPOrder", cpOrder);
            object.put("JHOrder", jhOrder);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The success flag picks the SDK status constant and a fixed message JSON; both order
        // numbers are passed through unchanged.
        SDK.Get().PayCallBack(isSuccess ? SDK.PLAY_SUCCESS : SDK.PLAY_FAIL, cpOrder, jhOrder, isSuccess ? "{\"msg\": \"支付成功\"}" : "{\"msg\": \"支付失败\"}");
    }
}
