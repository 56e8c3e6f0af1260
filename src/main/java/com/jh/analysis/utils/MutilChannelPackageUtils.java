/*
 * Reads the channel name from the public static CHANNEL field of com.jh.game.sdk.SdkConfig by
 * reflection, returning "BRAVITOR" when that class or field cannot be found or read.
 */
package com.jh.analysis.utils;

import java.lang.reflect.Field;

public class MutilChannelPackageUtils {
    /***读取 声明的个渠道名字常量***/
    public static String getChannelFromMeta() {
        String channelId = "";
        try {
            Class<?> aClass = Class.forName("com.jh.game.sdk.SdkConfig");
            Field field = aClass.getField("CHANNEL");
            // For a static field the object passed to get is ignored.
            channelId = field.get(aClass).toString();
        } catch (IllegalAccessException | ClassNotFoundException | NoSuchFieldException e) {
            channelId="BRAVITOR";
        }
        return channelId;
    }
    /***读取 声明的个渠道名字常量 END***/
}
