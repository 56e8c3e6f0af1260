package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

/**
 * Stand-in for the Quick channel SDK's billing: every order stays unpaid (the pay notifier's
 * failure) unless a test's own call to setPaid(true) made the stand-in pay. The last order is kept.
 */
public class Payment {

    private static final Payment instance = new Payment();

    private boolean paid;
    private OrderInfo orderInfo;

    public static Payment getInstance() {
        return instance;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        this.orderInfo = orderInfo;
        if (paid) {
            QuickSDK.getInstance().payNotifier.onSuccess("quick-" + orderInfo.getCpOrderID(), orderInfo.getCpOrderID(), "");
        } else {
            QuickSDK.getInstance().payNotifier.onFailed(orderInfo.getCpOrderID(), "未支付", "");
        }
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }
}
