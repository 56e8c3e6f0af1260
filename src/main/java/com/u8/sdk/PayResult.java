package com.u8.sdk;

/**
 * 支付结果：retCode 为 sucess、fail 或 quit，extension 为CP订单号
 */
public class PayResult {
    private final String retCode;
    private final String extension;

    public PayResult(String retCode, String extension) {
        this.retCode = retCode;
        this.extension = extension;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getExtension() {
        return extension;
    }
}
