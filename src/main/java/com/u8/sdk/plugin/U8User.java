package com.u8.sdk.plugin;

import com.jh.game.sdk.fusion.SDK;
import com.u8.sdk.UserExtraData;

/**
 * U8 用户接口，转发给 com.jh.game.sdk.fusion.SDK
 */
public class U8User {

    private static U8User instance;
    private String lastRole;

    public static U8User getInstance() {
        if (instance == null) {
            instance = new U8User();
        }
        return instance;
    }

    public void login() {
        SDK.Get().Login();
    }

    public void logout() {
        SDK.Get().Logout();
    }

    public void switchLogin() {
        SDK.Get().user.switchLogin();
    }

    public void exit() {
        SDK.Get().Exit();
    }

    public void submitExtraData(UserExtraData extraData) {
        lastRole = extraData.getServerName();
        SDK.Get().OldUserGameInfo(extraData.getServerName());
    }

    public boolean isSupport(String name) {
        return SDK.Get().Support(name);
    }

    /**
     * 最后一次提交的角色信息Json
     */
    String getLastRole() {
        return lastRole;
    }
}
