// Stand-in for Banner 1.4.x (com.youth.banner.Banner): an image carousel. A FrameLayout holding
// an androidx ViewPager of ImageViews, filled through the app's ImageLoader, with a dot or number
// indicator, optional auto-play and a click listener.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    /**
     * Number indicator ("2/5"). Equals 2, the style FragmentTP passes; 1 and 2 are the dot and
     * number styles of this banner's numbering (BannerConfig.CIRCLE_INDICATOR is 1).
     */
    private static final int NUM_INDICATOR = 2;
    /**
     * Indicator at the bottom right. Equals 7, the gravity FragmentTP passes; it follows
     * BannerConfig.CENTER (6) in this banner's numbering.
     */
    private static final int RIGHT = 7;

    private final ViewPager viewPager;
    private final LinearLayout dotIndicator;
    private final TextView numIndicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> images = new ArrayList<>();

    private int bannerStyle = BannerConfig.CIRCLE_INDICATOR;
    private int indicatorGravity = BannerConfig.CENTER;
    private ImageLoader imageLoader;
    private Class<? extends ViewPager.PageTransformer> transformer;
    private int delayTime = 2000;
    private boolean autoPlay = true;
    private OnBannerListener listener;
    private boolean started;

    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            int count = images.size();
            if (count > 1) {
                // The library instead pads the pager with a copy of the last image before the
                // first and of the first after the last, so it slides from the last image back to
                // the first as well. Here the pager holds exactly one page per image.
                int next = (viewPager.getCurrentItem() + 1) % count;
                // Slides to the next image; the jump from the last back to the first is direct.
                viewPager.setCurrentItem(next, next != 0);
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;

        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        dotIndicator = new LinearLayout(context);
        dotIndicator.setOrientation(LinearLayout.HORIZONTAL);
        addView(dotIndicator);

        numIndicator = new TextView(context);
        numIndicator.setTextColor(Color.WHITE);
        numIndicator.setTextSize(12);
        int padH = (int) (8 * density);
        int padV = (int) (2 * density);
        numIndicator.setPadding(padH, padV, padH, padV);
        GradientDrawable numBackground = new GradientDrawable();
        numBackground.setColor(0x66000000);
        numBackground.setCornerRadius(10 * density);
        numIndicator.setBackground(numBackground);
        addView(numIndicator);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        images.clear();
        images.addAll(imageUrls);
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        this.transformer = transformer;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public Banner setIndicatorGravity(int indicatorGravity) {
        this.indicatorGravity = indicatorGravity;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    /** Builds the pages and the indicator from the settings above and starts auto-play. */
    public Banner start() {
        handler.removeCallbacks(autoPlayTask);
        if (transformer != null) {
            try {
                viewPager.setPageTransformer(true, transformer.newInstance());
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.setCurrentItem(0, false);
        buildIndicator();
        showIndicator(0);
        started = true;
        startAutoPlay();
        return this;
    }

    private void buildIndicator() {
        float density = getResources().getDisplayMetrics().density;
        // Only 7 moves the indicator to the right. Every other gravity value is centred here, the
        // library's left value 5 included.
        int horizontal = indicatorGravity == RIGHT ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | horizontal);
        int margin = (int) (10 * density);
        params.setMargins(margin, margin, margin, margin);

        dotIndicator.removeAllViews();
        boolean several = images.size() > 1;
        // Every style other than 2 draws dots here, 0 included. In the library, style 0
        // (NOT_INDICATOR) shows no indicator at all.
        if (bannerStyle == NUM_INDICATOR) {
            dotIndicator.setVisibility(GONE);
            numIndicator.setLayoutParams(params);
            numIndicator.setVisibility(several ? VISIBLE : GONE);
        } else {
            numIndicator.setVisibility(GONE);
            dotIndicator.setLayoutParams(params);
            dotIndicator.setVisibility(several ? VISIBLE : GONE);
            int size = (int) (6 * density);
            int gap = (int) (3 * density);
            for (int i = 0; i < images.size(); i++) {
                View dot = new View(getContext());
                GradientDrawable shape = new GradientDrawable();
                shape.setShape(GradientDrawable.OVAL);
                dot.setBackground(shape);
                LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(size, size);
                dotParams.setMargins(gap, 0, gap, 0);
                dotIndicator.addView(dot, dotParams);
            }
        }
    }

    private void showIndicator(int position) {
        numIndicator.setText((position + 1) + "/" + images.size());
        for (int i = 0; i < dotIndicator.getChildCount(); i++) {
            GradientDrawable shape = (GradientDrawable) dotIndicator.getChildAt(i).getBackground();
            shape.setColor(i == position ? Color.WHITE : 0x88FFFFFF);
        }
    }

    private void startAutoPlay() {
        handler.removeCallbacks(autoPlayTask);
        if (started && autoPlay && images.size() > 1) {
            handler.postDelayed(autoPlayTask, delayTime);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Auto-play pauses while the banner is touched and resumes when the touch ends.
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(autoPlayTask);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(autoPlayTask);
        super.onDetachedFromWindow();
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), images.get(position), imageView);
            }
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnBannerClick(position);
                    }
                }
            });
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
