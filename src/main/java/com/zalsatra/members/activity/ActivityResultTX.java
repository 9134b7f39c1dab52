/*
 * Shows a fixed result layout with no data from the Intent; both the title's back icon and the
 * tv_next button close it.
 */
package com.zalsatra.members.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalsatra.members.R;
import com.vondear.rxui.view.RxTitle;

public class ActivityResultTX extends ActivityBase {
    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_next)
    TextView tvNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_tx);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(mContext);

    }

    @OnClick(R.id.tv_next)
    public void onViewClicked() {
        // Only closes the screen; no result is returned to the caller.
        finish();
    }
}
