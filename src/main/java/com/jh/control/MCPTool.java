package com.jh.control;

import android.content.Context;

import java.util.zip.ZipFile;

/**
 * 多渠道打包：渠道号由打包工具写在 APK 文件的 zip 注释中
 */
public class MCPTool {

    /**
     * @param prefix 注释中渠道号之前的前缀
     * @param defValue 没有渠道号时返回的默认值
     */
    public static String getChannelId(Context context, String prefix, String defValue) {
        try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
            String comment = apk.getComment();
            if (comment != null && comment.startsWith(prefix) && comment.length() > prefix.length()) {
                return comment.substring(prefix.length()).trim();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defValue;
    }
}
