package com.jh.game.sdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.jh.control.GetResource;

/**
 * 用户协议、隐私保护页面
 */
public class StateActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(GetResource.getResourceLayoutID(this, "jh_activity_state"));
        WebView web = findViewById(GetResource.getResourceID(this, "web"));
        web.loadUrl(getIntent().getStringExtra("url"));
    }
}
