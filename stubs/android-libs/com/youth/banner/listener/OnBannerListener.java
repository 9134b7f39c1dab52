// Stand-in for Banner 1.4.x (com.youth.banner.listener.OnBannerListener): told which image of
// the banner was tapped.
package com.youth.banner.listener;

public interface OnBannerListener {

    /** position is the index of the tapped image in the list given to Banner.setImages. */
    void OnBannerClick(int position);
}
