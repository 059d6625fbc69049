/*
 * Static string helpers that split a path at its last slash or its last dot. Each catches any
 * exception, prints it and returns null instead of throwing.
 */
package com.android.dongsport.utils;

import java.net.URLEncoder;

public class StringUtils {

    //对url进行中文参数的encode
    public static String getUrlEncodePath(String pathUrl) {
        String urlStr = null;
        try {
            // Only the part after the last '/' is encoded, so "img/a b.png" becomes "img/a+b.png",
            // since URLEncoder turns spaces into '+'. With no slash, -1 + 1 is 0 and the whole
            // string is encoded.
            urlStr = pathUrl.substring(0, pathUrl.lastIndexOf("/") + 1)
                    + URLEncoder.encode(pathUrl.substring(pathUrl.lastIndexOf("/") + 1), "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return urlStr;

    }

    public static String getFileType(String path) {
        String fileTypeUrl = null;
        try {
            // The result keeps the dot, so "x.jpg" gives ".jpg". With no dot, substring(-1) throws
            // and null is returned.
            fileTypeUrl = path.substring(path.lastIndexOf("."));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileTypeUrl;
    }

    public static String getDislodgeSuffix(String path) {
        String dislodgeUrl = null;
        try {
            // The last dot may sit in a directory name, so "a.b/c" gives "a".
            if (path.lastIndexOf(".") != -1)
                dislodgeUrl = path.substring(0, path.lastIndexOf("."));
            else dislodgeUrl = path;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return dislodgeUrl;
    }
}
