package mygame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jh.SdkTestCase;
import com.quicksdk.User;

import java.util.Arrays;

import layaair.game.browser.ConchJNI;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** The calls of a LayaAir game's script to JavaFuncs, in mygame.MainActivity under mygame.MyApplication. */
@Config(application = MyApplication.class)
public class GameTest extends SdkTestCase {

    private static final String ROLE = "{\"rolename\":\"阿飞\",\"roleid\":\"r1\",\"zoneid\":3,\"zonename\":\"三区\",\"balancename\":\"元宝\","
            + "\"balancenum\":10,\"rolelevel\":5,\"vip\":1,\"power\":100,\"type\":\"createRole\"}";
    private static final String PAY = "{\"productID\":\"p1\",\"orderId\":\"cp1\",\"price\":600,\"productName\":\"元宝\",\"extParmas\":\"x\"}";

    private ActivityController<MainActivity> game;

    @Before
    public void startGame() {
        JavaFuncs.userId = "";
        JavaFuncs.isLogin = false;
        JavaFuncs.isLogout = false;
        game = start(MainActivity.class);
    }

    private void login() {
        JavaFuncs.login();
        await(() -> !JavaFuncs.userId.isEmpty());
    }

    private String lastToast() {
        return toasts().get(toasts().size() - 1);
    }

    @Test
    public void loginFillsTheUserData() throws Exception {
        login();
        JSONObject user = new JSONObject(JavaFuncs.getUserData());
        assertEquals("100001", user.getString("userId"));
        assertEquals(server.accounts.values().iterator().next().getString("userName"), user.getString("userKey"));
        assertEquals("QUICK", user.getString("channel"));
    }

    @Test
    public void submitExtraDataReportsTheRole() throws Exception {
        login();
        JavaFuncs.submitExtraData(ROLE);
        await(() -> server.roles.containsKey("3/r1"));
        assertEquals("阿飞", User.getInstance().getGameRoleInfo().getGameRoleName());
        assertTrue(User.getInstance().isCreateRole());

        JavaFuncs.submitExtraData(new JSONObject(ROLE).put("zoneid", "").toString());
        assertEquals("zoneid 不能为空", lastToast());
    }

    @Test
    public void payAfterTheRoleOrdersWithThatRole() throws Exception {
        login();
        JavaFuncs.pay(PAY);
        assertEquals("roleName 不能为空", lastToast());
        assertTrue(server.orders.isEmpty());

        JavaFuncs.submitExtraData(ROLE);
        JavaFuncs.pay(PAY);
        await(() -> ShadowLog.getLogsForTag("JH-CallBack-CP").stream().anyMatch(log -> log.msg.contains("支付失败  CPOrder：cp1")));
        JSONObject order = server.orders.values().iterator().next();
        assertEquals("r1", order.getString("roleId"));
        assertEquals("3", order.getString("serverId"));
        assertEquals("x", order.getString("reservedParams"));
    }

    @Test
    public void logoutAndSwitchAccountLogInAgain() {
        login();
        JavaFuncs.onLogout();
        assertEquals(Arrays.asList("window.switchAccount=true;window.gameSwicthAccount.call();"), ConchJNI.scripts);
        await(() -> !JavaFuncs.isLogout && !JavaFuncs.userId.isEmpty());

        JavaFuncs.onSwitchAccount();
        assertEquals("", JavaFuncs.userId);
        await(() -> !JavaFuncs.isLogout && !JavaFuncs.userId.isEmpty());
        assertEquals(2, ConchJNI.scripts.size());
    }

    @Test
    public void switchInQuicksFloatingWindowSignsInTheOtherAccount() {
        login();
        String first = JavaFuncs.userId;
        User.getInstance().switchAccount(game.get());
        await(() -> !JavaFuncs.userId.isEmpty() && !JavaFuncs.userId.equals(first));
        assertEquals(Arrays.asList("window.switchAccount=true;window.gameSwicthAccount.call();"), ConchJNI.scripts);
        assertEquals(2, server.accounts.size());
    }

    @Test
    public void pauseAndResumeSwitchTheSound() {
        login();
        game.pause().resume();
        assertEquals(Arrays.asList("window.closeAllSound.call();", "window.openAllSound.call();"), ConchJNI.scripts);
    }
}
