/*
 * Reads the app's own package metadata, such as its label, signing-certificate digest, name and
 * version, and buildExt combines it with DeviceUtils and SimInfoUtils values into one JSON string.
 * The static channelId decides the channel in buildExt when callers have set it to something other
 * than null, "0" or "null". Otherwise the channel comes from MCPTool, falling back to
 * MutilChannelPackageUtils' meta value when MCPTool gives null. The class also joins a map into
 * sorted key=value pairs and reads and writes strings in the default SharedPreferences.
 */
package com.jh.control;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.preference.PreferenceManager;

import com.jh.analysis.utils.MutilChannelPackageUtils;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PackageUtils {
	/**
	 * Public and unsynchronized, so any caller may overwrite it, and buildExt reads whatever value
	 * is current.
	 */
	public static String channelId;
	
	/**
	 * Locks on PackageUtils.class and returns null on failure. For example, when labelRes is 0
	 * because the label is a literal string, getString throws and null is returned.
	 */
	public synchronized static String getAppName(Context context) {
		String appName = null;
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pinfo = pm.getPackageInfo(context.getPackageName(), 0);
			ApplicationInfo ai = pinfo.applicationInfo;
			int labelResId = ai.labelRes;
			appName = context.getResources().getString(labelResId);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return appName;
	}

	/**
	 * Same digest as DeviceUtils.getSign: lowercase MD5 hex of the first signer, or "" on failure.
	 */
	public static String getSign(Context context) {
		String sign = "";
		try {
			String pkgName = context.getPackageName();
			PackageManager pm = context.getPackageManager();
			PackageInfo sinfo = pm.getPackageInfo(pkgName,
					PackageManager.GET_SIGNATURES);
			Signature paSignature[] = sinfo.signatures;
			byte[] str = paSignature[0].toByteArray();
			MessageDigest msgDigest = MessageDigest.getInstance("MD5");
			msgDigest.update(str);
			byte[] digest = msgDigest.digest();
			for (int i = 0; i < digest.length; i++) {
				String result = Integer.toHexString(0xff & digest[i]);
				if (result.length() == 1) {
					sign += "0" + result;
				} else {
					sign += result;
				}
			}
			sign = sign.toLowerCase(Locale.ENGLISH);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sign;
	}

	/**
	 * A null context gives "" instead of throwing.
	 */
	public static String getPackageName(Context context) {
		String pkgName = "";
		if (context != null) {
			pkgName = context.getPackageName();
		}
		return pkgName;
	}

	public static String getVersionName(Context context) {
		String verName = "";
		try {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(
					context.getPackageName(), 0);
			verName = packageInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return verName;
	}

	public static String getVersionCode(Context context) {
		String version = "";
		try {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(
					context.getPackageName(), 0);
			// The int version code is turned into text, so 12 becomes "12", and "" is returned on
			// failure.
			version = "" + packageInfo.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return version;
	}
	public static String buildExt(Context context){
		JSONObject ext = new JSONObject();
		try {
			// The imei1 and imsi1 keys are put with empty values first so they are always present
			// even when the lists below are null or empty.
			ext.put("sdkVersion", "");
			ext.put("osVersion", DeviceUtils.getOSVersion());
			ext.put("manufacturer", DeviceUtils.getManufacturer());
			// Joins brand and model with a pipe, for example "Acme|X1".
			ext.put("brand", DeviceUtils.getBrand() + "|" + DeviceUtils.getModel());
			ext.put("androidId", DeviceUtils.getAndroidId(context));
			ext.put("imei1", "");
			ext.put("imsi1", "");
			List<String> imeiList = SimInfoUtils.getImeiList(context);
			if (imeiList != null && !imeiList.isEmpty()){
				// The second keys are added only when there are exactly two entries. A list with
				// one entry, or with three or more, gives only the first value.
				if (imeiList.size() == 2) {
					ext.put("imei1", imeiList.get(0));
					ext.put("imei2", imeiList.get(1));
				}else {
					ext.put("imei1", imeiList.get(0));
				}
			}
			List<String> imsiList = SimInfoUtils.getImsiList(context);
			if (imsiList != null && !imsiList.isEmpty()){
				if (imsiList.size() == 2) {
					ext.put("imsi1", imsiList.get(0));
					ext.put("imsi2", imsiList.get(1));
				}else {
					ext.put("imsi1", imsiList.get(0));
				}
			}
			ext.put("mac", "0:0:0:0");
			ext.put("platform", 2);
			ext.put("apkSign", getSign(context));
			ext.put("packageName", getPackageName(context));
			/* 获取channelId */   
			if (channelId != null && !channelId.equals("0") && !channelId.equals("null")) {
				ext.put("channelId", channelId);
			} else {
				// When MCPTool yields non-null, a second call with the same arguments supplies the
				// value that is stored.
				if (MCPTool.getChannelId(context, "", null) == null) {
					ext.put("channelId", MutilChannelPackageUtils.getChannelFromMeta());
				} else {
					ext.put("channelId", MCPTool.getChannelId(context, "", null));
				}
			}
			
			ext.put("YDAccountUserId", "");
			ext.put("appVersion", getVersionName(context));
			ext.put("appVersionCode", getVersionCode(context));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ext.toString();
	}

	/**
	 * Sorts entries by their String keys and joins them as key=value with "&", so {b=2, a=1} gives
	 * "a=1&b=2" and an empty map gives "". Keys must be Strings or the cast fails, null values
	 * print as "null", and nothing is URL-encoded.
	 */
	public static String mapToString(HashMap map) {
		List list = new ArrayList(map.entrySet());

		Collections.sort(list, new Comparator<Object>() {
			@SuppressWarnings("unchecked")
			public int compare(Object obj1, Object obj2) {
				Map.Entry<String, Object> ent1 = (Map.Entry<String, Object>) obj1;
				Map.Entry<String, Object> ent2 = (Map.Entry<String, Object>) obj2;
				return ent1.getKey().compareTo(ent2.getKey());
			}
		});
		StringBuffer s = new StringBuffer();
		for (Iterator<Map.Entry<String, Object>> iter = list.iterator(); iter
				.hasNext();) {
			Map.Entry<String, Object> ent = iter.next();
			s.append(ent.getKey() + "=" + ent.getValue());
			s.append("&");
		}
		String result = s.toString();
		return result.length() > 0 ? result.substring(0, result.length() - 1) : result; // 去掉末尾的&号
	}

	public static void setPrefString(Context ctx, String key, String value) {
		if (ctx == null)
			return;
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(ctx);
		// commit writes synchronously and blocks until the preference is saved.
		settings.edit().putString(key, value).commit();
	}

	/**
	 * A null context, or a missing key, returns defValue.
	 */
	public static String getPrefString(Context ctx, String key, String defValue) {
		if (ctx == null)
			return defValue;
		String value = defValue;
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(ctx);
		value = settings.getString(key, defValue);
		return value;
	}
}
