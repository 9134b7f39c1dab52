package com.zalsatra.members.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.MediaStore;
import android.view.View;

public class SimpleUtils {

    /**
     * Draws view, as it is laid out now, into a new bitmap of its size. The view must have been
     * laid out, or its size is 0 and createBitmap throws.
     */
    public static Bitmap getCacheBitmapFromView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Saves bitmap to the shared picture gallery under the title name and says whether it worked.
     */
    public static void saveBitmapToSdCard(Context context, Bitmap bitmap, String name) {
        String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, name, name);
        if (uri != null) {
            RxToast.success("保存成功");
        } else {
            RxToast.error("保存失败");
        }
    }
}
