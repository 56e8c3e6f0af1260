package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

/** Stand-in for the Quick channel SDK (a sign-in and billing service): only what the JH SDK calls. */
public interface SwitchAccountNotifier {
    void onSuccess(UserInfo userInfo);
    void onCancel();
    void onFailed(String message, String trace);
}
