/*
 * Shows the details of one group-buy order. onCreate reads the "id" extra, and ddxqData posts it
 * to the groupOrderInfo endpoint. The success callback stores the parsed ApiPTDDXQ in api and then
 * calls initview, which fills every field and, from the order status, builds the member avatar
 * pile through initPraises. The api field stays null until that response arrives, and the
 * goods-detail click reads it.
 */
package com.zalsatra.members.pingtuan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.zalsatra.members.R;
import com.zalsatra.members.activity.ActivityBase;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.dialog.ShareDialog;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.pingtuan.bean.ApiPTDDXQ;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.DateUtils;
import com.zalsatra.mylibrary.CircleImageView;
import com.zalsatra.mylibrary.PileLayout;
import com.vondear.rxui.view.RxTitle;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ActivityPTDDXP extends ActivityBase {

    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.tv_zj)
    TextView tv_zj;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_dz)
    TextView tv_dz;
    @BindView(R.id.tv_sjh)
    TextView tv_sjh;
    @BindView(R.id.ll_coclk)
    LinearLayout ll_coclk;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_gg)
    TextView tv_gg;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_spzj)
    TextView tvSpzj;
    @BindView(R.id.tv_yf)
    TextView tvYf;
    @BindView(R.id.tv_ddzj)
    TextView tvDdzj;
    @BindView(R.id.tv_bzxx)
    TextView tvBzxx;
    @BindView(R.id.tv_ddbh)
    TextView tv_ddbh;
    @BindView(R.id.tv_xdsh)
    TextView tv_xdsh;
    @BindView(R.id.tv_ptsh)
    TextView tv_ptsh;
    @BindView(R.id.tv_ctsh)
    TextView tvCtsh;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.pile_layout)
    PileLayout pileLayout;
    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.rl_db)
    RelativeLayout rl_db;
    @BindView(R.id.rl_ctsj)
    RelativeLayout rlCtsj;
    @BindView(R.id.tv_yjfhsj)
    TextView tv_yjfhsj;
    @BindView(R.id.rl_ptsj)
    RelativeLayout rl_ptsj;
    @BindView(R.id.ll_spxq)
    LinearLayout llSpxq;
    @BindView(R.id.tv_tt1)
    TextView tv_tt1;
    @BindView(R.id.tv_tt2)
    TextView tv_tt2;
    @BindView(R.id.tv_state2)
    TextView tv_state2;
    @BindView(R.id.tv_ddbl)
    TextView tv_ddbl;
    /**
     * Order id taken from the launching intent and sent as the "id" parameter of the detail
     * request.
     */
    String id;
    /**
     * Parsed order detail, set only in the success callback; initview and the goods-detail click
     * both read it.
     */
    ApiPTDDXQ api;
    /**
     * Numeric group status parsed in initview; it picks the status labels and whether initPraises
     * appends the placeholder avatar.
     */
    int tuan_status;
    int index = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ddxq_pt);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(mContext);
        id = getIntent().getStringExtra("id");
        index = getIntent().getIntExtra("index", 1);

        ddxqData();
    }

    private void ddxqData() {
        OkHttpUtils.post()
                .url(Cofig.url("groupOrderInfo"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("id", id + "")
                .build()
                .execute(new MyCallBack3(ActivityPTDDXP.this, true, true) {
                    @Override
                    protected void myResponse(BaseBean response, int id) {
                        // api must be assigned before initview runs, because every line of
                        // initview reads from it.
                        api = JSON.parseObject(response.getData(), ApiPTDDXQ.class);
                        initview();
                    }

                    // A failed request leaves api null and the views showing their layout
                    // defaults.
                    @Override
                    public void myError(Call call, Exception e, int id) {

                    }
                });
    }

    private void initview() {
        DataUtils.MyGlide(mContext, iv_img, Cofig.CDN + api.getGoods_icon(), 0, false);
        tv_name.setText(api.getJoin_contacts());
        tv_dz.setText(api.getJoin_address());
        tv_sjh.setText(api.getJoin_phone());
        tv_zj.setText("订单总价：￥" + DataUtils.mprice("" + api.getTotal_price()));
        tv_money.setText("￥" + DataUtils.mprice(api.getGroup_goods_price()));
        tv_title.setText(api.getGoods_name());
        // The spec label is cleared and the quantity is fixed at one for every group order shown
        // here.
        tv_gg.setText("");
        tv_number.setText("X1");
        tvSpzj.setText("￥" + DataUtils.mprice(api.getGroup_goods_price()));
        tvYf.setText("￥" + DataUtils.mprice(api.getExpress_price()));
        tvDdzj.setText("￥" + DataUtils.mprice("" + api.getTotal_price()));
        // An empty remark string is replaced by a prompt telling the user no remark was entered.
        tvBzxx.setText(api.getRemarks().equals("") ? "你没有填写备注信息" : api.getRemarks());
        tv_ddbh.setText(api.getJoin_order_id());
        // The order, payment and group-success times all pass through DateUtils.timedate before
        // display.
        tv_xdsh.setText(DateUtils.timedate(api.getJoin_time()));
        tv_ptsh.setText(DateUtils.timedate(api.getPay_time()));
        tvCtsh.setText(DateUtils.timedate(api.getGroup_success_time()));
        List<ApiPTDDXQ.PhotoBean> photo = api.getPhoto();

        // Integer.parseInt throws NumberFormatException if the status string is not a plain
        // integer.
        tuan_status = Integer.parseInt(api.getTuan_status());
        // Statuses 1 to 4 set the same label on both tv_state and tv_state2: in progress,
        // succeeded, failed and refunded. Any other value leaves both labels as the layout set
        // them.
        switch (tuan_status) {
            case 1:
                tv_state.setText("正在拼团");
                tv_state2.setText("正在拼团");
                break;
            case 2:
                tv_state.setText("拼团成功");
                tv_state2.setText("拼团成功");
                // Only a successful group reveals the rlCtsj row; the other statuses leave its
                // visibility as the layout defines it.
                rlCtsj.setVisibility(View.VISIBLE);
                break;
            case 3:
                tv_state.setText("拼团失败");
                tv_state2.setText("拼团失败");
                break;
            case 4:
                tv_state.setText("退款成功");
                tv_state2.setText("退款成功");
                break;
        }
        // Passes the already parsed status, so the avatar pile matches the labels chosen above.
        initPraises(photo, tuan_status);
    }


    /**
     * Rebuilds the member avatar pile. The check inside each loop tests the index, so at most the
     * first five member avatars are added.
     */
    public void initPraises(List<ApiPTDDXQ.PhotoBean> photo, int tuan_status) {
        List<String> mAvatarSet = new ArrayList<String>();
        mAvatarSet.clear();

        // Clearing the pile first keeps a repeated call from stacking a second set of avatars.
        pileLayout.removeAllViews();
        // Every photo URL gets the CDN prefix before it is loaded.
        for (int i = 0; i < photo.size(); i++) {
            mAvatarSet.add(Cofig.CDN + photo.get(i).getPhoto());
        }
        CircleImageView mCircleImageView;
        // Status 2 means the group is full, so no placeholder follows. For example, seven photos
        // give five avatars here, but five avatars plus the placeholder, six views in all, under
        // any other status.
        if (tuan_status == 2) {
            LayoutInflater mInflater = LayoutInflater.from(mContext);
            for (int i = 0; i < mAvatarSet.size(); i++) {
                if (i < 5) {
                    // Passing false for attach lets the view take pileLayout's layout params
                    // without being added twice; addView below attaches it.
                    mCircleImageView = (CircleImageView) mInflater.inflate(R.layout.item_praise, pileLayout, false);
                    Glide.with(mContext)
                            .load(mAvatarSet.get(i))
                            .into(mCircleImageView);
                    pileLayout.addView(mCircleImageView);
                }
            }
        } else {
            LayoutInflater mInflater = LayoutInflater.from(mContext);
            for (int i = 0; i < mAvatarSet.size(); i++) {
                if (i < 5) {
                    mCircleImageView = (CircleImageView) mInflater.inflate(R.layout.item_praise, pileLayout, false);
                    Glide.with(mContext)
                            .load(mAvatarSet.get(i))
                            .into(mCircleImageView);
                    pileLayout.addView(mCircleImageView);
                }
            }

            // Trailing placeholder avatar while the group is not complete
            mCircleImageView = (CircleImageView) mInflater.inflate(R.layout.item_praise, pileLayout, false);
            Glide.with(mContext)
                    .load(R.mipmap.pdwh)
                    .into(mCircleImageView);
            pileLayout.addView(mCircleImageView);
        }


    }

    /**
     * Builds a full-width share dialog anchored at the bottom of the screen; both share listeners
     * have empty bodies, so tapping them does nothing.
     */
    private void showShareDialog() {
        ShareDialog dialog = new ShareDialog(
                mContext, 1.0f, Gravity.BOTTOM);
        dialog.setWXListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });
        dialog.setWXPYQListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        dialog.setFullScreenWidth();
        dialog.show();
    }

    @OnClick({R.id.ll_spxq})
    public void onViewClicked(View view) {
        // Only ll_spxq is bound and handled here.
        switch (view.getId()) {

            case R.id.ll_spxq:
                Intent intent = new Intent(mContext, ActivityPTSPXQ.class);
                // The goods page receives the order's group_master_id under the "goods_index" key.
                intent.putExtra("goods_index", api.getGroup_master_id());
                mContext.startActivity(intent);
                break;
        }
    }
}
