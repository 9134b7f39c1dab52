// Stand-in for Banner 1.4.x (com.youth.banner.BannerConfig): the style and indicator gravity
// values the app passes to Banner.
package com.youth.banner;

public class BannerConfig {

    /**
     * Dot indicator. Equals 1: FragmentSY.initBanner passes the literal 1 under the comment
     * "圆点指示器" (dot indicator), and ActivityDPZY, ActivityMSSPXQ, ActivityYSSPXQ and
     * ActivityPTSPXQ pass 1 where ActivityXXDPSPXQ and ActivitySPXQ pass this constant.
     */
    public static final int CIRCLE_INDICATOR = 1;

    /**
     * Indicator centred at the bottom. Equals 6: FragmentSY.initBanner passes the literal 6
     * under the comment "指示器居中" (indicator centred), and ActivityDPZY, ActivityYSSPXQ and
     * ActivityPTSPXQ pass 6 where ActivityXXDPSPXQ, ActivityMSSPXQ and ActivitySPXQ pass this
     * constant.
     */
    public static final int CENTER = 6;
}
