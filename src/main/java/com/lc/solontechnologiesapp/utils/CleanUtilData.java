/*
 * getTotalCacheSize measures cache usage. It adds the recursive size of the external cache
 * directory, counted only while external storage is mounted, to the size of an internal cache
 * path. It then formats the byte total in 1024-based units.
 */
package com.lc.solontechnologiesapp.utils;

import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class CleanUtilData {
    //计算缓存总大小
    public static String getTotalCacheSize(File externalCacheDir , String cacheDir) throws Exception {
        long cacheSize = 0;
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            cacheSize+=getFolderSize(externalCacheDir);
        }
        cacheSize+=getFolderSize(new File(cacheDir));
        return getFormatSize(cacheSize);
    }
//删除缓存内容
    private static void deleteDir(File dir) {
        // Deletes only the direct children; File.delete fails on a non-empty directory, so nested
        // folders with content stay.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            //删除目录中的直接子项
            for (int i = 0; i < children.length; i++) {
                new File(dir,children[i]).delete();
            }
        }
    }

    //递归取得文件夹大小
    public static long getFolderSize(File file) throws Exception{
        long size = 0;
        try {
            // listFiles returns null for a non-directory or on an I/O error. The resulting
            // exception is caught, so such a folder counts as 0, and a failure partway keeps the
            // sum reached so far.
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                // 如果下面还有文件
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }
    //格式化内存单位
    public static String getFormatSize(double size) {
        double kiloByte = size/1024;
        if(kiloByte < 1) {
            return  "0K";
        }
        double megaByte = kiloByte/1024;
        if(megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return (result1.setScale(2,BigDecimal.ROUND_HALF_UP).toPlainString() + "KB");
        }
        double gigaByte = megaByte/1024;
        if(gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return (result2.setScale(2,BigDecimal.ROUND_HALF_UP).toPlainString() + "MB");
        }
        double teraByte = gigaByte/1024;
        if(teraByte < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return (result3.setScale(2,BigDecimal.ROUND_HALF_UP).toPlainString() + "GB");
        }
        // Unlike the lower units, this builds the BigDecimal from the double itself rather than
        // from its string form.
        BigDecimal result4 = new BigDecimal(teraByte);
        return (result4.setScale(2,BigDecimal.ROUND_HALF_UP).toPlainString() + "TB");
    }
}
