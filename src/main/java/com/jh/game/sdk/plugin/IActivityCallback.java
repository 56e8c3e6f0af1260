/*
 * Host Activity events that SDK forwards one for one to whatever implementation sits in its
 * iActivityCallback field, each as the host calls it.
 */
package com.jh.game.sdk.plugin;

import android.content.Intent;

public interface IActivityCallback {

    public void onActivityResult(int requestCode, int resultCode, Intent data);

    public void onCreate();

    public void onStart();

    public void onPause();

    public void onResume();

    public void onNewIntent(Intent intent);

    public void onStop();

    public void onDestroy();

    public void onRestart();

    public void onBackPressed();

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults);


}
