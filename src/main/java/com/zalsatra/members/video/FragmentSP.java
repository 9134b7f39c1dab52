/*
 * Shows one video in a MyJzvdStd player, with a separate image path as its cover. The constructor
 * stores both paths as fragment arguments. The base class calls initEvent to bind the view and
 * later onLazyLoad to read the paths and load them.
 */
package com.zalsatra.members.video;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalsatra.members.R;
import com.zalsatra.members.fragment.BaseLazyLoadFragment;
import com.zalsatra.members.net.Cofig;

public class FragmentSP extends BaseLazyLoadFragment {

    private String videourl;
    private String url;
    @BindView(R.id.jz_video)
    MyJzvdStd jzvdStd;

    public FragmentSP() {

    }

    /**
     * Both paths are kept in the arguments, so a page the system re-creates plays the same video.
     */
    public FragmentSP(String videourl, String url) {
        Bundle args = new Bundle();
        args.putString("videourl", videourl);
        args.putString("url", url);
        setArguments(args);
    }

    @Override
    protected int setView() {
        return R.layout.fragment_spxq_sp;
    }

    @Override
    public void initEvent(View view) {
        // Binding must happen before onLazyLoad, which uses jzvdStd.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onLazyLoad() {
        initdata();
    }

    /**
     * Both paths are relative and prefixed with Cofig.CDN before use.
     */
    private void initdata() {
        if (getArguments() != null) {
            videourl = getArguments().getString("videourl");
            url = getArguments().getString("url");
        }
        MyJzvdStd.setVideoImageDisplayType(0);
        // An empty title is passed.
        jzvdStd.setUp(Cofig.CDN + videourl, "");
        // The cover is loaded into the player's own thumbImageView, using the player's context.
        Glide.with(jzvdStd.getContext())
                .load(Cofig.CDN + url)
                .into(jzvdStd.thumbImageView);
    }
}
