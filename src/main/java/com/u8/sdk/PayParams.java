package com.u8.sdk;

/**
 * U8 接口的支付参数
 */
public class PayParams extends com.jh.game.sdk.data.PayParams {
}
