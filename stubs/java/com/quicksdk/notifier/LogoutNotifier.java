package com.quicksdk.notifier;

/** Stand-in for the Quick channel SDK (a sign-in and billing service): only what the JH SDK calls. */
public interface LogoutNotifier {
    void onSuccess();
    void onFailed(String message, String trace);
}
