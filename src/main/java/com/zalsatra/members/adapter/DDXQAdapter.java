/*
 * Binds the goods lines on an order detail screen, using the host-set index as the order status to
 * decide which per-item action buttons appear. The constructor starts a request for share settings
 * and stores the parsed result in apiShopingShare; status-6 rows read it on their next bind.
 * Button taps are forwarded to the host's MyOnClickListener, with the item serialized to JSON by
 * fastjson. A row tap opens the product page, or a not-available screen when statusgoods is "3".
 * The host must call setIndex before rows bind, and setMyOnClickListener before taps. It must set
 * both button flags before status-5 rows with an express name bind, because those flags are
 * compared with no null check.
 */
package com.zalsatra.members.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.zalsatra.members.R;
import com.zalsatra.members.activity.ActivitySPXQ;
import com.zalsatra.members.activity.ActivityShopNoExists;
import com.zalsatra.members.bean.ApiDDXQ;
import com.zalsatra.members.bean.ApiShopingShare;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;
import com.vondear.rxtool.RxDataTool;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class DDXQAdapter extends BaseQuickAdapter<ApiDDXQ.GoodsListBean, BaseViewHolder> {
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.iv_img_xj)
    ImageView mIvImgXj;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_gg)
    TextView tvGg;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_qpj)
    TextView tvQpj;
    @BindView(R.id.tv_ckwl)
    TextView tvCkwl;
    @BindView(R.id.tv_sqsh)
    TextView tvSqsh;
    /**
     * This is the order status. Values 0–6 pick a branch in convert; any other value leaves the
     * buttons as the layout or a previous bind left them.
     */
    int index;

    private MyOnClickListener mMyOnClickListener;

    /**
     * These are order-level after-sale flags used only for status 5. When both are "0", the
     * after-sale button is hidden.
     */
    String refund_button;
    String barter_button;

    public String getRefund_button() {
        return refund_button;
    }

    public void setRefund_button(String refund_button) {
        this.refund_button = refund_button;
    }

    public String getBarter_button() {
        return barter_button;
    }

    public void setBarter_button(String barter_button) {
        this.barter_button = barter_button;
    }

    public DDXQAdapter() {
        super(R.layout.item_ddlb_son);
        // The settings request is sent with type "1" when the adapter is constructed, so the
        // result may arrive before or after rows first bind.
        OkHttpUtils.get().url(Cofig.url("set/getShareSet"))
                .addParams("type", "1")
                .build()
                .execute(new MyCallBack3(mContext, false, false) {
                    @Override
                    protected void myResponse(BaseBean bean, int id) {
                        // The parsed settings are only read by status-6 rows. Until this callback
                        // runs, those rows treat the setting as off.
                        apiShopingShare = JSON.parseObject(bean.getData(), ApiShopingShare.class);
                        // the views are only bound once an item has been shown
                        if (tvSqsh == null){
                            return;
                        }
                        // Rows already bound are bound again, so each applies the setting by its
                        // own order status.
                        notifyDataSetChanged();
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {

                    }
                });
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    private ApiShopingShare apiShopingShare;

    @Override
    protected void convert(BaseViewHolder helper, ApiDDXQ.GoodsListBean item) {
        // Every bind rebinds the shared fields to this row's views, in the same way as
        // DDLBSonAdapter.
        ButterKnife.bind(this, helper.itemView);
        Log.d("dsdddd", "convert: "+index);
        if ("3".equals(item.getStatusgoods())){
            mIvImgXj.setVisibility(View.VISIBLE);
        }else{
            mIvImgXj.setVisibility(View.GONE);
        }
        // Statuses 0 through 3 hide all three action buttons.
        switch (index){
            case 0:
                tvCkwl.setVisibility(View.GONE);
                tvQpj.setVisibility(View.GONE);
                tvSqsh.setVisibility(View.GONE);
                break;
            case 1:
                tvCkwl.setVisibility(View.GONE);
                tvQpj.setVisibility(View.GONE);
                tvSqsh.setVisibility(View.GONE);
                break;
            case 2:
                tvCkwl.setVisibility(View.GONE);
                tvQpj.setVisibility(View.GONE);
                tvSqsh.setVisibility(View.GONE);
                break;
            case 3:
                tvCkwl.setVisibility(View.GONE);
                tvQpj.setVisibility(View.GONE);
                tvSqsh.setVisibility(View.GONE);
                break;
            case 4:
                // Under status 4 the buttons stay hidden either way. When an express name exists,
                // a logistics listener is still attached, passing the name and tracking number.
                if (RxDataTool.isEmpty(item.getExpress_name())){
                    tvCkwl.setVisibility(View.GONE);
                    tvQpj.setVisibility(View.GONE);
                    tvSqsh.setVisibility(View.GONE);
                }else{
                    tvCkwl.setVisibility(View.GONE);
                    tvQpj.setVisibility(View.GONE);
                    tvSqsh.setVisibility(View.GONE);
                    tvCkwl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mMyOnClickListener.CkwlClick(item.getExpress_name(),item.getExpress_number());
                        }
                    });
                }
                break;
            case 5:
                if (RxDataTool.isEmpty(item.getExpress_name())){
                    tvCkwl.setVisibility(View.GONE);
                    tvQpj.setVisibility(View.GONE);
                    tvSqsh.setVisibility(View.GONE);
                }else{
                    tvCkwl.setVisibility(View.GONE);
                    tvQpj.setVisibility(View.GONE);
                    tvSqsh.setVisibility(View.GONE);
                    tvCkwl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mMyOnClickListener.CkwlClick(item.getExpress_name(),item.getExpress_number());
                        }
                    });
                    // Example: if barter_button is "0" and refund_button is "0", the after-sale
                    // button is hidden. If barter_button is "1", it shows, and a tap sends
                    // Click(itemJson, 0).
                    if (barter_button.equals("0")&&refund_button.equals("0")){
                        tvSqsh.setVisibility(View.GONE);
                    }else{
                        tvSqsh.setVisibility(View.VISIBLE);
                        tvSqsh.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mMyOnClickListener.Click(JSON.toJSONString(item),0);
                            }
                        });
                    }
                }
                break;
            case 6:
                tvCkwl.setVisibility(View.GONE);
                //已售后 或 已退款、换货界面 不显示退款按钮
                if("1".equals(item.getGoods_after_sale()) || "2".equals(item.getGoods_after_sale())){
                    tvSqsh.setVisibility(View.GONE);
                }else{
                    // When the settings have not loaded yet, this is treated as refund disabled
                    // and the button is hidden.
                    if (apiShopingShare!=null){
                        if (apiShopingShare.getRefund_button().equals("1")){
                            tvSqsh.setVisibility(View.VISIBLE);
                        }else{
                            tvSqsh.setVisibility(View.GONE);
                        }
                    }else{
                        tvSqsh.setVisibility(View.GONE);
                    }
                }
                // Review is offered unless this goods line's goods_status is "3".
                if ("3".equals(item.getGoods_status())){
                    tvQpj.setVisibility(View.GONE);
                }else{
                    tvQpj.setVisibility(View.VISIBLE);
                }
                Log.d("dfdfdf", "barter_button: "+item.getAfter_barter_button());
                Log.d("dfdfdf", "refund_button: "+item.getAfter_refund_button());
                // The item's own after-sale flags then set the final visibility of the after-sale
                // button, replacing whatever the checks above chose. It is hidden only when both
                // flags are "0".
                if (item.getAfter_barter_button().equals("0")&&item.getAfter_refund_button().equals("0")){
                    tvSqsh.setVisibility(View.GONE);
                }else{
                    tvSqsh.setVisibility(View.VISIBLE);
                }
                // Status 6 reports type 1, which distinguishes it from status 5's type 0 in the
                // same Click callback.
                tvSqsh.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mMyOnClickListener.Click(JSON.toJSONString(item),1);
                    }
                });
                tvCkwl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mMyOnClickListener.CkwlClick(item.getExpress_name(),item.getExpress_number());
                    }
                });
                tvQpj.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mMyOnClickListener.QPJClick(JSON.toJSONString(item));
                    }
                });
                break;
        }
        tvTitle.setText(item.getGoods_name());
        tvMoney.setText("￥" + DataUtils.mprice(item.getGoods_cost()));
        tvGg.setText(item.getGoods_norms());
        tvNumber.setText("X" + item.getGoods_count());
        DataUtils.MyGlide(mContext, ivImg, Cofig.CDN + item.getGoods_icon(), 1, true);
        // The row tap checks statusgoods again at tap time. Off-shelf goods ("3") open
        // ActivityShopNoExists with no extras; other goods open the product page with their
        // goods_index.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("3".equals(item.getStatusgoods())){
                    Intent x = new Intent(mContext, ActivityShopNoExists.class);
                    mContext.startActivity(x);
                }else{
                    Intent x = new Intent(mContext, ActivitySPXQ.class);
                    x.putExtra("goods_index", item.getGoods_index());
                    mContext.startActivity(x);
                }
            }
        });
    }

    public void setMyOnClickListener(MyOnClickListener Listener) {
        this.mMyOnClickListener = Listener;
    }


    /**
     * Click carries the item JSON and a type, 0 from status 5 or 1 from status 6. QPJClick carries
     * the item JSON for review. CkwlClick carries the express name and tracking number.
     */
    public interface MyOnClickListener {
        void Click(String bean, int type);

        void QPJClick(String bean);

        void CkwlClick(String name, String number);
    }
}
