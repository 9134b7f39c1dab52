/*
 * Binds one row per order in a list: the supplier name, a status label and action buttons chosen
 * from the numeric order status, the formatted total price, and a nested vertical list of the
 * order's goods drawn by DDLBSonAdapter. The delete, confirm-receipt and cancel actions each open
 * a confirmation dialog. On confirm they post the order index with the session token and device to
 * the server. The response callbacks call the host's updateStates listener, then either remove the
 * row or hide the cancel button. setUpdateStates must be called before any of these actions run,
 * because the callbacks use the listener with no null check. Payment and the detail screen are
 * reached by starting activities with the order's fields as extras.
 */
package com.zalsatra.members.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsatra.members.R;
import com.zalsatra.members.activity.ActivityDDXQ;
import com.zalsatra.members.activity.ActivityDPZY;
import com.zalsatra.members.activity.ActivityQRZF;
import com.zalsatra.members.bean.ApiDDLB;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.dialog.SureDialog;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.NoDoubleClickUtils;
import com.zalsatra.members.tools.RxToast;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;
import com.vondear.rxtool.RxDataTool;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

public class DDLBAdapter extends BaseQuickAdapter<ApiDDLB.ListBean, BaseViewHolder> {

    /**
     * Host callback run after a server-side change so the host can refresh; it is also run as soon
     * as the cancel button is tapped.
     */
    private updateStates mUpdateStates;

    /**
     * The coupon value is not read from the order. It is forwarded as the "user_coupon" extra to
     * the detail and payment screens, so it should be set before rows can be tapped.
     */
    public void setUser_coupon(String user_coupon) {
        this.user_coupon = user_coupon;
    }

    private String user_coupon;

    public void setUpdateStates(updateStates upDateStates) {
        this.mUpdateStates = upDateStates;
    }

    public DDLBAdapter() {
        super(R.layout.item_ddle);
    }

    /**
     * These two fields hold the views of whichever row was bound last, since convert reassigns
     * them on every bind. Listeners and callbacks that read the fields later see that row's views,
     * not necessarily the row that was tapped.
     */
    TextView tv_text;
    TextView tv_cancel;

