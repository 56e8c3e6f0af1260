/*
 * Account plugin contract that SDK drives for init, login, logout, exit, role reports and feature
 * queries. SDK calls init, login, logout, exit, both submit methods, isSupportMethod, getAppId,
 * getGameName and getOpenDialog. Of these, getAppId supplies the appId part of the address built
 * by SDK.OpenState. No method in SDK calls switchLogin, loginCustom, postGiftCode,
 * showAccountCenter, queryAntiAddiction or realNameRegister.
 */
package com.jh.game.sdk.plugin;

import com.jh.game.sdk.data.JHUserInfo;
import com.jh.game.sdk.data.UserExtraData;

public interface IUser {

    /**
     * Constants
     */
    public final static int PLUGIN_TYPE = 1;

    /**
     * 登录
     */
    public void login();

    /**
     * 初始化
     */
    public void init();

    /**
     * 注销
     */
    public void logout();

    /**
     * 切换账号
     */
    public void switchLogin();

    /**
     * 退出游戏
     */
    public void exit();

    /**
     * 提交用户扩展数据（角色数据）
     */
    public void submitExtraData(UserExtraData extraData);

    /**
     * 上报登录给的角色信息
     */
    public void submitUserInfo(String ServerName, JHUserInfo user);

    /**
     * 判断平台的支持功能，是否存在该功能的接口
     *
     * @return True：支持该功能；反之False
     */
    public boolean isSupportMethod(String name);

    /**
     * 判断是否开启游戏启动页弹窗
     */
    public boolean getOpenDialog();


    /**
     * 获取游戏名称
     */
    public String getGameName();

    /**
     * 自定义登录方式
     */
    public void loginCustom(String params);

    /**
     * 提交礼包码
     */
    public void postGiftCode(String channel);

    /**
     * 获取对应的appId
     */
    public String getAppId();

    /**
     * 打开账号中心
     */
    public boolean showAccountCenter();

    /**
     * 查询防沉迷信息
     */
    public void queryAntiAddiction();

    /**
     * 实名注册
     */
    public void realNameRegister();
}
