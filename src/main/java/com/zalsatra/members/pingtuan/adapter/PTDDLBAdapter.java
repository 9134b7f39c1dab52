/*
 * Binds each ApiPTDDLB.ListBean order to one item_ddle_pt row: title, prices, goods icon, a state
 * label chosen from tuan_status, and a pile of member avatars. The view fields are shared by every
 * row. ButterKnife re-points them at the current row's views at the start of each convert, so
 * initPraises, which writes pilelayout, has to run inside convert after that bind.
 */
package com.zalsatra.members.pingtuan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalsatra.members.R;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.pingtuan.bean.ApiPTDDLB;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.mylibrary.CircleImageView;
import com.zalsatra.mylibrary.PileLayout;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PTDDLBAdapter extends BaseQuickAdapter<ApiPTDDLB.ListBean, BaseViewHolder> {

    /**
     * These fields hold the views of whichever row was bound last, not of any fixed row.
     */
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.pile_layout)
    PileLayout pilelayout;
    @BindView(R.id.tv_zj)
    TextView tvZj;
    @BindView(R.id.tv_but1)
    TextView tvBut1;
    @BindView(R.id.tv_but2)
    TextView tvBut2;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_gg)
    TextView tvGg;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.tv_ddbl)
    TextView tvDdbl;

    public PTDDLBAdapter() {
        super(R.layout.item_ddle_pt);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApiPTDDLB.ListBean item) {
        // This must come first, because until this call every field below still points at the
        // previous row's views.
        ButterKnife.bind(this, helper.itemView);
        helper.addOnClickListener(R.id.tv_but1);
        tvTitle.setText(item.getGoods_name());
        tvGg.setText("");
        // Prices are turned into strings before mprice is called, so a null price arrives as
        // "null".
        tvMoney.setText("￥" + DataUtils.mprice(""+item.getGroup_goods_price()));
        tvZj.setText("订单总价：￥" + DataUtils.mprice("" + item.getTotal_price()));

        DataUtils.MyGlide(mContext, ivImg, Cofig.CDN + item.getGoods_icon(), 0);

        List<ApiPTDDLB.ListBean.JoinListBean> join_list = item.getJoin_list();
        // Integer.parseInt throws NumberFormatException for a null or non-numeric tuan_status, so
        // the whole bind fails on such input.
        int tuan_status = Integer.parseInt(item.getTuan_status());
        initPraises(join_list, tuan_status);
        // Each of the four cases only sets the labels and hides both buttons. A value outside 1 to
        // 4 matches no case and leaves the label and button text from the last row bound to these
        // views.
        switch (tuan_status) {
            case 1:
                tv_state.setText("正在拼团");
                tvBut1.setText("取消订单");
                tvBut1.setVisibility(View.GONE);
                tvBut2.setVisibility(View.GONE);

                break;
            case 2:
                tv_state.setText("拼团成功");
                tvBut1.setText("取消订单");
                tvBut1.setVisibility(View.GONE);
                tvBut2.setVisibility(View.GONE);

                break;
            case 3:
                tv_state.setText("拼团失败");
                tvBut1.setText("删除订单");
                tvBut1.setVisibility(View.GONE);
                tvBut2.setVisibility(View.GONE);

                break;
            case 4:
                tv_state.setText("退款成功");
                tvBut1.setText("删除订单");
                tvBut1.setVisibility(View.GONE);
                tvBut2.setVisibility(View.GONE);

                break;
        }
    }

    /**
     * Builds the avatar list by prefixing each photo path with Cofig.CDN. Avatars are drawn only
     * when there are fewer than five, so five or more members give none. Any status other than 2
     * then appends one more circle showing R.mipmap.pdwh. For example, three members with status 1
     * give four circles, and six members with status 2 give none. A null praises list throws at
     * size().
     */
    public void initPraises(List<ApiPTDDLB.ListBean.JoinListBean> praises, int tuan_status) {
        List<String> photoUrls = new ArrayList<>();
        photoUrls.clear();
        // Clears avatars left from a recycled row; without this, circles would pile up across
        // binds.
        pilelayout.removeAllViews();

        for (int i = 0; i < praises.size(); i++) {
            photoUrls.add(Cofig.CDN + praises.get(i).getPhoto());
        }

        if (tuan_status == 2) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            CircleImageView circleImageView;
            for (int i = 0; i < photoUrls.size(); i++) {
                if (photoUrls.size() < 5) {
                    circleImageView = (CircleImageView) inflater.inflate(R.layout.item_praise, pilelayout, false);
                    // Glide loads asynchronously, so the circle is added first and its image fills
                    // in once it arrives.
                    Glide.with(mContext).load(photoUrls.get(i)).into(circleImageView);
                    pilelayout.addView(circleImageView);
                }
            }
        } else {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            CircleImageView circleImageView;
            for (int i = 0; i < photoUrls.size(); i++) {
                if (photoUrls.size() < 5) {
                    circleImageView = (CircleImageView) inflater.inflate(R.layout.item_praise, pilelayout, false);
                    Glide.with(mContext).load(photoUrls.get(i)).into(circleImageView);
                    pilelayout.addView(circleImageView);
                }
            }
            circleImageView = (CircleImageView) inflater.inflate(R.layout.item_praise, pilelayout, false);
            Glide.with(mContext).load(R.mipmap.pdwh).into(circleImageView);
            pilelayout.addView(circleImageView);

        }

    }
}
