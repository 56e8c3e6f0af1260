package com.u8.sdk;

/**
 * U8 接口的回调
 */
public interface IU8SDKListener {
    void onInitResult(InitResult result);

    void onLoginResult(String result);

    void onLogout();

    void onPayResult(PayResult result);

    void onSwitchAccount();

    void onSwitchAccount(String token);
}
