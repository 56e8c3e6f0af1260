package mygame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.u8.sdk.DefaultU8SDKListener;
import com.u8.sdk.U8SDK;
import com.u8.sdk.plugin.U8User;

/**
 * 游戏的 Activity：初始化 SDK，并把 SDK 的回调交给 JavaFuncs（画面由引擎绘制）
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        U8SDK.getInstance().setSDKListener(new DefaultU8SDKListener() {
            @Override
            public void onLoginResult(String result) {
                JavaFuncs.onLoginResult(result);
            }

            @Override
            public void onLogout() {
                JavaFuncs.logoutBack();
                U8User.getInstance().login();
            }
        });
        U8SDK.getInstance().init(this);
        U8SDK.getInstance().onCreate();
    }

    @Override
    protected void onStart() {
        U8SDK.getInstance().onStart();
        super.onStart();
    }

    @Override
    protected void onPause() {
        U8SDK.getInstance().onPause();
        JavaFuncs.closeAllSound();
        super.onPause();
    }

    @Override
    protected void onResume() {
        U8SDK.getInstance().onResume();
        JavaFuncs.openAllSound();
        super.onResume();
    }

    @Override
    public void onNewIntent(Intent intent) {
        U8SDK.getInstance().onNewIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    protected void onStop() {
        U8SDK.getInstance().onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        U8SDK.getInstance().onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        U8SDK.getInstance().onRestart();
        super.onRestart();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        U8SDK.getInstance().onActivityResult(requestCode, resultCode, intent);
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        U8SDK.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
    }
}
