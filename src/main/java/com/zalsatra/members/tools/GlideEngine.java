/*
 * Draws the picture gallery's images with Glide. Thumbnails, folder covers and ordinary previews
 * load straight into their ImageView. A tall picture instead loads as a Bitmap into the long-image
 * view, and the callback reports when loading starts and ends.
 */
package com.zalsatra.members.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * The image engine the served PictureSelector (v2.7.3) needs before it opens its gallery, which
 * the app's picture calls predate: each of them sets this one, which draws the pictures with Glide.
 */
public class GlideEngine implements ImageEngine {
    /**
     * The engine keeps no state, so this one shared object serves every caller.
     */
    public static final GlideEngine INSTANCE = new GlideEngine();

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // When there is no long-image view, or it is not visible, the picture goes to the ordinary
        // ImageView and the callback is never touched.
        if (longImageView == null || longImageView.getVisibility() != View.VISIBLE) {
            Glide.with(context).load(url).into(imageView);
            return;
        }
        // The gallery shows a tall picture in its long-image view alone and waits on the callback.
        callback.onShowLoading();
        // The load uses asBitmap because the long-image view takes an ImageSource built from a
        // Bitmap, not a Drawable.
        Glide.with(context).asBitmap().load(url).into(new CustomViewTarget<SubsamplingScaleImageView, Bitmap>(longImageView) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                callback.onHideLoading();
                getView().setImage(ImageSource.cachedBitmap(resource));
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // The loading indicator is hidden on failure as well as on success, so it never
                // stays on screen.
                callback.onHideLoading();
            }

            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
                // When Glide clears this target, the view lets go of its image, so it stops
                // holding a bitmap that Glide has released.
                getView().recycle();
            }
        });
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
