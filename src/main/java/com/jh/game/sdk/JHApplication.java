/*
 * Installs the fusion plugins at application start. attachBaseContext stores the base context in
 * SDK.Get(). onCreate then runs the parent application's setup and sets JHPay and JHUser as the
 * pay and user handlers and FusionSDK as the activity callback.
 */
package com.jh.game.sdk;

import android.content.Context;
import android.content.res.Configuration;

import com.jh.game.sdk.fusion.SDK;
import com.quicksdk.QuickSdkApplication;

/**
 * 此处需要在AndroidManifest 文件中的application 使用, 对应如下
 * <application
 * ...
 * android:name="com.jh.game.sdk.JHApplication"
 * ...
 * </application>
 * <p>
 * 如果项目中使用Application 请将对应的 上述Application 替换为 com.jh.game.sdk.JHApplication
 */
public class JHApplication extends QuickSdkApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        SDK.Get().pay = new JHPay();
        SDK.Get().user = new JHUser();
        SDK.Get().iActivityCallback = FusionSDK.getInstance();

    }

    public interface ApplicationOnCreate {
        void run();
    }

    public static ApplicationOnCreate applicationOnCreate;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // Runs before onCreate, so the context is already stored when the handlers are installed.
        SDK.Get().context = base;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

}
