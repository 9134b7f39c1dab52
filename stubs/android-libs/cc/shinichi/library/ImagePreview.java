// Stand-in for BigImageViewPager (cc.shinichi.library.ImagePreview): a builder that opens a
// full-screen preview of one of a list of images (ImagePreviewActivity).
package cc.shinichi.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import cc.shinichi.library.view.ImagePreviewActivity;

public class ImagePreview {

    private static final ImagePreview INSTANCE = new ImagePreview();

    private Context context;
    private int index;
    private ArrayList<String> imageList = new ArrayList<>();
    private boolean enableDragClose;
    private int errorPlaceHolder;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    /** Index in the image list of the image to show first. */
    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    public ImagePreview setImageList(List<String> imageList) {
        this.imageList = new ArrayList<>(imageList);
        return this;
    }

    /** Previews this one image. */
    public ImagePreview setImage(String image) {
        imageList = new ArrayList<>();
        imageList.add(image);
        return this;
    }

    /** Lets a vertical drag of the image close the preview. */
    public ImagePreview setEnableDragClose(boolean enableDragClose) {
        this.enableDragClose = enableDragClose;
        return this;
    }

    /** Drawable shown when the image cannot be loaded. */
    public ImagePreview setErrorPlaceHolder(int errorPlaceHolder) {
        this.errorPlaceHolder = errorPlaceHolder;
        return this;
    }

    /** Opens the preview, then clears the settings so the next preview starts afresh. */
    public void start() {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putStringArrayListExtra(ImagePreviewActivity.EXTRA_IMAGES, imageList);
        intent.putExtra(ImagePreviewActivity.EXTRA_INDEX, index);
        intent.putExtra(ImagePreviewActivity.EXTRA_DRAG_CLOSE, enableDragClose);
        intent.putExtra(ImagePreviewActivity.EXTRA_ERROR_PLACEHOLDER, errorPlaceHolder);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);

        context = null;
        index = 0;
        imageList = new ArrayList<>();
        enableDragClose = false;
        errorPlaceHolder = 0;
    }
}
