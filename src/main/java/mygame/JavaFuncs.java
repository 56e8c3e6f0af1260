/*
 * Static bridge between the game's script layer and the U8 SDK, with public static fields holding
 * the session (user id, key, channel) and login flags shared by every call. login asks the SDK to
 * log in on the main thread unless a logout is pending. onLoginResult clears that pending state
 * and fills the session from the result JSON, which getUserData serializes back. Account-switch
 * and logout paths clear the credentials and call script functions through ConchJNI.RunJS.
 */
package mygame;

import android.util.Log;

import com.u8.sdk.PayParams;
import com.u8.sdk.U8SDK;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.plugin.U8Pay;
import com.u8.sdk.plugin.U8User;

import layaair.game.browser.ConchJNI;

import org.json.JSONException;
import org.json.JSONObject;

public class JavaFuncs {

    /**
     * Empty until onLoginResult parses a result; onSwitchAccount, switchAccount and logoutBack
     * reset it and userKey to empty.
     */
    public static String userId = "";
    public static String userKey = "";
    public static String channel = "";
    public static boolean isLogin = false;
    public static boolean isLogout = false;
    public static boolean isSwitchAccount = false;

    /**
     * If a put throws, the error is only printed and the partly filled object is still returned as
     * a string.
     */
    public static String getUserData() {
        JSONObject ret = new JSONObject();
        try {
            ret.put("userId", userId);
            ret.put("userKey", userKey);
            ret.put("channel", channel);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret.toString();
    }


    public static void login() {
        System.out.println("login");
        System.out.println("isLogout======" + isLogout);
        // Set even when the SDK call below is skipped, so the sound methods start forwarding from
        // the first login request.
        isLogin = true;
        // While a logout is pending, login requests are dropped until onLoginResult resets
        // isLogout.
        if (!isLogout) {
            U8SDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    U8User.getInstance().login();
                }
            });
        }
    }

    public static void onLogout() {
        System.out.println("onLogout");
        // Raised before the support check so a login request during the SDK logout is ignored;
        // reset when the channel lacks logout so later logins are not blocked.
        isLogout = true;
        if (U8User.getInstance().isSupport("logout")) {
            U8User.getInstance().logout();
        } else {
            isLogout = false;
        }
    }

    public static void onSwitchAccount() {
        System.out.println("onSwitchAccount");
        userId = "";
        userKey = "";
        isSwitchAccount = true;
        onLogout();
    }

    public static void switchAccount() {

        userId = "";
        userKey = "";

        ConchJNI.RunJS("window.gameSwicthAccount.call();");
    }

    public static void logoutBack() {

        userId = "";
        userKey = "";

        ConchJNI.RunJS("window.switchAccount=true;window.gameSwicthAccount.call();");
    }

    public static void closeAllSound() {

        // Sound calls reach the script only after login has been requested at least once.
        if (isLogin) {
            ConchJNI.RunJS("window.closeAllSound.call();");
        }
    }

    public static void openAllSound() {

        if (isLogin) {
            ConchJNI.RunJS("window.openAllSound.call();");
        }
    }

    public static void pay(String proStr) {

        try {
            // Expects keys productID, orderId, price (an int), productName and extParmas; a
            // missing or mistyped key throws, is printed, and no payment starts.
            JSONObject pro = new JSONObject(proStr);
            System.out.println("pay");
            PayParams params = new PayParams();

            params.setProductId(pro.getString("productID"));
            params.setOrderID(pro.getString("orderId"));

            params.setPrice(pro.getInt("price"));

            params.setProductName(pro.getString("productName"));
            params.setExtension(pro.getString("extParmas"));

            U8Pay.getInstance().pay(params);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

    }

    public static void submitExtraData(String jsonInfo) {
        UserExtraData data = new UserExtraData();
        // The whole JSON text is stored as the server name without being parsed.
        data.setServerName(jsonInfo);
        U8User.getInstance().submitExtraData(data);
    }

    public static void onLoginResult(String result) {
        // Cleared first so later login requests reach the SDK again, even if parsing below fails.
        isLogout = false;
        channel = U8Pay.getInstance().getChannelInfo();
        // the login result carries the user key, so only the channel is logged
        Log.e("app", "channel = " + channel);
        try {
            JSONObject obj = new JSONObject(result);
            // If uid parses but key is missing, userId is updated while userKey keeps its previous
            // value.
            userId = obj.getString("uid");
            userKey = obj.getString("key");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }


}