    @Override
    protected void convert(BaseViewHolder helper, ApiDDLB.ListBean testBean) {
        helper.setText(R.id.tv_ddbl, testBean.getSupplier_name());
        TextView name = (TextView) helper.getView(R.id.tv_ddbl);
        name.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, ActivityDPZY.class);
            intent.putExtra("supplier_id",testBean.getOrder_supplier());
            mContext.startActivity(intent);
        });
        TextView moeny = (TextView) helper.getView(R.id.tv_money);
        TextView state = (TextView) helper.getView(R.id.tv_state);
        tv_text = (TextView) helper.getView(R.id.tv_text);
        tv_cancel = (TextView) helper.getView(R.id.tv_cancel);
        // The position is captured at bind time and is later passed to remove() when a delete or
        // receipt confirmation succeeds.
        final int position = helper.getLayoutPosition();
        try {
            // A non-numeric status throws NumberFormatException, which the catch below swallows.
            // That row then gets no status label and no click handlers, but its price and goods
            // list are still bound after the try.
            final int status = Integer.parseInt(testBean.getOrder_status());
            switch (status) {
                case 0:
                    tv_text.setVisibility(View.VISIBLE);
                    state.setText("已取消");
                    tv_text.setText("删除订单");
                    tv_cancel.setVisibility(View.GONE);
                    break;
                case 1:
                    tv_text.setVisibility(View.VISIBLE);
                    state.setText("待支付");
                    tv_text.setText("去支付");
                    tv_cancel.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    tv_text.setVisibility(View.VISIBLE);
                    tv_text.setBackground(mContext.getResources().getDrawable(R.drawable.yuanjiao_blue_bk));
                    tv_text.setTextColor(mContext.getResources().getColor(R.color.zhuti2));
                    tv_text.setText("申请退款");
                    tv_cancel.setVisibility(View.GONE);
                    state.setText("待发货");
                    break;
                case 3:
                    // Statuses 3 and 4 have no action, so only the label changes and both buttons
                    // are hidden.
                    tv_text.setVisibility(View.GONE);
                    state.setText("正在出库");
                    tv_cancel.setVisibility(View.GONE);
                    break;
                case 4:
                    tv_text.setVisibility(View.GONE);
                    state.setText("已部分发货");
                    tv_cancel.setVisibility(View.GONE);
                    break;
                case 5:
                    tv_text.setVisibility(View.VISIBLE);
                    state.setText("待收货");
                    tv_text.setText("确认收货");
                    tv_cancel.setVisibility(View.GONE);
                    break;
                case 6:
                    // The action button starts visible and is hidden if any goods line has
                    // goods_status "3". For example, goods with statuses "1","3" hide it. An
                    // exception while scanning, such as from a null goods list, is only logged,
                    // and the button keeps whatever visibility it had reached.
                    tv_text.setVisibility(View.VISIBLE);
                    Log.d("sfdfdf", "convert: "+testBean.getGoods_list());
                    Log.d("sfdfdf", "convert: "+helper.getAdapterPosition()+"||"+position);
                    try {
                        for (int i=0;i<testBean.getGoods_list().size();i++){
                            if (testBean.getGoods_list().get(i).getGoods_status().equals("3")){
                                tv_text.setVisibility(View.GONE);
                            }
                        }
                    }catch (Exception e){
                        Log.d("sfdfdf", "Exception: "+e.toString());
                    }
                    tv_text.setText("去评价");
                    tv_cancel.setVisibility(View.GONE);
                    state.setText("已完成");
                    break;
            }
            // The listener is called before the dialog is shown, so the host refresh happens even
            // if the user then declines. After a successful cancel, qxdd calls the listener again.
            tv_cancel.setOnClickListener(view -> {
                mUpdateStates.updateState();
                qxdd(testBean, position);
            });
            // The click reuses the status parsed at bind time. Statuses 3 and 4 have no branch, so
            // a click on them does nothing.
            tv_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (status) {
                        case 0:
                            delete(position, testBean);
                            break;
                        case 1:
                            // Payment is blocked when any goods line has statusgoods "3". This
                            // reads a different field than the status-6 check above. A single
                            // match is enough, so the loop stops early.
                            int isShouJia = 0;
                            for (int i=0;i<testBean.getGoods_list().size();i++){
                                if ("3".equals(testBean.getGoods_list().get(i).getStatusgoods())){
                                    isShouJia = 1;
                                    break;
                                }
                            }
                            if (isShouJia > 0){
                                RxToast.error("此订单有已下架商品，不能支付");
                            }else{
                                qzf(testBean);
                            }
                            break;
                        case 2:
                            // Status 2's action runs the same cancelOrder confirmation flow as the
                            // cancel button.
                            qxdd(testBean, position);
                            break;
                        case 5:
                            dsh(position, testBean);
                            break;
                        case 6:
                            // The detail screen gets the same five extras as the goods-list item
                            // click below, so the two must stay in step.
                            Intent x = new Intent(mContext, ActivityDDXQ.class);
                            x.putExtra("order_index", testBean.getOrder_index());
                            x.putExtra("order_coupon", testBean.getOrder_coupon());
                            x.putExtra("user_coupon", user_coupon);
                            x.putExtra("order_type", testBean.getOrder_type());
                            x.putExtra("me", testBean.getMe());
                            mContext.startActivity(x);
                            break;
                    }
                }
            });
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // The total is converted to a string before DataUtils.mprice formats it for display.
        moeny.setText("订单总价：￥" + DataUtils.mprice("" + testBean.getOrder_total_price()));
        // A new layout manager and child adapter are attached on every bind, so a recycled row
        // never keeps the previous order's goods adapter.
        RecyclerView recyclerView = helper.getView(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        DDLBSonAdapter mDDLBSonAdapter = new DDLBSonAdapter();
        recyclerView.setAdapter(mDDLBSonAdapter);
        List<ApiDDLB.ListBean.GoodsListBean> list = testBean.getGoods_list();
        // When the goods list is null or empty, setNewData is skipped and the child adapter stays
        // with no data.
        if (!RxDataTool.isEmpty(list)) {
            mDDLBSonAdapter.setNewData(list);
        }
        mDDLBSonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position1) {
                // NoDoubleClickUtils filters rapid repeat taps so one tap opens a single detail
                // screen.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    Intent x = new Intent(mContext, ActivityDDXQ.class);
                    x.putExtra("order_index", testBean.getOrder_index());
                    x.putExtra("order_coupon", testBean.getOrder_coupon());
                    x.putExtra("user_coupon", user_coupon);
                    x.putExtra("order_type", testBean.getOrder_type());
                    x.putExtra("me", testBean.getMe());
                    mContext.startActivity(x);
                }
            }
        });
    }

    /**
     * The delete confirmation posts to order/del_order. When the callback's myResponse runs, the
     * host is refreshed and the row at the bind-time position is removed.
     */
    private void delete(int position, ApiDDLB.ListBean testBean) {
        DataUtils.myDialog(mContext, "订单", "确定删除订单?", "取消", "确认", new DataUtils.MyOnClickListener() {
            @Override
            public void SureClick(SureDialog dialog) {
                OkHttpUtils.post()
                        .url(Cofig.url("order/del_order"))
                        .addParams("token", MovieUtils.gettk())
                        .addParams("device", MovieUtils.getDevice())
                        .addParams("order_index", testBean.getOrder_index())
                        .build()
                        .execute(new MyCallBack3(mContext, false, true) {
                            @Override
                            protected void myResponse(BaseBean bean, int id) {
                                mUpdateStates.updateState();
                                remove(position);
                            }

                            @Override
                            public void myError(Call call, Exception e, int id) {
                            }
                        });
                // The dialog is closed right after the request is queued; it does not wait for the
                // server response.
                dialog.cancel();
            }

            @Override
            public void CancelClick(SureDialog dialog) {
                dialog.cancel();
            }
        });
    }

    /**
     * Payment screen type is mapped from order_type as follows: "2" gives "2", "0" and "1" give
     * "6", and "4" gives "1". Any other numeric type, for example "3", adds no "type" extra. The
     * remaining extras, including the formatted total price, are always added.
     */
    private void qzf(ApiDDLB.ListBean testBean) {
        Intent intent = new Intent(mContext, ActivityQRZF.class);
        switch (Integer.parseInt(testBean.getOrder_type())) {
            case 2:
                intent.putExtra("type", "2");
                break;
            case 1:
                intent.putExtra("type", "6");
                break;
            case 0:
                intent.putExtra("type", "6");
                break;
            case 4:
                intent.putExtra("type", "1");
                break;
        }
        intent.putExtra("order_index", testBean.getOrder_index());
        intent.putExtra("order_coupon", testBean.getOrder_coupon());
        intent.putExtra("user_coupon", user_coupon);
        intent.putExtra("order_type", testBean.getOrder_type());
        intent.putExtra("me", testBean.getMe());
        intent.putExtra("order_total_price", DataUtils.mprice(testBean.getOrder_total_price()));
        mContext.startActivity(intent);
    }

    /**
     * The receipt confirmation posts to confirmOrder, then refreshes the host and removes the row,
     * in the same way as delete.
     */
    private void dsh(int position, ApiDDLB.ListBean testBean) {
        DataUtils.myDialog(mContext, "订单", "确定已收货?", "取消", "确认", new DataUtils.MyOnClickListener() {
            @Override
            public void SureClick(SureDialog dialog) {
                Log.e("TAG++++","SureClick: "+"url="+Cofig.url("confirmOrder")+
                        "\n device="+MovieUtils.getDevice()+
                        "\n order_index="+testBean.getOrder_index());
                OkHttpUtils.post()
                        .url(Cofig.url("confirmOrder"))
                        .addParams("token", MovieUtils.gettk())
                        .addParams("device", MovieUtils.getDevice())
                        .addParams("order_index", testBean.getOrder_index())
                        .build()
                        .execute(new MyCallBack3(mContext, false, true) {
                            @Override
                            protected void myResponse(BaseBean bean, int id) {
                                mUpdateStates.updateState();
                                remove(position);
                            }

                            @Override
                            public void myError(Call call, Exception e, int id) {
                            }
                        });
                dialog.cancel();
            }

            @Override
            public void CancelClick(SureDialog dialog) {
                dialog.cancel();
            }
        });
    }

    /**
     * The cancel confirmation posts to cancelOrder and always toasts the server's message. Only
     * when the bean reports success does it refresh the host and hide tv_cancel, which is the
     * cancel button of the last bound row.
     */
    private void qxdd(ApiDDLB.ListBean testBean, int position) {
        DataUtils.myDialog(mContext, "订单", "确认取消订单?", "取消", "确认", new DataUtils.MyOnClickListener() {
            @Override
            public void SureClick(SureDialog dialog) {
                OkHttpUtils.post()
                        .url(Cofig.url("cancelOrder"))
                        .addParams("token", MovieUtils.gettk())
                        .addParams("device", MovieUtils.getDevice())
                        .addParams("order_index", testBean.getOrder_index())
                        .build()
                        .execute(new MyCallBack3(mContext, false, true) {
                            @Override
                            protected void myResponse(BaseBean bean, int id) {
                                RxToast.info(bean.getMsg());
                                if (bean.isSuccess()) {
                                    mUpdateStates.updateState();
                                    tv_cancel.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void myError(Call call, Exception e, int id) {
                            }
                        });
                dialog.cancel();
            }

            @Override
            public void CancelClick(SureDialog dialog) {
                dialog.cancel();
            }
        });
    }

    /**
     * Implemented by the host to reload or recount orders after an action changes them.
     */
    public interface updateStates {
        void updateState();
    }
}
