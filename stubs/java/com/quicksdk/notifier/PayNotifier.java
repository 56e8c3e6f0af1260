package com.quicksdk.notifier;

/** Stand-in for the Quick channel SDK (a sign-in and billing service): only what the JH SDK calls. */
public interface PayNotifier {
    void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams);
    void onCancel(String cpOrderID);
    void onFailed(String cpOrderID, String message, String trace);
}
