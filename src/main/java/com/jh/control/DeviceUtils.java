/*
 * Static helpers that read device and environment values from Build, TimeZone, the Context's
 * configuration, display metrics, the package manager and a shell process, and return them as
 * strings or a boolean. Most getters start from an empty string and return it unchanged when the
 * lookup throws, so callers get "" rather than an exception. getLanguage, getCountry,
 * getResolution and getDeviceId have no such catch. isRoot builds one shell command per PATH entry
 * and passes them to runCommand, which feeds them all to a single shell and collects every output
 * line. The methods share no state.
 */
package com.jh.control;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.provider.Settings.Secure;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.SystemCalls;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;

public class DeviceUtils {

	public static String getOSVersion(){
		String osVersion = "";
		try {
			osVersion = android.os.Build.VERSION.RELEASE;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return osVersion;
	}
	
	public static String getModel(){
		String model = "";
		try {
			model = android.os.Build.MODEL;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return model;
	}
	
	public static String getManufacturer(){
		String manufacturer = "";
		try {
			manufacturer = android.os.Build.MANUFACTURER;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return manufacturer;
	}
	
	public static String getBrand(){
		String brand = "";
		try {
			brand = android.os.Build.BRAND;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return brand;
	}
	
	public static String getTimeZone(){
		String timeZone = "";
		try {
			// Uses the short standard-time name, ignoring daylight saving, rendered in the US
			// locale so the result does not depend on the device language.
			timeZone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT, java.util.Locale.US);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return timeZone;
	}
	
	public static String getLanguage(Context context){
		return context.getResources().getConfiguration().locale.getLanguage();
	}
	
	public static String getCountry(Context context){
		return context.getResources().getConfiguration().locale.getCountry();
	}
	
	public static String getAndroidId(Context context){
		String androidId = "";
		try {
			// Concatenating with "" turns a null result into the four-character string "null"
			// rather than returning null.
			androidId = "" + SystemCalls.secureGetString(context.getContentResolver(),
					Secure.ANDROID_ID);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return androidId;
	}
	
	public static String getResolution(Context context) {
		Display display = ((WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		display.getMetrics(displayMetrics);

		String resolution = null;
		// Puts the shorter side first, so the result does not depend on orientation: a 1080-wide,
		// 1920-high portrait screen gives "1080x1920", and the same screen in landscape also gives
		// "1080x1920".
		if (displayMetrics.heightPixels > displayMetrics.widthPixels)
			resolution = displayMetrics.widthPixels + "x"
					+ displayMetrics.heightPixels;
		else
			resolution = displayMetrics.heightPixels + "x"
					+ displayMetrics.widthPixels;

		return resolution;
	}
//获得是否已经取得ROOT权限
	public static boolean isRoot(){
		String binPath = "/system/bin/sh";

		String paths = System.getenv("PATH");
		ArrayList<String> rawCmds = new ArrayList<String>();
		String[] ps = paths.split(":");
		for (int i = 0; i < ps.length; i++) {
			// For a PATH of "/sbin:/system/bin" this queues "ls -l /sbin/su" and "ls -l
			// /system/bin/su".
			rawCmds.add("ls -l " + ps[i] + "/su");
		}
		StringBuilder builder = new StringBuilder();
		ArrayList<String> lines = runCommand(binPath, rawCmds);
		for (int i = 0; i < lines.size(); i++) {
			builder.append(lines.get(i));
		}
		String output = builder.toString();

		// Matches only an ls listing of a setuid and setgid file owned by root with this exact
		// column spacing, so other ls output formats give false.
		if (output.contains("-rwsr-sr-x root     root")) {
			return true;
		}
		return false;
	}
	private static ArrayList<String>  runCommand(String binPath, ArrayList<String> rawCmds) {
		ArrayList<String> result = new ArrayList<String>();
		Process process = null;
		try {

			// A single shell process runs every queued command in order.
			process = Runtime.getRuntime().exec(binPath);
			BufferedOutputStream stdout = new BufferedOutputStream(
					process.getOutputStream());
			BufferedReader stdin = new BufferedReader(new InputStreamReader(
					process.getInputStream()));
			Iterator<String> iter = rawCmds.iterator();
			while(iter.hasNext()){
				String tmpCmd = iter.next();
				// Redirecting stderr into stdout means "not found" messages are read through the
				// same stream as the listings.
				stdout.write((tmpCmd + " 2>&1\n").getBytes());
			}

			// Without exit the shell would keep reading input, readLine would never return null,
			// and the loop below would not end.
			stdout.write("exit\n".getBytes());

			stdout.flush();
			String line = null;
			while (null != (line = stdin.readLine())) {
				result.add(line);
			}
			process.waitFor();
		} catch (Exception e) {
			// On any exception the lines collected so far are returned, possibly none, and finally
			// still destroys the process.
			return result;
		} finally {
			if (process != null) process.destroy();
		}
		return result;
	}

	/**
	 * Returns the MD5 digest of the first signing certificate as 32 hex characters, or "" when any
	 * step throws.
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
				// Masking with 0xff stops sign extension, so byte -1 gives "ff" rather than
				// "ffffffff", and a byte such as 0x0a gives "a", which is padded to "0a".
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
	
	public static String getDeviceId(Context context) {
		String deviceId = "";
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// As in getAndroidId, a null id becomes the string "null".
		deviceId = "" + SystemCalls.getDeviceId(telephonyManager);
		return deviceId;
	}
}
