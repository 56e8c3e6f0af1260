/*
 * Reads app metadata from PackageManager: name, signing certificate digest, package name and
 * version. buildExt combines this with DeviceUtils, SimInfoUtils and channel lookups into one JSON
 * string. The class also offers sorted key=value serialization of a map and default
 * SharedPreferences access. Most getters catch exceptions and return "" (getAppName returns null),
 * so callers receive empty fields instead of errors.
 */
package com.jh.analysis.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.preference.PreferenceManager;

import com.jh.control.MCPTool;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PackageUtils {
    // 获取应用名称
    public synchronized static String getAppName(Context context) {
        try {
            // labelRes is 0 when the label is not a string resource; getString then throws, which
            // the catch turns into null.
            return context.getResources().getString(
                    context.getPackageManager().getPackageInfo(
                            context.getPackageName(), 0).applicationInfo.labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    // 获取包签名
    public static String getSign(Context context) {
        String sign = "";
        try {
            String packageName = context.getPackageName();

            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Signature[] sigs = packageInfo.signatures;
            // Only the first signature is hashed; the MD5 of its certificate bytes becomes the
            // result.
            Signature sig = sigs[0];
            byte cert[] = sig.toByteArray();
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(cert);
            byte result[] = md5.digest();
            String bi = "";
            for (int i = 0; i < result.length; i++) {
                // Masking with 0xFF stops negative bytes from sign-extending, and the zero pad
                // keeps two digits per byte, giving 32 hex characters.
                String hx = Integer.toHexString(0xFF & result[i]);
                if (hx.length() == 1) {
                    bi = bi + "0" + hx;
                } else {
                    bi = bi + hx;
                }
            }
            sign = bi.toLowerCase(Locale.ENGLISH);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sign;
    }

    // 获取包名
    public static String getPackageName(Context context) {
        String packageName = "";
        if (context != null) {
            packageName = context.getPackageName();
        }
        return packageName;
    }

    // 获取应用版本名
    public static String getVersionName(Context context) {
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    // 获取应用版本号
    public static String getVersionCode(Context context) {
        String versionCode = "";
        try {
            versionCode = ""
                    + context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }


    // 将ext扩展信息转为json字符串
    public static String buildExt(Context context) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("sdkVersion", "");
            obj.put("osVersion", DeviceUtils.getOSVersion());
            obj.put("manufacturer", DeviceUtils.getManufacturer());
            obj.put("brand", DeviceUtils.getBrand() + "|" + DeviceUtils.getModel());
            obj.put("androidId", DeviceUtils.getAndroidId(context));
            // imei1 and imsi1 are set to "" first so the keys are present even with no SIM data;
            // the second slot is added only when exactly two values come back, and with three or
            // more only the first is used.
            obj.put("imei1", "");
            obj.put("imsi1", "");
            List<String> imeiList = SimInfoUtils.getImeiList(context);
            if (imeiList != null && !imeiList.isEmpty()) {
                if (imeiList.size() == 2) {
                    obj.put("imei1", imeiList.get(0));
                    obj.put("imei2", imeiList.get(1));
                } else {
                    obj.put("imei1", imeiList.get(0));
                }
            }
            List<String> imsiList = SimInfoUtils.getImsiList(context);
            if (imsiList != null && !imsiList.isEmpty()) {
                if (imsiList.size() == 2) {
                    obj.put("imsi1", imsiList.get(0));
                    obj.put("imsi2", imsiList.get(1));
                } else {
                    obj.put("imsi1", imsiList.get(0));
                }
            }
            obj.put("mac", "");
            obj.put("platform", 2);
            obj.put("apkSign", getSign(context));

            obj.put("packageName", getPackageName(context));

            // An MCPTool result that is null falls back to the reflected channel constant; the
            // lookup is called a second time to store its value.
            if (MCPTool.getChannelId(context, "", null) == null) {
                obj.put("channelId", MutilChannelPackageUtils.getChannelFromMeta());
            } else {
                obj.put("channelId", MCPTool.getChannelId(context, "", null));
            }
            obj.put("YDAccountUserId", "");
            obj.put("appVersion", getVersionName(context));
            obj.put("appVersionCode", getVersionCode(context));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    /**
     * Builds a query-style string ordered by key: {b=2, a=1} gives "a=1&b=2". Keys must be
     * non-null Strings, or the cast in compare fails.
     */
    public static String mapToString(HashMap map) {
        List<Map.Entry<String, Object>> infoIds = new ArrayList<Map.Entry<String, Object>>(map.entrySet());
        // 排序
        Collections.sort(infoIds, new Comparator<Map.Entry<String, Object>>() {
            public int compare(Map.Entry<String, Object> o1, Map.Entry<String, Object> o2) {
                return o1.getKey().compareTo(o2.getKey());
            }
        });

        StringBuffer stringBuffer = new StringBuffer();
        for (Map.Entry<String, Object> infoId : infoIds) {
            stringBuffer.append(infoId.getKey() + "=" + infoId.getValue());
            stringBuffer.append("&");
        }
        String result = stringBuffer.toString();
        // Removes the trailing '&'; an empty map yields "".
        if (result.length() > 0) result = result.substring(0, result.length() - 1);

        return result;
    }

    public static void setPrefString(Context context, String key, String value) {
        if (context == null) {
            return;
        }
        // commit writes synchronously on the calling thread; a null context stores nothing.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
    }

    public static String getPrefString(Context context, String key, String defaultVal) {
        if (context == null) {
            return defaultVal;
        }
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultVal);
    }
}
