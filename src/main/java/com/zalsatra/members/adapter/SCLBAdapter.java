/*
 * Lists favourites of one kind, chosen by the type string passed to the constructor: "0" goods,
 * "1" stores, "2" merchants. convert switches on that type to decide what fills the title, spec
 * and price views and which of them show. Each row's delete view posts goods/delCollect with the
 * same type and the row's collect_index. The row leaves the list only after a response reaches
 * myResponse.
 */
package com.zalsatra.members.adapter;

import android.view.View;
import android.widget.ImageView;

import com.zalsatra.members.R;
import com.zalsatra.members.bean.ApiSCLB;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class SCLBAdapter extends BaseQuickAdapter<ApiSCLB, BaseViewHolder> {

    /**
     * The type is kept as a string because it is sent unchanged as the "type" request parameter,
     * yet it must still parse as an integer for the switch in convert.
     */
    private String type;

    public SCLBAdapter(String type) {
        super(R.layout.item_sclb);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ApiSCLB testBean) {

        ImageView imageView = helper.getView(R.id.iv_img);

        // The goods name is set first, and the store and merchant cases overwrite it. A type
        // outside 0–2 matches no case, so the row keeps the goods name and its views keep their
        // earlier visibility.
        helper.setText(R.id.tv_title, testBean.getGoods_name());
        switch (Integer.parseInt(type)) {
            case 0: //0.商品
                // Goods rows clear the spec text, show the cost as ￥ plus mprice, and make both
                // spec and price visible.
                helper.setText(R.id.tv_gg, "")
                        .addOnClickListener(R.id.rl)
                        .setText(R.id.tv_money, "￥"+ DataUtils.mprice(testBean.getGoods_cost()));
                DataUtils.MyGlide(mContext, imageView, Cofig.cdn() + testBean.getCollect_data_icon(),1,false);
                helper.getView(R.id.tv_gg).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_money).setVisibility(View.VISIBLE);
                break;
            case 1: //1.店铺
                // Store rows show the supplier name and hide the spec and price views entirely.
                helper.setText(R.id.tv_title, testBean.getSupplier_name())
                        .addOnClickListener(R.id.rl)
                        .setText(R.id.tv_money, "");
                helper.getView(R.id.tv_gg).setVisibility(View.GONE);
                helper.getView(R.id.tv_money).setVisibility(View.GONE);
                DataUtils.MyGlide(mContext, imageView, Cofig.cdn() + testBean.getCollect_data_icon(),1,false);
                break;
            case 2: //2.商家
                // Merchant rows use the merchant name, put the address in the spec view, take the
                // image from getLogo instead of the collect icon, and hide the price.
                helper.setText(R.id.tv_title, testBean.getMerchant_name())
                        .addOnClickListener(R.id.rl)
                        .setText(R.id.tv_gg, testBean.getMerchant_address());
                DataUtils.MyGlide(mContext, imageView, Cofig.cdn() + testBean.getLogo(),1,false);
                helper.getView(R.id.tv_gg).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_money).setVisibility(View.GONE);
                break;
        }
        // Each bind replaces the delete listener. The position is read with getLayoutPosition at
        // tap time, so it reflects where the row sits when tapped.
        helper.getView(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delCollect(helper.getLayoutPosition(),testBean);
            }
        });
    }
    /**
     * The request sends the token and device from MovieUtils with this adapter's type and the
     * entry's collect_index. On response the item at position i is removed; myError does nothing,
     * so a failed delete leaves the row in place.
     */
    private void delCollect(int i, ApiSCLB sclb) {
        OkHttpUtils.post().url(Cofig.url("goods/delCollect"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("type", type)
                .addParams("collect_index", sclb.getCollect_index())
                .build().execute(new MyCallBack3(mContext, false, true) {
            @Override
            protected void myResponse(BaseBean response, int id) {
                remove(i);
            }

            @Override
            public void myError(Call call, Exception exception, int id) {

            }
        });
    }

}
