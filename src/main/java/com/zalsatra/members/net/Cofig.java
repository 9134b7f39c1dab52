/*
 * Holds the app's preference key names and builds server addresses from a base URL and a CDN
 * domain stored in preferences. When either stored value is empty, it falls back to built-in
 * hosts. The BZLB-style fields, YJFK-style fields and SHAREURL are fixed once when the class is
 * initialized. url() reads BASEURL again on every call, so only url() sees a base address saved
 * after the class is first used.
 */
package com.zalsatra.members.net;

import com.zalsatra.members.tools.PreferencesManager;
import com.vondear.rxtool.RxDataTool;

public class Cofig {
    public static final String VERSION = "1.0";

    public static final String USER = "USER";
    public static final String LATITUDE = "LATITUDE";
    public static final String LONGITUDE = "LONGITUDE";
    public static final String JSON = "JSON";
    public static final String SJXX = "SJXX";
    public static final String PARTNER = "PARTNER";
    public static final String PARTNER_STATUS = "PARTNER_STATUS";
    /**
     * Static fields initialize in textual order, so CDNCS and CDN are set before the page
     * addresses below that read CDNCS.
     */
    public static  String  CDNCS = cdns();
    public static String CDN =  cdn();
    /**
     * Path segment placed between the base address and every page or API path with nothing in
     * between, which matches the default bases that end in a slash.
     */
    public static String P ="speciatly";

    public static String BZLB=  CDNCS+"speciatly/helpList.php";
    public static String BZXQ=  CDNCS+"speciatly/helpInfo.php?id=";
    public static String GGLB=  CDNCS+"speciatly/newList.php";
    public static String GGXQ=  CDNCS+"speciatly/newInfo.php?id=";

    public static String YJFK =cdns()+P+"/fankui.php";
    public static String BZZX = cdns()+P+"/helpList.php";
    public static String XGMM = cdns()+P+"/changePass.php";  //修改密码
    public static String XGXY = cdns()+P+"/Agreement.php";    //协议地址
    public static String YHXY = "https://mobile.shop.example/speciatly/helpInfo.php?id=22";  //用户协议地址
    public static String YSXY = "https://mobile.shop.example/speciatly/helpInfo.php?id=19";   //隐私政策地址

    /**
     * Builds the API endpoint for command c. For example, with no stored BASEURL,
     * url("appGroupList") yields the default test host followed by
     * speciatly/api/app.php?app_type=1&c=appGroupList.
     */
    public static String url(String c) {
        String url = PreferencesManager.getInstance().getString("BASEURL");
        if (RxDataTool.isEmpty(url)) {
            return "https://test.shop.example/"+P+"/api/app.php?app_type=1&c=" + c;
        } else {
            return url+P+"/api/app.php?app_type=1&c=" + c;
        }
    }
    /**
     * Same fallback rule as url(), but returns only the base, which the page addresses in this
     * class are built on.
     */
    public static String cdns() {
        String baseUrl = PreferencesManager.getInstance().getString("BASEURL");
        if (RxDataTool.isEmpty(baseUrl)) {
            return "https://test.shop.example/";
        } else {
            return baseUrl;
        }
    }
    /**
     * Reads DOMAIN rather than BASEURL, so the CDN host can differ from the API host.
     */
    public static String cdn(){
        String domain = PreferencesManager.getInstance().getString("DOMAIN");
        if (RxDataTool.isEmpty(domain)) {
            return "https://cdn.shop.example/";
        } else {
            return domain;
        }
    }

    /**
     * Preference key names for the signed-in user's stored values; MovieUtils reads TOKEN and
     * PHONE through them.
     */
    public static String TOKEN="TOKEN";
    public static String DEVICE="DEVICE";
    public static String PHONE="PHONE";
    public static String NICK="NICK";
    public static String STATUS="STATUS";
    public static String CASH="CASH";
    public static String COUPON="COUPON";
    public static String FROZENCASH="FROZENCASH";
    public static String PHOTO="PHOTO";
    public static String PHOTO_GB="PHOTO_GB";
    public static String REFERRER_PHONE="REFERRER_PHONE";
    public static String PAY_PASSWORD="PAY_PASSWORD";
    public static String BANK_STATUS="BANK_STATUS";


    //配置的公告
    public static String GGSJ="GGSJ";
    public static String DISPLAY="DISPLAY";
    public static String GGURL="GGURL";
    public static String GGTITLE="GGTITLE";



    public static String LOCATION="LOCATION";
    public static String ADDRESS="ADDRESS";



    public static final String IS_SET_PASSWORD = "is_set_password";
    public static final String IS_MERCHANT = "IS_MERCHANT";

    public static String SHAREURL = cdns()+P+"/newShare.php";
}
