/*
 * Binds each merchant order row: order number, a status label, discount, item count, paid amount
 * and up to four goods photos. The numeric mer_order_status picks the label and decides whether
 * the fl_cz action area is visible. Status 1 offers accepting the order and status 2 offers
 * starting delivery. The button's click handler re-reads the same status to call order() or
 * distribution(). Those methods post the order index, token and device to the receiveOrder or
 * confirmSend endpoint and toast the server's message; the list itself is not refreshed.
 */
package com.zalsatra.members.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsatra.members.R;
import com.zalsatra.members.bean.ApiXSDDLB;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.RxToast;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class XSDDLBAdapter extends BaseQuickAdapter<ApiXSDDLB.ListBean, BaseViewHolder> {

    public XSDDLBAdapter() {
        super(R.layout.item_xsxx_ddlb);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ApiXSDDLB.ListBean testBean) {
        FrameLayout fl_cz = helper.getView(R.id.fl_cz);
        TextView tv_cz = helper.getView(R.id.tv_cz);
        final String mer_order_status = testBean.getMer_order_status();

        String content = "";
        //判断文字显示
        int mer_order_status1 = Integer.parseInt(mer_order_status);
        // A value outside -1 to 4 matches no case: the label stays empty and fl_cz keeps the
        // visibility the recycled row last had.
        switch (mer_order_status1) {
            case -1:
                content = "订单已取消";
                fl_cz.setVisibility(View.GONE);
                break;
            case 0:
                content = "待支付";
                fl_cz.setVisibility(View.GONE);
                break;
            case 1:
                content = "待接单";
                fl_cz.setVisibility(View.VISIBLE);
                tv_cz.setText("接单");
                break;
            case 2:
                content = "待配送";
                fl_cz.setVisibility(View.VISIBLE);
                tv_cz.setText("去配送");
                break;
            case 3:
                content = "配送中";
                fl_cz.setVisibility(View.GONE);
                break;
            case 4:
                content = "已完成";
                fl_cz.setVisibility(View.GONE);
                break;
        }
        final String finalContent = content;
        // The listener is set on every row, but only statuses 1 and 2 trigger a request; for any
        // other status a click does nothing.
        tv_cz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (Integer.parseInt(mer_order_status)) {
                    case 1:
                        order(testBean.getMer_order_index());
                        break;
                    case 2:
                        distribution(testBean.getMer_order_index());
                        break;
                }
            }
        });

        // The label computed by the switch is written together with the price fields, each amount
        // formatted by mprice.
        helper.setText(R.id.tv_ddbh, "订单编号：" + testBean.getMer_order_id())
                .setText(R.id.tv_state, finalContent)
                .setText(R.id.tv_yh, "优惠" + DataUtils.mprice(testBean.getPreference_price()) + "元")
                .setText(R.id.tv_count, "共" + testBean.getGoods_count() + "件")
                .setText(R.id.tv_sf, "￥" + DataUtils.mprice(testBean.getMer_order_price()));

        final List<ApiXSDDLB.ListBean.GoodsListBean> goodsList = testBean.getGoods_list();

        ImageView iv_photo1 = helper.getView(R.id.iv_photo1);
        ImageView iv_photo2 = helper.getView(R.id.iv_photo2);
        ImageView iv_photo3 = helper.getView(R.id.iv_photo3);
        ImageView iv_photo4 = helper.getView(R.id.iv_photo4);
        //Imageviewlist
        List<ImageView> images = new ArrayList<>();
        images.add(iv_photo1);
        images.add(iv_photo2);
        images.add(iv_photo3);
        images.add(iv_photo4);

        // Fills at most four photo slots in order, e.g. 2 goods load iv_photo1 and iv_photo2 and
        // leave the other two empty.
        for (int i = 0; i < 4; i++) {

            if (goodsList.size() > i) {
                DataUtils.MyGlide(mContext, images.get(i), Cofig.CDN + goodsList.get(i).getDishes_url(), 1);
            } else {
                // Clearing unused slots stops a recycled row from still showing the previous
                // order's photos.
                images.get(i).setImageDrawable(null);
            }
        }

    }

    //配送
    private void distribution(String mer_order_index) {

        // Posts the order index together with the session token and device value to confirmSend,
        // and only the returned message is shown.
        OkHttpUtils.post().url(Cofig.url("confirmSend"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("mer_order_index", mer_order_index)
                .build().execute(new MyCallBack3(mContext, false, true) {
            @Override
            protected void myResponse(BaseBean response, int id) {

                RxToast.info(response.getMsg());

            }

            // The error hook is empty, so this adapter adds nothing of its own when the request
            // fails.
            @Override
            public void myError(Call call, Exception e, int id) {

            }
        });


    }

    //接单
    private void order(String mer_order_index) {

        // Same request shape as distribution(), but sent to receiveOrder for status 1 rows.
        OkHttpUtils.post().url(Cofig.url("receiveOrder"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("mer_order_index", mer_order_index)
                .build().execute(new MyCallBack3(mContext, false, true) {
            @Override
            protected void myResponse(BaseBean response, int id) {

                RxToast.info(response.getMsg());

            }

            @Override
            public void myError(Call call, Exception e, int id) {

            }
        });

    }
}
