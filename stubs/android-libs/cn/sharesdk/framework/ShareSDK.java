// Stand-in for ShareSDK (cn.sharesdk.framework.ShareSDK): finds a platform by name and holds
// the activity platforms authorize from.
package cn.sharesdk.framework;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.wechat.friends.Wechat;

public class ShareSDK {

    static Activity activity;
    private static final Map<String, Platform> platforms = new HashMap<>();

    /** The platform of that name (only Wechat.NAME is known), one instance per name. */
    public static Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        if (platform == null && Wechat.NAME.equals(name)) {
            platform = new Wechat();
            platforms.put(name, platform);
        }
        return platform;
    }

    public static void setActivity(Activity activity) {
        ShareSDK.activity = activity;
    }
}
