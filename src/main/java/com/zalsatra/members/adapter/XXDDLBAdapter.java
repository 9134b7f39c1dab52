/*
 * Binds one merchant order row. It turns the numeric status string into a status label and shows
 * or hides an action button. It fills in the order number, discount, item count and paid amount,
 * and loads up to four goods thumbnails. Tapping the action button posts either confirmOutMeal or
 * completeOrder through order, chosen by the same status. Only the server's message is shown; the
 * row itself is not changed or redrawn here.
 */
package com.zalsatra.members.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsatra.members.R;
import com.zalsatra.members.bean.ApiXXDDLB;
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

public class XXDDLBAdapter extends BaseQuickAdapter<ApiXXDDLB.ListBean,BaseViewHolder> {
    public XXDDLBAdapter() {
        super(R.layout.item_xsxx_ddlb);
    }

    @Override
    protected void convert(BaseViewHolder helper,  ApiXXDDLB.ListBean testBean) {
        FrameLayout fl_cz=helper.getView(R.id.fl_cz);
        TextView tv_cz=helper.getView(R.id.tv_cz);
        // The status arrives as a string and is parsed with Integer.parseInt both here and in the
        // click handler, so a non-numeric value throws out of convert.
        String mer_order_status =testBean.getMer_status();
        String state="";
        // Only statuses 1 and 2 show the fl_cz action area; -1, 0 and 3 hide it. Any other value
        // matches no case, leaves state as an empty label and does not touch the area's
        // visibility.
        switch (Integer.parseInt(mer_order_status)){
            case -1:
                fl_cz.setVisibility(View.GONE);
                state="订单已取消";
                break;
            case 0:
                fl_cz.setVisibility(View.GONE);
                state="待支付";
                break;
            case 1:
                fl_cz.setVisibility(View.VISIBLE);
                tv_cz.setText("确认出餐");
                state="待出餐";
                break;
            case 2:
                fl_cz.setVisibility(View.VISIBLE);
                tv_cz.setText("确认取餐");
                state="已经出餐";
                break;
            case 3:
                fl_cz.setVisibility(View.GONE);
                state="订单完成";
                break;
        }
        // The listener is set again on every bind so it captures this row's status and order
        // index; for statuses other than 1 and 2 a tap does nothing.
        tv_cz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (Integer.parseInt(mer_order_status)){
                    case 1:
                        order("confirmOutMeal",testBean.getMer_order_index());
                        break;
                    case 2:
                        order("completeOrder",testBean.getMer_order_index());
                        break;
                }
            }
        });

        // Discount and paid amount both go through DataUtils.mprice before the fixed text is added
        // around them.
        helper.setText(R.id.tv_ddbh, "订单编号："+testBean.getMer_order_id())
                .setText(R.id.tv_state,state)
                .setText(R.id.tv_yh,"优惠"+ DataUtils.mprice(testBean.getPreference_price())+"元")
                .setText(R.id.tv_count,"共"+ testBean.getGoods_count()+"件")
                .setText(R.id.tv_sf,"￥"+ DataUtils.mprice(testBean.getMer_order_price()));
        List<ApiXXDDLB.ListBean.GoodsListBean> goods_list=testBean.getGoods_list();
        ImageView iv_photo1=helper.getView(R.id.iv_photo1);
        ImageView iv_photo2=helper.getView(R.id.iv_photo2);
        ImageView iv_photo3=helper.getView(R.id.iv_photo3);
        ImageView iv_photo4=helper.getView(R.id.iv_photo4);
        // The four image views are collected so the loop below can address them by index.
        List<ImageView> list_imview=new ArrayList<>();
        list_imview.add(iv_photo1);
        list_imview.add(iv_photo2);
        list_imview.add(iv_photo3);
        list_imview.add(iv_photo4);
        // Slots beyond the goods count are cleared with a null drawable so a recycled row does not
        // keep an earlier order's pictures. For example, with two goods, slots 0 and 1 load images
        // and slots 2 and 3 are emptied. Goods past the fourth are not shown.
        for(int i=0;i<4;i++){
            if(goods_list.size()>i){
                DataUtils.MyGlide(mContext,list_imview.get(i),Cofig.CDN+goods_list.get(i).getDishes_url(),1);
            }else{
                list_imview.get(i).setImageDrawable(null);
            }
        }
    }

    /**
     * Posts token, device and order index to the endpoint built by Cofig.url from the given name.
     * On a response the server message is shown as a toast, and errors are ignored. The adapter
     * data is not updated, so the row keeps its old status until the list is reloaded.
     */
    private void order(String url,String mer_order_index) {
        OkHttpUtils.post().url(Cofig.url(url))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("mer_order_index", mer_order_index)
                .build().execute(new MyCallBack3(mContext, false,true) {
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
