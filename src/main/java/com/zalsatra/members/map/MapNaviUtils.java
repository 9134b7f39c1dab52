package com.zalsatra.members.map;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.zalsatra.members.MyApplication;

/**
 * Navigation through an installed map app. Callers check the app is installed first and show
 * their own message when it is not.
 */
public class MapNaviUtils {

    private static final String PN_GAODE_MAP = "com.autonavi.minimap";

    public static boolean isGdMapInstalled() {
        return isInstalled(PN_GAODE_MAP);
    }

    /**
     * Opens route planning in the Gaode map app, driving mode. A start of 0,0 leaves the start
     * out, so the app routes from the current position. Coordinates are GCJ-02 (dev=0).
     */
    public static void openGaoDeNavi(Context context, double slat, double slon, String sname,
                                     double dlat, double dlon, String dname) {
        StringBuilder uri = new StringBuilder("amapuri://route/plan/?sourceApplication=")
                .append(Uri.encode(context.getPackageName()));
        if (slat != 0 || slon != 0) {
            uri.append("&slat=").append(slat)
                    .append("&slon=").append(slon)
                    .append("&sname=").append(Uri.encode(sname == null ? "" : sname));
        }
        uri.append("&dlat=").append(dlat)
                .append("&dlon=").append(dlon)
                .append("&dname=").append(Uri.encode(dname == null ? "" : dname))
                .append("&dev=0&t=0");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri.toString()));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setPackage(PN_GAODE_MAP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static boolean isInstalled(String packageName) {
        try {
            MyApplication.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
