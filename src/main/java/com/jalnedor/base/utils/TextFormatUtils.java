/*
 * Static string helpers for removing spaces and taking a path's suffix.
 */
package com.jalnedor.base.utils;

public class TextFormatUtils {

    public static String removeSpaces(String str) {
        // 替换任意多个空格为空字符串
        return str.replaceAll(" +", "");
    }

    /**
     * Returns from the last dot on, e.g. a/b.apk gives .apk; no dot gives the empty string.
     */
    public static String getFileExtension(String url) {
        if (url != null && !url.isEmpty() && url.lastIndexOf(".") != -1) {
            // 获取文件扩展名
            return url.substring(url.lastIndexOf("."));
        }
        return "";
    }
}
