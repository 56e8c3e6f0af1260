package com.jh.game.sdk;

import android.content.Context;

import com.jh.analysis.utils.FilesMap;

import java.util.HashMap;

/**
 * 融合SDK配置，从 assets/jh_config.properties 读取
 */
public class SdkConfig {

    public static final String CHANNEL = "QUICK";
    public static boolean IsTest = false;

    public static String JHAppId;
    public static String JHOpenKey;
    public static String JHProductNo;
    public static String GameName;
    public static String QuickProductCode;
    public static String QuickProductKey;

    public static String ACTIONG_DEVICE_ACTIVE;
    public static String ACTIONG_REPORTLOGIN;
    public static String ACTIONG_GETORDER;
    public static String ACTIONG_GAME_INFO;

    private static String Host;

    public interface InitListener {
        void results(boolean Succ);
    }

    public static void Init(Context context, boolean isTest) {
        HashMap<String, String> map = FilesMap.StringToMap(FilesMap.JM(context, "jh_config.properties"), "\n", "=");
        JHAppId = get(map, "JHAppId");
        JHOpenKey = get(map, "JHOpenKey");
        JHProductNo = get(map, "JHProductNo");
        GameName = get(map, "GameName");
        QuickProductCode = get(map, "QuickProductCode");
        QuickProductKey = get(map, "QuickProductKey");
        Host = get(map, isTest ? "JHTestHost" : "JHHost");
    }

    public static void getHttp(Context context, InitListener listener) {
        if (Host == null) {
            listener.results(false);
            return;
        }
        ACTIONG_DEVICE_ACTIVE = Host + "/device/active";
        ACTIONG_REPORTLOGIN = Host + "/user/login";
        ACTIONG_GETORDER = Host + "/order/create";
        ACTIONG_GAME_INFO = Host + "/role/report";
        listener.results(true);
    }

    private static String get(HashMap<String, String> map, String key) {
        String value = map.get(key);
        return value == null ? null : value.trim();
    }
}
