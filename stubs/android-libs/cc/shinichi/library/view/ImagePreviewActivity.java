// Stand-in for BigImageViewPager's preview screen (cc.shinichi.library.view.ImagePreviewActivity):
// shows the chosen image full screen, loaded with Glide. A tap closes it, and so does a vertical
// drag when drag-close is on.
package cc.shinichi.library.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;

public class ImagePreviewActivity extends Activity {

    public static final String EXTRA_IMAGES = "images";
    public static final String EXTRA_INDEX = "index";
    public static final String EXTRA_DRAG_CLOSE = "enableDragClose";
    public static final String EXTRA_ERROR_PLACEHOLDER = "errorPlaceHolder";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> images = getIntent().getStringArrayListExtra(EXTRA_IMAGES);
        int index = getIntent().getIntExtra(EXTRA_INDEX, 0);
        final boolean dragClose = getIntent().getBooleanExtra(EXTRA_DRAG_CLOSE, false);
        int errorPlaceHolder = getIntent().getIntExtra(EXTRA_ERROR_PLACEHOLDER, 0);

        ImageView imageView = new ImageView(this);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setContentView(imageView);

        // Only the image at index is shown, with no paging to the other images in the list, unlike
        // BigImageViewPager, whose preview lets the user swipe through the whole list.
        RequestBuilder<Drawable> request = Glide.with(this).load(images.get(index));
        if (errorPlaceHolder != 0) {
            request = request.error(errorPlaceHolder);
        }
        request.into(imageView);

        final int touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
        imageView.setOnTouchListener(new View.OnTouchListener() {
            private float downY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = event.getRawY();
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        if (dragClose) {
                            v.setTranslationY(event.getRawY() - downY);
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                        float dy = Math.abs(event.getRawY() - downY);
                        if (dy < touchSlop || (dragClose && dy > v.getHeight() / 5f)) {
                            finish();
                        } else {
                            v.setTranslationY(0);
                        }
                        return true;
                    case MotionEvent.ACTION_CANCEL:
                        v.setTranslationY(0);
                        return true;
                    default:
                        return false;
                }
            }
        });
    }
}
