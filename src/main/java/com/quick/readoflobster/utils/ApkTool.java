/*
 * Lists the installed packages as MyAppInfo entries holding a label and a package name, using the
 * caller's PackageManager and skipping system apps.
 */
package com.quick.readoflobster.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.quick.readoflobster.api.response.MyAppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The apps the user installed (system apps left out).
 */
public class ApkTool {

    public static List<MyAppInfo> scanLocalInstallAppList(PackageManager packageManager) {
        List<MyAppInfo> apps = new ArrayList<>();
        for (PackageInfo info : packageManager.getInstalledPackages(0)) {
            // Packages without applicationInfo are skipped too. A preinstalled app that was
            // updated keeps FLAG_SYSTEM, so it is left out as well.
            if (info.applicationInfo == null || (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            MyAppInfo app = new MyAppInfo();
            // loadLabel returns a CharSequence, which may be styled; String.valueOf flattens it to
            // plain text.
            app.setName(String.valueOf(info.applicationInfo.loadLabel(packageManager)));
            app.setPackageName(info.packageName);
            apps.add(app);
        }
        return apps;
    }
}
