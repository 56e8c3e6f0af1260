package com.u8.sdk;

/**
 * IU8SDKListener 的空实现，游戏按需重写
 */
public class DefaultU8SDKListener implements IU8SDKListener {
    @Override
    public void onInitResult(InitResult result) {
    }

    @Override
    public void onLoginResult(String result) {
    }

    @Override
    public void onLogout() {
    }

    @Override
    public void onPayResult(PayResult result) {
    }

    @Override
    public void onSwitchAccount() {
    }

    @Override
    public void onSwitchAccount(String token) {
    }
}
