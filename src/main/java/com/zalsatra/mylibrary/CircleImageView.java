/*
 * Paints the image through a BitmapShader instead of calling ImageView's own drawing, so scaleType
 * and the image matrix have no effect. getBitmap turns the current drawable into a bitmap, caching
 * it when conversion is needed, and onDraw scales that bitmap to cover the padded box, centres it
 * and fills a circle with it.
 */
package com.zalsatra.mylibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that draws its image centre-cropped into a circle.
 */
public class CircleImageView extends ImageView {

    private final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix mShaderMatrix = new Matrix();
    /**
     * The drawable that mBitmap was rendered from, compared by identity.
     */
    private Drawable mBitmapSource;
    private Bitmap mBitmap;

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bitmap = getBitmap();
        if (bitmap == null) {
            return;
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        // Taking the larger ratio fills the shorter side and lets the longer overflow: a 200x100
        // bitmap in a 100x100 box keeps scale 1 and is 200 wide.
        float scale = Math.max(width / bitmap.getWidth(), height / bitmap.getHeight());
        mShaderMatrix.setScale(scale, scale);
        // Centres the overflow, e.g. (100 - 200) / 2 shifts that bitmap 50 px left so equal parts
        // are cut on each side.
        mShaderMatrix.postTranslate(getPaddingLeft() + (width - bitmap.getWidth() * scale) / 2f,
                getPaddingTop() + (height - bitmap.getHeight() * scale) / 2f);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(mShaderMatrix);
        mBitmapPaint.setShader(shader);
        // The radius is half the smaller side, so a non-square box shows a circle centred in it.
        canvas.drawCircle(getPaddingLeft() + width / 2f, getPaddingTop() + height / 2f,
                Math.min(width, height) / 2f, mBitmapPaint);
    }

    /**
     * The current drawable as a bitmap; a drawable that is not a bitmap is drawn into one once.
     */
    private Bitmap getBitmap() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A non-bitmap drawable is redrawn only when getDrawable returns a different object than
        // last time.
        if (drawable != mBitmapSource) {
            // Drawables without an intrinsic size take the view's size; before layout that is 0,
            // so null is returned and nothing is drawn.
            int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : getWidth();
            int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : getHeight();
            if (w <= 0 || h <= 0) {
                return null;
            }
            mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(mBitmap);
            drawable.setBounds(0, 0, w, h);
            drawable.draw(canvas);
            mBitmapSource = drawable;
        }
        return mBitmap;
    }
}
