// Stand-in for the Meiqia SDK's image loader base (com.meiqia.meiqiasdk.imageloader.MQImageLoader):
// the app supplies a subclass that loads an image into a view.
package com.meiqia.meiqiasdk.imageloader;

import android.content.Context;
import android.widget.ImageView;

public abstract class MQImageLoader {

    /** Loads the image at path (a URL or a file path) into imageView. */
    public abstract void displayImage(Context context, ImageView imageView, String path);
}
