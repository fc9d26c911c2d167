/*
 * Measures and clears this app's cache directories. The internal cache is always included, and the
 * external cache only while external storage reports MEDIA_MOUNTED. getDirSize sums sizes
 * recursively and formatSize turns the total into a label with two decimals. Clearing walks the
 * tree depth-first through deleteFile.
 */
package com.bradalio.teacher.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtils {

    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getDirSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getDirSize(context.getExternalCacheDir());
        }
        return formatSize(cacheSize);
    }

    /**
     * 清除本应用内部缓存(/data/data/com.xxx.xxx/cache)
     * 清除外存中当前应用的缓存数据(内置sdcard：sdcard/android/data/com.xxx.xxx)
     */
    public static void clearCache(Context context) {
        deleteFile(context.getCacheDir());

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteFile(context.getExternalCacheDir());
        }
    }

    /**
     * Deletes the children before the directory itself, because File.delete fails on a non-empty
     * directory. The first child that fails stops the walk and returns false, leaving the rest in
     * place. clearCache ignores this result, and the cache directory itself is removed as well.
     */
    private static boolean deleteFile(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteFile(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    public static long getDirSize(File dir) throws Exception {
        long size = 0;
        try {
            // listFiles returns null for an unreadable path. The exception that follows is caught
            // and printed, so that level adds nothing while the parent levels keep counting.
            File[] files = dir.listFiles();
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    size = size + getDirSize(files[i]);
                } else {
                    size = size + files[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return size;
    }

    public static String formatSize(double size) {
        double kiloByte = size / 1024;
        // Sizes below 1024 bytes print as "0K". For example, 1536 bytes gives 1.5 KB, which rounds
        // half-up to "1.50K", and 3145728 bytes gives "3.00M".
        if (kiloByte < 1) {
            return "0K";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "K";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }

}
