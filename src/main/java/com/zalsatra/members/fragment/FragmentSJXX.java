/*
 * Shows a merchant's address, phone number and two license images from an ApiXXDPSY JSON string
 * passed in as the type argument, and acts on taps on each of them. Views are bound in initEvent
 * and filled in onLazyLoad, which also keeps the merchant info in merInfo. onViewClicked reads
 * merInfo to start map navigation, dial the phone or open a full-screen image preview.
 */
package com.zalsatra.members.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.alibaba.fastjson.JSON;
import com.zalsatra.members.R;
import com.zalsatra.members.bean.ApiXXDPSY;
import com.zalsatra.members.map.MapNaviUtils;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.RxToast;

/**
 *          商家信息
 */
public class FragmentSJXX extends BaseLazyLoadFragment {

    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.iv_img2)
    ImageView ivImg2;
    ApiXXDPSY.MerInfoBean merInfo;
    private ApiXXDPSY  apiXXDPSY;

    /**
     * @param type 区别标识
     */
    public static FragmentSJXX newInstance(String type) {

        FragmentSJXX fragment = new FragmentSJXX();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onLazyLoad() {
        if (getArguments() != null) {
            // The argument under key "type" holds the JSON of a whole ApiXXDPSY object, not a type
            // flag, and only its merInfo part is used.
            apiXXDPSY = JSON.parseObject(getArguments().getString("type"), ApiXXDPSY.class);
            merInfo = apiXXDPSY.getMerInfo();
            tvAddress.setText(merInfo.getMerchant_address());
            //联系电话
            tvPhone.setText("联系电话：" + merInfo.getMerchant_tel());

            // Image paths get Cofig.CDN put in front, the same URLs that the preview taps below
            // open.
            DataUtils.MyGlide(mContext, ivImg, Cofig.CDN + merInfo.getLicense(), 1, false);
            DataUtils.MyGlide(mContext, ivImg2, Cofig.CDN + merInfo.getFood_license(), 1, false);
        }
    }

    @Override
    public void initEvent(View view) {
     ButterKnife.bind(this, view);
    }

    @Override
    protected int setView() {
        return R.layout.fragment_sjxx;
    }

    @OnClick({R.id.tv_address, R.id.tv_phone, R.id.iv_img, R.id.iv_img2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_address:
                // Navigation is offered only when MapNaviUtils reports the map app installed;
                // otherwise a toast asks the user to install it.
                if (MapNaviUtils.isGdMapInstalled()) {
                    double lat;
                    double lng;
                    // Coordinates are stored as strings. Double.valueOf throws
                    // NumberFormatException on bad text and NullPointerException on null, and
                    // either one shows a toast and breaks out of the switch before navigation.
                    try {
                        lat = Double.valueOf(merInfo.getMerchant_latitude());
                        lng = Double.valueOf(merInfo.getMerchant_longitude());
                    } catch (NumberFormatException | NullPointerException e) {
                        RxToast.success("商家位置信息有误");
                        break;
                    }
                    MapNaviUtils.openGaoDeNavi(mContext, 0, 0, null, lat, lng, merInfo.getMerchant_address());
                } else {
                    RxToast.success("请先下载安装高德地图");
                }
                break;
            case R.id.tv_phone:
                // Dials the raw merchant_tel, without the label text shown in tvPhone.
                DataUtils.Call(mContext, merInfo.getMerchant_tel());
                break;
            case R.id.iv_img:
                // Opens a full-screen preview of the first license image that can be dragged to
                // close, with a placeholder if the image fails to load.
                ImagePreview
                        .getInstance()
                        .setContext(mContext)
                        .setImage(Cofig.CDN + merInfo.getLicense())
                        .setEnableDragClose(true)
                        .setErrorPlaceHolder(R.mipmap.icon_zwt)
                        .start();
                break;
            case R.id.iv_img2:
                ImagePreview
                        .getInstance()
                        .setContext(mContext)
                        .setImage(Cofig.CDN + merInfo.getFood_license())
                        .setEnableDragClose(true)
                        .setErrorPlaceHolder(R.mipmap.icon_zwt)
                        .start();
                break;
        }
    }
}
