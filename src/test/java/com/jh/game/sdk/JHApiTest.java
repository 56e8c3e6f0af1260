package com.jh.game.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.webkit.WebView;

import com.jh.SdkTestCase;
import com.jh.control.ControlModel;
import com.jh.control.GetResource;
import com.jh.control.MCPTool;
import com.jh.control.PackageUtils;
import com.jh.control.RequestCallback;
import com.jh.control.SignUtils;
import com.jh.game.sdk.activity.StateActivity;
import com.jh.game.sdk.data.JHUserInfo;
import com.jh.game.sdk.data.PayParams;
import com.jh.game.sdk.fusion.SDK;
import com.quicksdk.Payment;
import com.quicksdk.User;
import com.sun.net.httpserver.HttpServer;
import com.welvotec.api.R;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

/** The JHApi calls, from a game's activity under the app's application class. */
public class JHApiTest extends SdkTestCase {

    private final List<String> calls = new ArrayList<>();
    private Activity activity;
    private boolean loginOnInit;

    private void init() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        controllers.add(controller);
        activity = controller.get();
        JHApi.Init(activity, new JHCallBack() {
            public void InitResults() { calls.add("init"); if (loginOnInit) JHApi.Login(activity); }
            public void LoginResults(boolean Succ, String Uid, int Code, String Message) { calls.add("login " + Succ + " " + Uid + " " + Code); }
            public void LogoutResults() { calls.add("logout"); }
            public void ExitResults(boolean Succ) { calls.add("exit " + Succ); }
            public void PayResults(int Code, String CporderID, String JHorderID) { calls.add("pay " + Code + " " + CporderID); }
        });
        await(() -> !server.devices.isEmpty());
    }

    private String last(String call) {
        await(() -> !calls.isEmpty() && calls.get(calls.size() - 1).startsWith(call));
        return calls.get(calls.size() - 1);
    }

    private void login() {
        init();
        JHApi.Login(activity);
        last("login");
    }

    private static PayParams order() {
        PayParams params = new PayParams();
        params.setRoleName("令狐冲");
        params.setServerName("笑傲江湖");
        params.setRoleLevel(9);
        params.setRoleId("r1");
        params.setServerId("1");
        params.setProductId("p1");
        params.setProductName("钻石");
        params.setOrderID("cp1");
        params.setPrice(600);
        return params;
    }

    private static JHUserInfo role() {
        return new JHUserInfo().setRoleName("令狐冲").setRoleId("r1").setZoneId(1).setZoneName("笑傲江湖")
                .setBalanceName("钻石").setBalanceNumber(5).setRoleLevel(9).setVip(1).setPower(100);
    }

    @Test
    public void initActivatesTheDeviceAndInitialisesQuick() {
        init();
        assertEquals(Arrays.asList("init"), calls);
        assertEquals("QUICK", server.devices.get(0).get("simpleCode"));
    }

    @Test
    public void loginSignsInAtQuickAndTheServer() throws Exception {
        login();
        JSONObject user = new JSONObject(calls.get(1).split(" ")[2]);
        assertEquals("100001", user.getString("Uid"));
        assertEquals(server.accounts.values().iterator().next().getString("userName"), user.getString("UserName"));
        assertTrue(toasts().contains("登录成功"));
    }

    @Test
    public void loginFromADeviceWithAChineseModelName() {
        ShadowBuild.setModel("红米 Note");
        login();
        assertTrue(calls.get(1), calls.get(1).startsWith("login true"));
    }

    @Test
    public void controlModelFailsARequestWhoseAnswerIsNotJson() throws Exception {
        HttpServer page = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        page.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 6);
            exchange.getResponseBody().write("<html>".getBytes());
            exchange.close();
        });
        page.start();
        ControlModel.getInstance().getRequest("http://localhost:" + page.getAddress().getPort() + "/", "a=1", new RequestCallback() {
            public void onSuccess(String result) { calls.add("success"); }
            public void onFail(String msg) { calls.add("fail"); }
        });
        try {
            await(() -> !calls.isEmpty());
        } finally {
            page.stop(0);
        }
        assertEquals(Arrays.asList("fail"), calls);
    }

    @Test
    public void initGoesOnWithTheAnswerToItsOwnPermissionRequest() {
        String[] asked = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(asked);
        init();
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertTrue(calls.isEmpty());
        JHApi.onRequestPermissionResult(2, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        JHApi.onRequestPermissionResult(1, asked, new int[0]);
        assertEquals(Arrays.asList("init"), calls);
    }

    @Test
    public void loginFromInitResultsIsAnsweredOnceWhileTheActivationHearsItsOwnAnswer() {
        loginOnInit = true;
        init();
        await(() -> calls.size() > 1 && !ShadowLog.getLogsForTag("JH-Device").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("JH-Device").get(0).msg.startsWith("激活成功"));
        assertEquals(2, calls.size());
        assertTrue(calls.get(1), calls.get(1).startsWith("login true"));
    }

    @Test
    public void loginRefusedByTheServerFails() {
        init();
        server.openKey = "another key";
        JHApi.Login(activity);
        assertTrue(last("login").startsWith("login false"));
        assertTrue(server.accounts.isEmpty());
    }

    @Test
    public void payOrdersAtTheServerAndPaysThroughQuick() throws Exception {
        login();
        JHApi.Pay(activity, order());
        JSONObject unpaid = new JSONObject(last("pay 1").substring(6));
        assertEquals("cp1", unpaid.getString("CPOrder"));
        String jhOrder = server.orders.keySet().iterator().next();
        assertEquals(jhOrder, unpaid.getString("JHOrder"));
        assertEquals(jhOrder, Payment.getInstance().getOrderInfo().getCpOrderID());
        assertEquals(6, Payment.getInstance().getOrderInfo().getAmount(), 0);

        Payment.getInstance().setPaid(true);
        JHApi.Pay(activity, order());
        last("pay 0");
        assertEquals(2, server.orders.size());
    }

    @Test
    public void payChecksEachRequiredFieldAndSendsNothing() {
        init();
        PayParams params = new PayParams();
        Runnable[] fills = {() -> params.setRoleName("令狐冲"), () -> params.setServerName("笑傲江湖"),
                () -> params.setRoleLevel(9), () -> params.setRoleId("r1"), () -> params.setServerId("1"),
                () -> params.setProductId("p1"), () -> params.setProductName("钻石"), () -> params.setProductDesc("钻石")};
        for (Runnable fill : fills) {
            JHApi.Pay(activity, params);
            fill.run();
        }
        JHApi.Pay(activity, params);
        assertEquals(Arrays.asList("roleName 不能为空", "ServerName 不能为空", "RoleLevel 不能为空", "RoleId 不能为空",
                "ServerId 不能为空", "ProductId 不能为空", "ProductName 不能为空", "OrderID 不能为空", "OrderID 不能为空"), toasts());
        assertTrue(server.orders.isEmpty());
    }

    @Test
    public void userGameInfoReportsTheRoleToTheServerAndQuick() throws Exception {
        login();
        JHApi.UserGameInfo(activity, JHApi.CreateRole, role());
        await(() -> server.roles.containsKey("1/r1"));
        assertEquals("createRole", server.roles.get("1/r1").getString("eventType"));
        assertEquals("令狐冲", User.getInstance().getGameRoleInfo().getGameRoleName());
        assertTrue(User.getInstance().isCreateRole());

        JHApi.UserGameInfo(activity, JHApi.LevelUp, role().setRoleLevel(10));
        await(() -> server.roles.get("1/r1").optString("roleLevel").equals("10"));
        assertFalse(User.getInstance().isCreateRole());

        JHApi.UserGameInfo(activity, "dance", role());
        assertEquals("Type错误", toasts().get(toasts().size() - 1));
    }

    @Test
    public void userGameInfoChecksEachRequiredField() {
        init();
        JHUserInfo info = new JHUserInfo();
        Runnable[] fills = {() -> info.setRoleName("令狐冲"), () -> info.setRoleId("r1"), () -> info.setZoneId(1),
                () -> info.setZoneName("笑傲江湖"), () -> info.setBalanceName("钻石"), () -> info.setRoleLevel(9),
                () -> info.setVip(1), () -> info.setPower(100)};
        for (Runnable fill : fills) {
            JHApi.UserGameInfo(activity, JHApi.EnterServer, info);
            fill.run();
        }
        assertEquals(Arrays.asList("RoleName 不能为空", "RoleId 不能为空", "ZoneId 不能为空", "ZoneName 不能为空",
                "BalanceName 不能为空", "RoleLevel 不能为空", "Vip 不能为空", "power 不能为空"), toasts());
        assertTrue(server.roles.isEmpty());
    }

    @Test
    public void oldUserGameInfoChecksEachKeyOfTheRoleJson() throws Exception {
        init();
        JSONObject role = new JSONObject();
        String[][] keys = {{"rolename", "阿飞"}, {"roleid", "r1"}, {"zoneid", "3"}, {"zonename", "三区"},
                {"balancename", "元宝"}, {"type", "enterServer"}, {"balancenum", "10"}, {"rolelevel", "5"}, {"vip", "1"}, {"power", "1"}};
        for (String[] key : keys) {
            SDK.Get().OldUserGameInfo(role.toString());
            role.put(key[0], key[1]);
        }
        SDK.Get().OldUserGameInfo("{rolename");
        assertEquals(Arrays.asList("rolename 不能为空", "roleid 不能为空", "zoneid 不能为空", "zonename 不能为空",
                "balancename 不能为空", "type 不能为空", "balancenum 不能为空", "roleLevel 不能为空", "vip 不能为空",
                "power 不能为空", "角色信息上报失败，JSON数据有误"), toasts());
        assertTrue(server.roles.isEmpty());
    }

    @Test
    public void logoutAndExitAnswerThroughQuick() {
        init();
        JHApi.Logout(activity);
        JHApi.Exit(activity);
        assertEquals(Arrays.asList("init", "logout", "exit true"), calls);
    }

    @Test
    public void channelAndSupport() {
        assertEquals("QUICK", JHApi.GetChannel());
        assertTrue(JHApi.Support("logout"));
    }

    @Test
    public void stringResourceIdIsFoundByName() {
        assertEquals(R.string.app_name, GetResource.getResourceStringID(RuntimeEnvironment.getApplication(), "app_name"));
    }

    @Test
    public void stateOpensTheAgreementPage() {
        init();
        JHApi.State(activity, JHApi.PRIVACY_PROTECTION);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(StateActivity.class.getName(), intent.getComponent().getClassName());
        String url = intent.getStringExtra("url");
        assertTrue(url, url.endsWith("?appId=10086&channel=QUICK&type=2"));
        StateActivity state = Robolectric.buildActivity(StateActivity.class, intent).setup().get();
        WebView web = state.findViewById(state.getResources().getIdentifier("web", "id", state.getPackageName()));
        assertEquals(url, ((ShadowWebView) shadowOf(web)).getLastLoadedUrl());

        JHApi.State(activity, 3);
        assertEquals("Type 请传入 JHApi.USER_AGREEMENT 或者 JHApi.PRIVACY_PROTECTION", toasts().get(0));
    }

    @Test
    public void payCallBackMapsEachState() {
        init();
        for (int state = SDK.PLAY_SUCCESS; state <= SDK.PLAY_UNKNOWN; state++) {
            SDK.Get().PayCallBack(state, "cp" + state, "jh" + state, "msg");
        }
        assertEquals(Arrays.asList("init", "pay 0 {\"CPOrder\":\"cp0\",\"JHOrder\":\"jh0\"}", "pay 1 {\"CPOrder\":\"cp1\",\"JHOrder\":\"jh1\"}",
                "pay 2 {\"CPOrder\":\"cp2\",\"JHOrder\":\"jh2\"}", "pay 3 {\"CPOrder\":\"cp3\",\"JHOrder\":\"jh3\"}"), calls);
    }

    @Test
    public void signsWithHmacSha1() {
        assertEquals("rACKqycZvc+Rh18vurztR481BvU=", SignUtils.getSign("10086", "{}", "ext", "key"));
        assertEquals("de7c9b85b8b78aa6bc8a7a36f70a90701c9db4d9",
                SignUtils.getSign16("The quick brown fox jumps over the lazy dog", "key"));
    }

    @Test
    public void channelIdIsReadFromTheApkComment() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        File apk = File.createTempFile("app", ".apk");
        apk.deleteOnExit();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.setComment("HUAWEI01");
        }
        app.getApplicationInfo().sourceDir = apk.getPath();
        assertEquals("HUAWEI01", MCPTool.getChannelId(app, "", null));
        assertEquals("HUAWEI01", new JSONObject(PackageUtils.buildExt(app)).getString("channelId"));

        app.getApplicationInfo().sourceDir = new File(apk.getParent(), "missing.apk").getPath();
        assertEquals("QUICK", new JSONObject(PackageUtils.buildExt(app)).getString("channelId"));
    }
}
