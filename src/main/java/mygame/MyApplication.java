/*
 * Application subclass of U8Application that also acts as its application listener, with empty
 * handlers for proxy creation, base-context attachment and configuration changes.
 */
package mygame;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.u8.sdk.IApplicationListener;
import com.u8.sdk.U8Application;

public class MyApplication extends U8Application implements IApplicationListener {


    @Override
    public void onProxyCreate() {
    }

    @Override
    public void onProxyAttachBaseContext(Application application, Context base) {

    }

    @Override
    public void onProxyConfigurationChanged(Configuration config) {

    }

}
