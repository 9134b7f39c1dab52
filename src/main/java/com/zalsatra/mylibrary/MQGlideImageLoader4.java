package com.zalsatra.mylibrary;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.meiqia.meiqiasdk.imageloader.MQImageLoader;

/**
 * Image loader of the customer-service chat screens, loading with Glide.
 */
public class MQGlideImageLoader4 extends MQImageLoader {

    @Override
    public void displayImage(Context context, ImageView imageView, String path) {
        Glide.with(context).load(path).into(imageView);
    }
}
