package com.zalsatra.members.tools;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Measures and empties the app's cache directory for the settings screen.
 */
public class DataCleanManager {

    /**
     * The total size of the files under file, formatted for display, e.g. "0KB", "512.00KB",
     * "1.50MB". A null directory (no external storage) counts as empty.
     */
    public static String getCacheSize(File file) throws Exception {
        return getFormatSize(getFolderSize(file));
    }

    /**
     * Deletes every file under filePath. The directory itself is deleted too only when
     * deleteThisPath is true; the settings screen passes false so the cache directory stays.
     */
    public static void deleteFolderFile(String filePath, boolean deleteThisPath) throws Exception {
        if (filePath == null || filePath.length() == 0) {
            return;
        }
        File file = new File(filePath);
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    deleteFolderFile(child.getAbsolutePath(), true);
                }
            }
        }
        if (deleteThisPath) {
            file.delete();
        }
    }

    private static long getFolderSize(File file) throws Exception {
        long size = 0;
        if (file == null) {
            return size;
        }
        File[] fileList = file.listFiles();
        if (fileList == null) {
            return file.isFile() ? file.length() : 0;
        }
        for (File child : fileList) {
            if (child.isDirectory()) {
                size = size + getFolderSize(child);
            } else {
                size = size + child.length();
            }
        }
        return size;
    }

    /**
     * Bytes under 1 KB show as "0KB"; larger sizes use the largest unit of KB, MB, GB and TB that
     * keeps the number at 1 or more, with two decimals rounded half up.
     */
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0KB";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return scale(kiloByte) + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return scale(megaByte) + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return scale(gigaByte) + "GB";
        }
        return scale(teraBytes) + "TB";
    }

    private static String scale(double value) {
        return new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
