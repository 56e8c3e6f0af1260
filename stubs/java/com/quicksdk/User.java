package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

/**
 * Stand-in for the Quick channel SDK (a sign-in and billing service): login signs in a local
 * account of this app, logout answers the logout notifier, and the last role given is kept.
 * switchAccount stands for the floating window: the user switches to another local account of
 * this app, and the switch-account notifier hears it.
 */
public class User {

    private static final User instance = new User();

    private GameRoleInfo gameRoleInfo;
    private boolean createRole;

    public static User getInstance() {
        return instance;
    }

    public void login(Activity activity) {
        String uid = "q" + Integer.toHexString(activity.getPackageName().hashCode());
        QuickSDK.getInstance().loginNotifier.onSuccess(new UserInfo(uid, "quick_" + uid));
    }

    public void switchAccount(Activity activity) {
        String uid = "q" + Integer.toHexString(activity.getPackageName().hashCode()) + "b";
        QuickSDK.getInstance().switchAccountNotifier.onSuccess(new UserInfo(uid, "quick_" + uid));
    }

    public void logout(Activity activity) {
        QuickSDK.getInstance().logoutNotifier.onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
        gameRoleInfo = roleInfo;
        createRole = isCreateRole;
    }

    public GameRoleInfo getGameRoleInfo() {
        return gameRoleInfo;
    }

    public boolean isCreateRole() {
        return createRole;
    }
}
