/*
 * String helpers that treat blank text and the words null and undefined as empty. They return an
 * empty string or the input instead of throwing on bad indices or bad URL encoding.
 */
package com.android.commonlibrary.utils;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class TextUtil {

    /**
     * 更加严格的是否为空判断
     */
    public static boolean isEmpty(CharSequence str) {

        // Whitespace-only text such as "  " also counts as empty because of the trim check.
        if (TextUtils.isEmpty(str) || str.toString().trim().length() == 0 || "null".equals(str) || "undefined".equals(str)) {
            return true;
        }
        return false;
    }

    public static String avoidNull(CharSequence content) {
        if (isEmpty(content)) {
            return "";
        }
        return content.toString();
    }

    public static CharSequence ifNullDefault(CharSequence content, CharSequence defaultResult) {
        return isEmpty(content) ? defaultResult : content;
    }

    public static String substring(String str, int beginIndex) {
        if(isEmpty(str)){
            return "";
        }
        // A negative start is clamped to 0; a start at or past the length returns "".
        int begin = beginIndex >= 0 ? beginIndex : 0;
        return str.length() > begin ? str.substring(begin) : "";
    }
    public static String substring(String str, int beginIndex, int endIndex) {
        if(isEmpty(str)){
            return "";
        }
        int begin = beginIndex >= 0 ? beginIndex : 0;
        // Example: "abcdef", 2, 10 clamps end to 6 and returns "cdef"; "abc", 3, 1 leaves end 1
        // not above begin 3, so "" is returned.
        int end = endIndex > str.length() ? str.length() : endIndex;
        return end > begin ? str.substring(begin, end) : "";
    }

    public static String decodeURL(String str) {
        if(isEmpty(str)){
            return "";
        }
        try {
            String decoded = URLDecoder.decode(str, "UTF-8");
            // A blank result falls back to the raw input, so "%20" decodes to " " and "%20" is
            // returned. A malformed escape such as "%zz" also returns the input, through the
            // IllegalArgumentException branch.
            return !isEmpty(decoded) ? decoded : str;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return str;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return str;
        }
    }

}
