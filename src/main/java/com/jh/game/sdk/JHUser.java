package com.jh.game.sdk;

import com.jh.game.sdk.data.JHUserInfo;
import com.jh.game.sdk.data.UserExtraData;
import com.jh.game.sdk.plugin.IUser;

import java.util.Arrays;

public class JHUser implements IUser {

    @Override
    public void login() {
        FusionSDK.getInstance().Login();
    }

    @Override
    public void init() {
        FusionSDK.getInstance().Init();
    }

    @Override
    public void logout() {
        FusionSDK.getInstance().Logout();
    }

    @Override
    public void switchLogin() {
        FusionSDK.getInstance().Logout();
    }

    @Override
    public void exit() {
        FusionSDK.getInstance().Exit();
    }

    @Override
    public void submitExtraData(UserExtraData extraData) {
        FusionSDK.getInstance().SubmitExtraData(extraData.getServerName());
    }

    @Override
    public void submitUserInfo(String ServerName, JHUserInfo user) {
        FusionSDK.getInstance().SubmitUserInfo(ServerName, user);
    }

    @Override
    public boolean isSupportMethod(String name) {
        return !Arrays.asList("loginCustom", "postGiftCode", "showAccountCenter", "queryAntiAddiction", "realNameRegister").contains(name);
    }

    @Override
    public boolean getOpenDialog() {
        return false;
    }

    @Override
    public String getGameName() {
        return SdkConfig.GameName;
    }

    @Override
    public void loginCustom(String params) {
    }

    @Override
    public void postGiftCode(String channel) {
    }

    @Override
    public String getAppId() {
        return SdkConfig.JHAppId;
    }

    @Override
    public boolean showAccountCenter() {
        return false;
    }

    @Override
    public void queryAntiAddiction() {
    }

    @Override
    public void realNameRegister() {
    }
}
