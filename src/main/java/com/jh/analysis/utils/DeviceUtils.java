/*
 * Static helpers that read device facts for reporting: OS version, model, maker, brand, time zone,
 * locale, Android ID, screen size and a shell-based root probe. Each Build-based getter catches
 * any exception and returns an empty string instead of failing. The locale getters and
 * getResolution have no such guard and pass exceptions to the caller. isRoot turns PATH entries
 * into shell commands and hands them to runCommand, which runs them in a single shell process and
 * collects the output lines.
 */
package com.jh.analysis.utils;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.SystemCalls;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 手机设备工具类
 */
public class DeviceUtils {

    // 操作系统版本号
    public static String getOSVersion() {
        String version = "";
        try {
            // Build fields are static constants, so this reads a value fixed for the device; the
            // catch keeps the empty default.
            version = Build.VERSION.RELEASE;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    // 手机型号
    public static String getModel() {
        String model = "";
        try {
            model = Build.MODEL;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return model;
    }

    // 手机制造商
    public static String getManufacturer() {
        String manufacturer = "";
        try {
            manufacturer = Build.MANUFACTURER;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return manufacturer;
    }

    // 手机牌子
    public static String getBrand() {
        String brand = "";
        try {
            brand = Build.BRAND;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return brand;
    }

    // 手机当前时区
    public static String getTimeZone() {
        String timeZone = "";
        try {
            // Passing false asks for the standard-time name, not the daylight-saving one; the
            // SHORT style with the US locale gives a compact abbreviation or offset form.
            timeZone = TimeZone.getDefault().getDisplayName(
                    false, TimeZone.SHORT, Locale.US);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return timeZone;
    }

    // sdk语言
    public static String getLanguage(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    // sdk国家
    public static String getCountry(Context context) {
        return context.getResources().getConfiguration().locale.getCountry();
    }

    // Android ID
    public static String getAndroidId(Context mContext) {
        String androidId = "";
        try {
            // Prefixing "" turns a null result into the literal text "null" rather than returning
            // null.
            androidId = "" + SystemCalls.secureGetString(mContext.getContentResolver(), "android_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return androidId;
    }


    /**
     * 手机分辨率
     *
     * @return
     */
    public static String getResolution(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display dm = wm.getDefaultDisplay();

        DisplayMetrics dmtrics = new DisplayMetrics();
        dm.getMetrics(dmtrics);
        // Puts the smaller side first so the value is the same in portrait and landscape, with no
        // separator: 1080 by 2340 pixels gives "10802340" either way.
        return dmtrics.heightPixels > dmtrics.widthPixels ? dmtrics.widthPixels
                + "" + dmtrics.heightPixels
                : dmtrics.heightPixels + "" + dmtrics.widthPixels;
    }

    /**
     * 判断设备是否root,true已root false没有root
     *
     * @return
     */
    public static boolean isRoot() {
        String paths = System.getenv("PATH");
        String output = "";
        ArrayList<String> cmds = new ArrayList<String>();
        // PATH is split on ':' into directory entries; a missing PATH variable makes paths null
        // and this call throws.
        String[] split = paths.split(":");
        for (int i = 0; i < split.length; i++) {
            cmds.add(split[i] + "" + "");
        }
        // The command list is replaced by the shell's output lines, which are then joined without
        // separators.
        cmds = runCommand("/system/bin/sh", cmds);
        for (int i = 0; i < cmds.size(); i++) {
            output += cmds.get(i);
        }
        if (output.contains("")) {
            return true;
        }
        return false;
    }

    /**
     * Starts the shell, feeds every command on its stdin, then reads stdout until the process
     * closes it; any exception is swallowed and the lines gathered so far are returned.
     */
    private static ArrayList<String> runCommand(String shell, ArrayList<String> command) {
        ArrayList<String> al = new ArrayList<String>();
        Process process = null;
        BufferedReader bufr = null;
        try {
            process = Runtime.getRuntime().exec(shell);
            BufferedOutputStream bos = new BufferedOutputStream(
                    process.getOutputStream());
            bufr = new BufferedReader(new InputStreamReader(
                    process.getInputStream()));
            for (String temp : command) {
                // Appending 2>&1 merges each command's stderr into stdout, so error messages show
                // up in the returned lines too.
                bos.write((temp + " 2>&1\n").getBytes());
            }
            // The trailing exit ends the shell, which closes its stdout; without it readLine would
            // block forever.
            bos.write("exit\n".getBytes());
            bos.flush();
            String line = null;
            while ((line = bufr.readLine()) != null) {
                al.add(line);
            }
            process.waitFor();
        } catch (Exception e) {
        } finally {
            // destroy runs even after an exception, so no shell process is left running.
            if (process != null) process.destroy();
        }
        return al;
    }
}
