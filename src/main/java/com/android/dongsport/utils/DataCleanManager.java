/*
 * Measures and empties the app's internal and external cache folders by walking them recursively,
 * and deletes a named database through Context. folderSize and deleteContents do the walking, and
 * formatSize turns a byte count into a short text with one decimal.
 */
package com.android.dongsport.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's cache folders (internal and external).
 */
public class DataCleanManager {

    /** Size of both cache folders, formatted, e.g. "1.5MB". */
    public static String getCacheSize(Context context) {
        return formatSize(getCacheSizeInt(context));
    }

    /** Size of both cache folders in bytes. */
    public static long getCacheSizeInt(Context context) {
        return folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
    }

    public static void clearIntExtCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    public static void cleanInternalCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    public static boolean cleanDatabaseByName(Context context, String dbName) {
        return context.deleteDatabase(dbName);
    }

    /** Size of dir, formatted. */
    public static String getDirSize(File dir) {
        return formatSize(folderSize(dir));
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] children = file.listFiles();
        // listFiles gives null for a plain file or an unreadable directory, so that path reports
        // its own length.
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += folderSize(child);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteContents(child);
            // Children are emptied before their own delete, since File.delete removes only empty
            // directories; the top folder itself is kept.
            child.delete();
        }
    }

    private static String formatSize(long size) {
        String[] units = {"B", "KB", "MB", "GB"};
        double value = size;
        int unit = 0;
        // Divides by 1024 until the value is below 1024 or the unit is GB: 1572864 bytes becomes
        // 1536 KB, then 1.5 MB, giving "1.5MB".
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Locale.US keeps the decimal mark a dot whatever the device language.
        return String.format(Locale.US, "%.1f%s", value, units[unit]);
    }
}
