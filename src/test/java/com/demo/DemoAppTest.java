package com.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jh.SdkTestCase;
import com.jh.game.sdk.fusion.SDK;
import com.quicksdk.Payment;
import com.quicksdk.User;
import com.u8.sdk.DefaultU8SDKListener;
import com.u8.sdk.InitResult;
import com.u8.sdk.U8SDK;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.plugin.U8User;
import com.welvotec.api.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** The demo app's buttons, tapped under com.demo.YDApplication. */
public class DemoAppTest extends SdkTestCase {

    private final List<String> heard = new ArrayList<>();
    private MainActivity activity;

    @Before
    public void startDemo() {
        U8SDK.getInstance().setSDKListener(new DefaultU8SDKListener() {
            public void onInitResult(InitResult result) { heard.add("init " + result.getExtension()); }
            public void onLoginResult(String result) { heard.add("login " + result); }
            public void onLogout() { heard.add("logout"); }
        });
        activity = start(MainActivity.class).get();
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
    }

    private void login() {
        tap(R.id.login);
        await(() -> heard.size() == 2);
    }

    private void awaitToast(String text) {
        await(() -> !toasts().isEmpty() && toasts().get(toasts().size() - 1).startsWith(text));
    }

    @Test
    public void startInitialisesTheSdk() {
        assertEquals(Arrays.asList("init {\"initCode\":1}"), heard);
        List<String> lifecycle = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("U8SDK-LifeCycle")) lifecycle.add(item.msg);
        assertEquals(Arrays.asList("onCreate", "onStart", "onResume"), lifecycle);
    }

    @Test
    public void loginHearsUidAndKey() throws Exception {
        login();
        JSONObject result = new JSONObject(heard.get(1).substring(6));
        assertEquals("100001", result.getString("uid"));
        assertEquals(server.accounts.values().iterator().next().getString("userName"), result.getString("key"));
        awaitToast("登录成功");
    }

    @Test
    public void payOrdersAndShowsTheAnswer() {
        login();
        tap(R.id.pay);
        awaitToast("订购失败，订单号：123456");
        assertEquals(1, server.orders.size());

        Payment.getInstance().setPaid(true);
        tap(R.id.pay);
        awaitToast("订购成功，订单号：123456");
        assertEquals(2, server.orders.size());
    }

    @Test
    public void payAnswersCancelAsQuit() {
        SDK.Get().PayCallBack(SDK.PLAY_CANCEL, "cp1", "jh1", "支付取消");
        awaitToast("订购取消，订单号：cp1");
    }

    @Test
    public void infoChecksTheRoleAndAValidRoleReachesTheServer() {
        login();
        tap(R.id.info);
        awaitToast("balancenum 不能为空");
        assertTrue(server.roles.isEmpty());

        UserExtraData data = new UserExtraData();
        data.setServerName("{\"rolename\":\"阿飞\",\"roleid\":\"r1\",\"zoneid\":3,\"zonename\":\"三区\",\"balancename\":\"元宝\","
                + "\"balancenum\":10,\"rolelevel\":5,\"vip\":1,\"power\":100,\"type\":\"enterServer\"}");
        U8User.getInstance().submitExtraData(data);
        await(() -> server.roles.containsKey("3/r1"));
        await(() -> "阿飞".equals(User.getInstance().getGameRoleInfo().getGameRoleName()));
    }

    @Test
    public void logoutTellsTheListenersAndLogsInAgain() {
        login();
        tap(R.id.logout);
        await(() -> heard.size() == 4);
        assertEquals("logout", heard.get(2));
        assertEquals(heard.get(1), heard.get(3));
    }

    @Test
    public void exitAndBackFinishTheActivity() {
        tap(R.id.exit);
        assertTrue(activity.isFinishing());

        MainActivity second = start(MainActivity.class).get();
        second.onBackPressed();
        await(second::isFinishing);
    }
}
