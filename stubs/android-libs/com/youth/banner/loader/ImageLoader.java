// Stand-in for Banner 1.4.x (com.youth.banner.loader.ImageLoader): the app loads each banner
// image into the ImageView the banner made for it.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    /** path is the entry of the list given to Banner.setImages. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
