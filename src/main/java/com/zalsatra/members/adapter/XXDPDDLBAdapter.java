/*
 * Binds one customer order row. It maps the numeric order status to a status label and a single
 * action text, shows the total price, and fills a nested vertical list of the order's goods with
 * XXDPDDLBSonAdapter. By status, the action text either deletes the order after a confirm dialog,
 * opens the payment screen, confirms receipt on the server, or opens the review screen. Delete and
 * confirm remove the row from this adapter's data only after the server answers. Tapping any goods
 * line opens the order detail screen, with the status passed as index.
 */
package com.zalsatra.members.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsatra.members.R;
import com.zalsatra.members.activity.ActivityQRZF;
import com.zalsatra.members.activity.ActivityXXDPPJSD;
import com.zalsatra.members.activity.ActivityXXDP_DDXQ;
import com.zalsatra.members.bean.ApiXXDPDDLB;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.dialog.SureDialog;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.NoDoubleClickUtils;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;
import com.vondear.rxtool.RxDataTool;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

public class XXDPDDLBAdapter extends BaseQuickAdapter<ApiXXDPDDLB.ListBean,BaseViewHolder> {


    /**
     * Holds the action view of whichever row was bound last, because each convert overwrites it.
     * The click listener works from values it captured at bind time, not from this field.
     */
    TextView tv_text;
    public XXDPDDLBAdapter() {
        super(R.layout.item_ddle);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ApiXXDPDDLB.ListBean testBean) {
        helper.setText(R.id.tv_ddbl,"订单编号："+testBean.getOrder_id());
        TextView tv_money=helper.getView(R.id.tv_money);
        TextView tv_state=helper.getView(R.id.tv_state);
        tv_text=helper.getView(R.id.tv_text);
        // Captured at bind time. delete and dsh look up the order's current index when the server
        // answers, so a shifted list still removes the right row.
        final int position =helper.getLayoutPosition();
        try {
            // A status that is not a number throws here. The catch below then skips the label,
            // visibility and listener setup, but the price and goods list are still bound.
            final int orderStatus=Integer.parseInt(testBean.getOrder_status());
            // Statuses 0, 1, 4 and 5 can show the action text, while 2, 3 and 6 hide it. Status 3
            // picks its label by order type: "0" gives the delivery label and any other value the
            // self-pickup label.
            switch (orderStatus){
                case 0:
                    tv_text.setVisibility(View.VISIBLE);
                    tv_state.setText("已取消");
                    tv_text.setText("删除订单");
                    break;
                case 1:
                    tv_text.setVisibility(View.VISIBLE);
                    tv_state.setText("待支付");
                    tv_text.setText("去支付");
                    break;
                case 2:
                    tv_text.setVisibility(View.GONE);
                    tv_state.setText("待接单");
                    break;
                case 3:
                    if("0".equals(testBean.getOrder_type())){
                        tv_state.setText("待配送");
                    }else{
                        tv_state.setText("待自取");
                    }
                    tv_text.setVisibility(View.GONE);
                    break;
                case 4:
                    tv_text.setVisibility(View.VISIBLE);
                    tv_text.setText("确认收货");
                    tv_state.setText("配送中");
                    break;
                case 5:
                    tv_text.setText("去评价");
                    tv_state.setText("已完成");
                    // For completed orders the review action shows only while the order has no
                    // comment yet.
                    tv_text.setVisibility(testBean.isIs_comment()?View.GONE:View.VISIBLE);
                    break;
                case 6:
                    tv_text.setVisibility(View.GONE);
                    tv_state.setText("退款");
                    break;
            }
            // The listener captures orderStatus and testBean from this bind, so a tap acts on the
            // order shown at that time. Statuses 2, 3 and 6 have no branch here, so a tap on them
            // does nothing.
            tv_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (orderStatus){
                        case 0://删除
                            delete(position,testBean);
                            break;
                        case 1:
                            qzf(testBean);
                            break;
                        case 4:
                            dsh(position,testBean);
                            break;
                        case 5:
                            // The review screen receives the order index, the order type under
                            // "type" and the merchant logo under "goods_icon".
                            Intent intent = new Intent(mContext, ActivityXXDPPJSD.class);
                            intent.putExtra("order_index",testBean.getOrder_index());
                            intent.putExtra("type",testBean.getOrder_type());
                            intent.putExtra("goods_icon",testBean.getMerchant_logo());
                            mContext.startActivity(intent);
                            break;
                    }
                }
            });
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Concatenating the empty string turns the total into a String before mprice formats it.
        tv_money.setText("订单总价：￥"+DataUtils.mprice(testBean.getOrder_total_price()+""));
        RecyclerView recyclerView=helper.getView(R.id.recyclerview);
        // A new layout manager and XXDPDDLBSonAdapter are created on every bind, so the nested
        // list never carries items from the previous order in a recycled row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        //设置固定大小
        recyclerView.setHasFixedSize(true);
        XXDPDDLBSonAdapter mOrderSonAdapter = new XXDPDDLBSonAdapter();
        recyclerView.setAdapter(mOrderSonAdapter);
        List<ApiXXDPDDLB.ListBean.GoodsListBean> list=testBean.getGoods_list();
        // With an empty or null goods list, setNewData is skipped and the freshly created adapter
        // stays without items.
        if(!RxDataTool.isEmpty(list)){
            mOrderSonAdapter.setNewData(list);
        }
        // NoDoubleClickUtils keeps quick repeated taps from opening the detail screen twice.
        // Statuses 0 to 6 all pass the same order_index and the status itself as index, and which
        // goods line was tapped does not matter. Any other number starts the detail screen without
        // extras. A non-numeric status is caught before startActivity, so nothing opens.
        mOrderSonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        Intent intent=new Intent(mContext, ActivityXXDP_DDXQ.class);
                        switch (Integer.parseInt(testBean.getOrder_status())){
                            case 0:
                                intent.putExtra("order_index",testBean.getOrder_index());
                                intent.putExtra("index",0);
                                break;
                            case 1:
                                intent.putExtra("order_index",testBean.getOrder_index());
                                intent.putExtra("index",1);
                                break;
                            case 2:
                                intent.putExtra("order_index",testBean.getOrder_index());
                                intent.putExtra("index",2);
                                break;
                            case 3:
                                intent.putExtra("order_index",testBean.getOrder_index());
                                intent.putExtra("index",3);
                                break;
                            case 4:
                                intent.putExtra("order_index",testBean.getOrder_index());
                                intent.putExtra("index",4);
                                break;
                            case 5:
                                intent.putExtra("order_index",testBean.getOrder_index());
                                intent.putExtra("index",5);
                                break;
                            case 6:
                                intent.putExtra("order_index",testBean.getOrder_index());
                                intent.putExtra("index",6);
                                break;
                        }
                        mContext.startActivity(intent);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void delete(final int position, final ApiXXDPDDLB.ListBean testBean) {
        // The request is sent only from the confirm button; the cancel button just closes the
        // dialog.
        DataUtils.myDialog(mContext, "订单", "确定删除订单?", "取消", "确认", new DataUtils.MyOnClickListener() {
            @Override
            public void SureClick(SureDialog dialog) {
                OkHttpUtils.post().url(Cofig.url("merchant/del_order"))
                        .addParams("token", MovieUtils.gettk())
                        .addParams("device", MovieUtils.getDevice())
                        .addParams("order_index", testBean.getOrder_index())
                        .build().execute(new MyCallBack3(mContext, false,true) {
                    @Override
                    protected void myResponse(BaseBean response, int id) {
                        // The order is found by identity in the current data rather than by the
                        // bound position, and nothing is removed if it is already gone.
                        int index = getData().indexOf(testBean);
                        if (index >= 0) remove(index);
                    }
                    // Failures do nothing here, so the row stays in the list.
                    @Override
                    public void myError(Call call, Exception e, int id) {
                    }
                });
                // The dialog closes as soon as the request is queued, without waiting for the
                // answer.
                dialog.cancel();
            }

            @Override
            public void CancelClick(SureDialog dialog) {
                dialog.cancel();
            }
        });
    }

    /**
     * Opens the payment screen with type "0", the order index and the total already formatted by
     * mprice. The receiving screen therefore gets display text, not the raw value.
     */
    private void qzf(ApiXXDPDDLB.ListBean bean) {
        Intent intent1 = new Intent(mContext, ActivityQRZF.class);
        intent1.putExtra("type","0");
        intent1.putExtra("order_index",bean.getOrder_index());
        intent1.putExtra("order_total_price",DataUtils.mprice(bean.getOrder_total_price()));
        mContext.startActivity(intent1);
    }


    /**
     * Confirms receipt without a dialog. When the server answers, the order is removed from this
     * adapter by identity; errors leave it in place.
     */
    private void dsh(final int position, final ApiXXDPDDLB.ListBean bean) {
        OkHttpUtils.post().url(Cofig.url("confirmMerMallOrder"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("order_index", bean.getOrder_index())
                .build().execute(new MyCallBack3(mContext, false,true) {
            @Override
            protected void myResponse(BaseBean response, int id) {
                int index = getData().indexOf(bean);
                if (index >= 0) remove(index);
            }
            @Override
            public void myError(Call call, Exception e, int id) {
            }
        });
    }
}
