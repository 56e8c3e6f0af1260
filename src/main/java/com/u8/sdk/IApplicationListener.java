package com.u8.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * 游戏的 Application 实现此接口，由 U8Application 转发生命周期
 */
public interface IApplicationListener {
    void onProxyCreate();

    void onProxyAttachBaseContext(Application application, Context base);

    void onProxyConfigurationChanged(Configuration config);
}
