package com.u8.sdk;

/**
 * 初始化结果，extension 为 {"initCode":1}
 */
public class InitResult {
    private final String extension;

    public InitResult(String extension) {
        this.extension = extension;
    }

    public String getExtension() {
        return extension;
    }
}
