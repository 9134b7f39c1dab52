/*
 * Shows each ImgBean as one item_spxq_son image, loaded by Glide from its URL. The image is
 * centre-cropped and loaded at high priority, with icon_zwt shown while loading and on error.
 */
package com.zalsatra.members.pingtuan.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.zalsatra.members.R;
import com.zalsatra.members.pingtuan.bean.ImgBean;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;

public class SPXQSonAdapter extends BaseQuickAdapter<ImgBean, BaseViewHolder> {

    public SPXQSonAdapter() {
        super(R.layout.item_spxq_son);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ImgBean o) {
        ImageView ivImg = baseViewHolder.getView(R.id.iv_img);
        // override makes Glide load at the bean's width and height, so the decoded size follows
        // those values rather than the view's measured size.
        Glide.with(mContext).load(o.getUrl())
                .apply(RequestOptions.centerCropTransform()
                        .placeholder(R.mipmap.icon_zwt)
                        .error(R.mipmap.icon_zwt)
                        .override(o.getImageViewWidth(), o.getImageViewHeight())
                        .priority(Priority.HIGH))
                .into(ivImg);
    }
}
