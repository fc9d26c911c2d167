/*
 * Static helpers for facts about the app and the device: the installed version name, a device
 * description string, a comparison of dotted numeric versions, and starting the system installer
 * for an APK file. The uploader uses getVersionName and getDeviceInfo to build its User-Agent
 * header.
 */
package com.bradalio.teacher.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.bradalio.teacher.app.BaseApplication;

import java.io.File;

public class AppUtils {

    public static String getVersionName() {
        // This fallback is returned only when getPackageInfo throws NameNotFoundException for the
        // app's own package name.
        String curVersionName = "1.0.0";
        try {
            PackageInfo packInfo = BaseApplication.getInstance().getPackageManager().getPackageInfo(BaseApplication.getInstance().getPackageName(), PackageManager.GET_CONFIGURATIONS);
            curVersionName = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return curVersionName;
    }

    public static String getDeviceInfo() {

        // Produces "model ; SDK level ; release". For example, a device on API 28 running release
        // 9 gives "<model> ; 28 ; 9".
        StringBuffer sb = new StringBuffer();

        sb.append(Build.MODEL);
        sb.append(" ; ");

        sb.append(Build.VERSION.SDK_INT);
        sb.append(" ; ");

        sb.append(Build.VERSION.RELEASE);

        return sb.toString();
    }

    /**
     * Compares dot-separated numeric parts left to right and returns true only when the first
     * differing part of version1 is larger. Equal versions give false. A missing part counts as 0.
     * For example, "1.10.0" against "1.9.5" gives true because 10 > 9.
     */
    public static boolean isNewerVersion(String version1, String version2) {
        boolean ret = false;
        String[] strArray1 = version1.split("\\.");
        String[] strArray2 = version2.split("\\.");

        for (int index = 0; index < Math.max(strArray1.length, strArray2.length); index++) {
            // A missing part reads as 0, so "1.0" and "1.0.0" compare equal. A non-numeric part
            // such as "2b" makes Integer.parseInt throw NumberFormatException, and nothing here
            // catches it.
            int version1Val = index < strArray1.length ? Integer.parseInt(strArray1[index]) : 0;
            int version2Val = index < strArray2.length ? Integer.parseInt(strArray2[index]) : 0;

            if (version1Val > version2Val) {
                ret = true;
                break;
            }
            if (version1Val < version2Val) {
                break;
            }
        }

        return ret;
    }

    public static Intent installApk(File apkFile, Context context) {
        Intent intent = new Intent();
        // Lets the installer read the content URI that is built on Android N and above.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setAction(Intent.ACTION_VIEW);
        Uri data;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            data = FileProvider.getUriForFile(context, "com.bradalio.teacher.fileprovider", apkFile);
            intent.setDataAndType(data, "application/vnd.android.package-archive");
        } else {
            data = Uri.fromFile(apkFile);
            intent.setDataAndType(data, "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
        return intent;
    }
}
