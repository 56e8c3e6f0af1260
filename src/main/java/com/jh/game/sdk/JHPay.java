/*
 * Pay plugin for the QUICK channel: isSupportMethod answers true for any name, and each pay
 * request is forwarded to the FusionSDK singleton.
 */
package com.jh.game.sdk;

import android.app.Activity;

import com.jh.game.sdk.data.PayParams;
import com.jh.game.sdk.plugin.IPay;

public class JHPay implements IPay {

    public JHPay() {

    }
    public JHPay(Activity activity) {

    }

    @Override
    public boolean isSupportMethod(String s) {

        return true;
    }

    @Override
    public String getChannel() {
        return "QUICK";
    }

    @Override
    public void pay(PayParams payParams) {

        FusionSDK.getInstance().Pay(payParams);

    }
}
