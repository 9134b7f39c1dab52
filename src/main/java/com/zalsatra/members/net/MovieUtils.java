/*
 * Supplies the token, device identifier and phone number sent with requests, reading each from
 * preferences or from the device and returning an empty string when it is missing, so callers can
 * add them as request parameters without null checks.
 */
package com.zalsatra.members.net;

import com.zalsatra.members.MyApplication;
import com.zalsatra.members.tools.PreferencesManager;
import com.zalsatra.mylibrary.RxDeviceTool;
import com.vondear.rxtool.RxDataTool;

public class MovieUtils {
    /*
     * Token
     * */
    public static String gettk() {
        String name = PreferencesManager.getInstance().getString(Cofig.TOKEN);
        if (!RxDataTool.isEmpty(name)) {
            return name;
        } else {
            return "";
        }
    }

    /*
     * device
     * */
    public static String getDevice() {
        // The device identifier is the IMEI read with the application context, not a value kept in
        // preferences.
        String name = RxDeviceTool.getIMEI(MyApplication.getContext());
        if (!RxDataTool.isEmpty(name)) {
            return name;
        } else {
            return "";
        }
    }

    /*
     * phoneNum
     * */
    public static String getPhone() {
        String name = PreferencesManager.getInstance().getString(Cofig.PHONE);
        if (!RxDataTool.isEmpty(name)) {
            return name;
        } else {
            return "";
        }
    }
}
