package com.u8.sdk;

import android.content.Context;
import android.content.res.Configuration;

import com.jh.game.sdk.JHApplication;

/**
 * U8 游戏的 Application：设置 SDK 插件，并把生命周期转发给实现了 IApplicationListener 的 Application
 */
public class U8Application extends JHApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        if (this instanceof IApplicationListener) {
            ((IApplicationListener) this).onProxyCreate();
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        if (this instanceof IApplicationListener) {
            ((IApplicationListener) this).onProxyAttachBaseContext(this, base);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this instanceof IApplicationListener) {
            ((IApplicationListener) this).onProxyConfigurationChanged(newConfig);
        }
    }
}
