/*
 * Shows a list of image paths as a banner that the user swipes through by hand. The constructor
 * copies the paths into the fragment arguments. initEvent binds the view, reads the paths back and
 * configures and starts the banner in one pass. Nothing is deferred to the lazy-load step, so the
 * images load as soon as the view is created.
 */
package com.zalsatra.members.video;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalsatra.members.R;
import com.zalsatra.members.fragment.BaseLazyLoadFragment;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FragmentTP extends BaseLazyLoadFragment {

    private ArrayList<String> list_path;

    @BindView(R.id.banner)
    Banner banner;
    public FragmentTP() {

    }

    /**
     * The paths are kept in the arguments, so a page the system re-creates shows them too.
     */
    public FragmentTP(List<String> list_path) {
        Bundle args = new Bundle();
        // A Bundle only takes an ArrayList, so any List is copied into a new one.
        args.putStringArrayList("list_path", new ArrayList<>(list_path));
        setArguments(args);
    }

    @Override
    protected int setView() {
        return R.layout.fragment_spxq_tp;
    }

    @Override
    public void initEvent(View view) {
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            list_path = getArguments().getStringArrayList("list_path");
        }
        // Runs only after binding, since lunBoTu uses the banner field.
        lunBoTu();
    }

    private void lunBoTu() {
        banner.setBannerStyle(2);
        //设置图片加载器
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // The banner passes each entry of list_path, so the cast to String holds.
                Glide.with(context).load((String) path).into(imageView);
            }
        });
        // The loader is set even when there are no paths, but the banner is then left unstarted.
        if (list_path == null) {
            return;
        }
        banner.setImages(list_path);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置轮播间隔，关闭自动轮播
        banner.setDelayTime(3000);
        banner.isAutoPlay(false);
        //设置指示器位置
        banner.setIndicatorGravity(7).start();
    }

    /**
     * Left empty because initEvent already loads everything.
     */
    @Override
    public void onLazyLoad() {

    }

}
