/*
 * Shows one guide page with three images picked by a type argument, and a button that opens
 * ActivityStart and closes the hosting activity. initEvent reads the type from the fragment
 * arguments, so a set of images is chosen only when the one-argument constructor is used. The
 * no-argument constructor leaves type at 0, and the images stay as the layout defines them.
 */
package com.zalsatra.members.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalsatra.members.R;
import com.zalsatra.members.activity.ActivityStart;

/**
 * 引导页
 */
public class FragmentYDY extends BaseLazyLoadFragment {
    @BindView(R.id.iv_img1)
    ImageView mIvImg1;
    @BindView(R.id.iv_img2)
    ImageView mIvImg2;
    @BindView(R.id.iv_img3)
    ImageView mIvImg3;
    @BindView(R.id.img_xd)
    ImageView imgXd;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_ljty)
    TextView tvLjty;
    Unbinder unbinder;
    /**
     * Starts at 0, which falls to the default branch and changes no image.
     */
    private int type;

    public FragmentYDY() {

    }

    /**
     * type picks which set of three guide images is shown. Only 1, 2 and 3 are handled. It is kept
     * in the arguments, so a page the system re-creates shows the same set.
     */
    public FragmentYDY(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    public void initEvent(View view) {
        ButterKnife.bind(this, view);
        // Without arguments, type keeps its value, and the switch below leaves the layout's images
        // in place.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }

        switch (type) {
            case 1:
                mIvImg1.setImageResource(R.mipmap.y_bg_c);
                mIvImg2.setImageResource(R.mipmap.y_bg_a);
                mIvImg3.setImageResource(R.mipmap.y_bg_b);
                break;

            case 2:
                mIvImg1.setImageResource(R.mipmap.y_bg_cb);
                mIvImg2.setImageResource(R.mipmap.y_bg_ab);
                mIvImg3.setImageResource(R.mipmap.y_bg_bb);
                break;
            case 3:
                mIvImg1.setImageResource(R.mipmap.y_bg_cc);
                mIvImg2.setImageResource(R.mipmap.y_bg_ac);
                mIvImg3.setImageResource(R.mipmap.y_bg_bc);
                break;

            default:
                break;
        }

    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    protected int setView() {
        return R.layout.fragment_ydy;
    }


    @OnClick(R.id.tv_ljty)
    public void onViewClicked() {
        // mContext must be an Activity here, or the cast throws ClassCastException; finishing it
        // closes the guide once ActivityStart has been started.
        Intent intent = new Intent(mContext, ActivityStart.class);
        startActivity(intent);
        ((Activity) mContext).finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // This Unbinder is the one released in onDestroyView; initEvent binds again but keeps no
        // Unbinder of its own.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is assigned in onCreateView, which the fragment lifecycle runs before
        // onDestroyView.
        unbinder.unbind();
    }
}
