// Stand-in for ShareSDK (cn.sharesdk.framework.Platform): one sign-in platform. The aggregator
// itself is not rebuilt; each platform hands authorization on to its own SDK.
package cn.sharesdk.framework;

import android.app.Activity;

public abstract class Platform {

    /** The action reported to the listener for authorizing. */
    public static final int ACTION_AUTHORIZING = 1;

    private PlatformActionListener listener;
    private boolean ssoDisabled;
    private boolean accountRemoved;

    /** false: authorize through the platform's app (SSO); true: not through it. */
    public void SSOSetting(boolean disabled) {
        this.ssoDisabled = disabled;
    }

    /** Marks the stored account as removed, so the next sign-in authorizes afresh. */
    public void removeAccount(boolean removeCookie) {
        this.accountRemoved = true;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Starts authorization in the activity given to ShareSDK.setActivity. */
    public void authorize() {
        doAuthorize(ShareSDK.activity, listener);
    }

    /**
     * Shows the signed-in user's details. This stand-in keeps no account, so getting the user
     * means authorizing first: it behaves like authorize.
     */
    public void showUser(String account) {
        authorize();
    }

    /** Hands authorization on to the platform's SDK, reporting a failure to listener. */
    protected abstract void doAuthorize(Activity activity, PlatformActionListener listener);
}
