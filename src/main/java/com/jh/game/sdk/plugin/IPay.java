/*
 * Payment plugin contract: SDK.Pay hands it checked parameters, and SDK.GetChannel reads the
 * channel name from it.
 */
package com.jh.game.sdk.plugin;

import com.jh.game.sdk.data.PayParams;

public interface IPay {

    /**
     * Constants
     */
    public final static int PLUGIN_TYPE = 2;


    /**
     * 返回渠道的名称
     */
    public String getChannel();

    /**
     * 支付
     */
    public void pay(PayParams payParams);

    /**
     * 判断平台的支持功能，是否存在该功能的接口
     *
     * @return True：支持该功能；反之False
     */
    public boolean isSupportMethod(String name);
}
