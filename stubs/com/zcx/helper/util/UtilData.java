// Stands in for the com.zcx.helper framework (not the maker's code), written from the app's callers.
package com.zcx.helper.util;

import com.zcx.helper.app.AppApplication;

import java.io.File;
import java.math.BigDecimal;

/** The app's cache folders (internal and external cache dirs): size and clearing. */
public class UtilData {

    /** e.g. "0K", "12.50KB", "3.20MB". */
    public static String getTotalCacheSize() {
        AppApplication app = AppApplication.INSTANCE;
        return format(size(app.getCacheDir()) + size(app.getExternalCacheDir()));
    }

    public static void clearAllCache() {
        AppApplication app = AppApplication.INSTANCE;
        clear(app.getCacheDir());
        clear(app.getExternalCacheDir());
    }

    private static long size(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) for (File child : children) size += size(child);
        return size;
    }

    /** Deletes what the folder holds; the folder itself stays. */
    private static void clear(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) clear(child);
            child.delete();
        }
    }

    private static String format(long bytes) {
        double size = bytes / 1024.0;
        if (size < 1) return "0K";
        String[] units = {"KB", "MB", "GB", "TB"};
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return new BigDecimal(Double.toString(size)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
