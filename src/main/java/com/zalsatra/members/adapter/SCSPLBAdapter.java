/*
 * Binds one shop order per row: number, state label, total price and order time fill text views,
 * and the order's goods go into a nested vertical RecyclerView. Each bind gives that list a new
 * XXDPDDLBSonAdapter.
 */
package com.zalsatra.members.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsatra.members.R;
import com.zalsatra.members.bean.ApiXXDPDDLB;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.DateUtils;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;

/**
 * Rows use item_spsc: one of the shop's orders with its goods, as XXDPDDLBAdapter shows a user's
 * order (order_status 0..6 to a state label), and its order time.
 */
public class SCSPLBAdapter extends BaseQuickAdapter<ApiXXDPDDLB.ListBean, BaseViewHolder> {

    /**
     * Indexed by the parsed order_status: status 0 picks the first label and 6 the last.
     */
    private static final String[] STATES = {"已取消", "待支付", "待接单", "待配送", "配送中", "已完成", "退款"};

    public SCSPLBAdapter() {
        super(R.layout.item_spsc);
    }

    @Override
    protected void convert(BaseViewHolder holder, ApiXXDPDDLB.ListBean testBean) {
        int orderStatus = Integer.parseInt(testBean.getOrder_status());
        // Status 3 has two labels: with order_type "0" it shows STATES[3], and with any other
        // type, e.g. "1", it shows "待自取".
        String state = orderStatus == 3 && !"0".equals(testBean.getOrder_type()) ? "待自取" : STATES[orderStatus];
        holder.setText(R.id.tv_ddbl, "订单编号：" + testBean.getOrder_id())
                .setText(R.id.tv_state, state)
                .setText(R.id.tv_money, "订单总价：￥" + DataUtils.mprice(testBean.getOrder_total_price() + ""))
                .setText(R.id.tv_time, DateUtils.timedate(testBean.getOrder_time()));
        // The layout manager and child adapter are replaced on every bind, so a recycled row never
        // keeps the goods of the order it showed before.
        RecyclerView recyclerView = holder.getView(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        XXDPDDLBSonAdapter mOrderSonAdapter = new XXDPDDLBSonAdapter();
        recyclerView.setAdapter(mOrderSonAdapter);
        mOrderSonAdapter.setNewData(testBean.getGoods_list());
    }
}
