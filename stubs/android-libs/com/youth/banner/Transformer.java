// Stand-in for Banner 1.4.x (com.youth.banner.Transformer): the page animations a banner can
// be given, as PageTransformer classes.
package com.youth.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class Transformer {

    /** The pager's own horizontal slide, with no extra transformation. */
    public static final Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
        }
    }
}
