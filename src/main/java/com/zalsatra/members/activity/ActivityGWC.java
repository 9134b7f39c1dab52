/*
 * Shows the shopping cart as groups of items, keeps item, group and select-all checkboxes in step,
 * and totals the selected items with tiered reductions. data() fetches the cart into cartList, and
 * the adapter displays those same beans. Each selection or quantity change edits the beans and
 * then calls UpdateRecyclerView, which redraws the list and reruns calulate. Quantity changes and
 * deletions are posted to the server, and a refusal or network error reloads the cart. An empty
 * cart hides the list and loads recommended goods instead, and checkout passes the selected cart
 * indexes and totals to ActivityQRDD.
 */
package com.zalsatra.members.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.zalsatra.members.R;
import com.zalsatra.members.adapter.FuAdapter;
import com.zalsatra.members.adapter.GWCCNXHAdapter;
import com.zalsatra.members.bean.ApiGWCCNXH;
import com.zalsatra.members.bean.ApiGWCLB;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.dialog.SureDialog;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.Arith;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.PreferencesManager;
import com.zalsatra.members.tools.RxToast;
import com.vondear.rxtool.RxDataTool;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

public class ActivityGWC extends ActivityBase {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.text_bj)
    TextView textBj;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.all_checkBox)
    CheckBox allCheckBox;
    @BindView(R.id.total_price)
    TextView totalPrice;
    @BindView(R.id.go_pay)
    TextView goPay;
    /**
     * Adapter for the grouped cart list; its callbacks, set in initview, report deletes, quantity
     * buttons and checkbox changes back to this activity.
     */
    FuAdapter fuAdapter;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.tv_yh)
    TextView tvYh;
    @BindView(R.id.ll_cart)
    LinearLayout llCart;
    @BindView(R.id.recycler)
    RecyclerView recycler;//为您推荐
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.share_goods)
    TextView shareGoods;
    @BindView(R.id.collect_goods)
    TextView collectGoods;
    @BindView(R.id.del_goods)
    TextView delGoods;
    @BindView(R.id.share_info)
    LinearLayout shareInfo;
    @BindView(R.id.order_info)
    LinearLayout orderInfo;
    @BindView(R.id.text_gwc)
    TextView textGwc;
    //为您推荐
    GWCCNXHAdapter gwccnxhAdapter;
    /**
     * Groups from the last cartList response, each holding its item beans with their choosed
     * flags. It stays null until the first response arrives, so every handler that walks it
     * assumes data() has already succeeded once.
     */
    List<ApiGWCLB.CartListBean> cartList;
    Unbinder unbinder;

    private boolean flag = false;

    /**
     * Comma-terminated cart indexes collected by doDelete for the delete request.
     */
    String strs = "";

    /**
     * Sum of the selected items' cost times count, after dividing each goods_cost by 100; calulate
     * rebuilds it from zero on every run.
     */
    private double mtotalPrice = 0.00;
    private double yhPrice = 0.00;//享受优惠
    /**
     * Raw reduction amounts summed from the matching tiers; calulate divides their sum by 100 only
     * at the end, when it sets discountTotal.
     */
    private double mjPrice = 0;//满减
    private double mjspzjPrice;//满减商品总价
    private double yhspzjPrice;//优惠商品总价
    private int mtotalCount = 0;
    /**
     * (mjPrice + yhPrice) / 100, subtracted from mtotalPrice for display and sent to checkout as
     * yhjg.
     */
    private double discountTotal = 0.00;//优惠总价
    /**
     * When true, the bar shows the share/collect/delete panel instead of the price and pay panel.
     */
    boolean flog = false;//编辑状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gwc);
        ButterKnife.bind(this);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The spinner is stopped after a fixed one second delay, before the reload is sent, so it
        // does not track the request itself.
        swipeRefresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                swipeRefresh.setRefreshing(false);
                                data();
                            }
                        }, 1000);
                    }
                }
        );
        // Checkout needs at least one selected item and no selected item with goods_status "3".
        // ids() ends with a comma, so the substring drops the last character: selected indexes 7
        // and 9 give "7,9," and are sent as "7,9". The stored address_id is removed before the
        // confirmation screen opens.
        goPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RxDataTool.isEmpty(ids())) {
                    RxToast.info("请选择需要购买的商品");
                } else {
                    if (isAllOnShelf()) {
                        Intent intent = new Intent(mContext, ActivityQRDD.class);
                        PreferencesManager.getInstance().remove("address_id");
                        intent.putExtra("cart_indexs", ids().substring(0, ids().length() - 1));
                        intent.putExtra("goods_cost", "" + mtotalPrice);
                        intent.putExtra("yhjg", "" + discountTotal);
                        startActivity(intent);
                    } else {
                        RxToast.info("请取消已下架的商品");
                    }
                }
            }
        });
        initview();
    }

    /**
     * Scans every group and returns false if any chosen item has status "3". Unchosen items with
     * that status do not block checkout.
     */
    private boolean isAllOnShelf() {
        boolean flag = true;
        for (int i = 0; i < cartList.size(); i++) {
            List<ApiGWCLB.CartListBean.ListBean> listBeans = cartList.get(i).getList();
            for (int j = 0; j < listBeans.size(); j++) {
                if (listBeans.get(j).isChoosed() && "3".equals(listBeans.get(j).getGoods_status())) {
                    flag = false;
                }
            }
        }
        return flag;
    }

    /**
     * Both lists are wired here, and every callback reads cartList by the group and child
     * positions the adapter passes in, so those positions must match cartList's order.
     */
    private void initview() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(fuAdapter = new FuAdapter());
        gwccnxhAdapter = new GWCCNXHAdapter();
        // The header layout sits above the two-column recommendation grid.
        View headview = LinearLayout.inflate(mContext, R.layout.layout_headerview, null);
        recycler.setLayoutManager(new GridLayoutManager(mContext, 2));
        gwccnxhAdapter.addHeaderView(headview);
        recycler.setAdapter(gwccnxhAdapter);
        // Changes only the local beans: the item is dropped, and its group is removed from both
        // cartList and the adapter once it has no items left. Totals are then recomputed through
        // UpdateRecyclerView.
        fuAdapter.onDelete(new FuAdapter.Delete() {//删除商品按钮
            @Override
            public void onDeleteListener(int groupPosition, int childPosition) {
                List<ApiGWCLB.CartListBean.ListBean> listBeans = cartList.get(groupPosition).getList();
                listBeans.remove(childPosition);
                if (listBeans.size() == 0) {
                    cartList.remove(groupPosition);
                    fuAdapter.remove(groupPosition);
                }
                UpdateRecyclerView();
            }
        });
        // Each handler parses goods_count, stores the new value in the bean before posting it, and
        // lets updateCartQuantity update the count view or reload the cart.
        fuAdapter.onIncreaseDecrease(new FuAdapter.IncreaseDecrease() {//添加删除商品数量
            @Override
            public void doIncrease(int groupPosition, int childPosition, View showCountView) {
                int i = Integer.parseInt(cartList.get(groupPosition).getList().get(childPosition).getGoods_count());
                i++;
                cartList.get(groupPosition).getList().get(childPosition).setGoods_count(String.valueOf(i));
                updateCartQuantity(cartList.get(groupPosition).getList().get(childPosition).getCart_index(), i, (TextView) showCountView);
            }

            @Override
            public void doDecrease(int groupPosition, int childPosition, View showCountView) {
                int i = Integer.parseInt(cartList.get(groupPosition).getList().get(childPosition).getGoods_count());
                // Decrease stops at 1, so a count never goes below one through this button.
                if (i == 1) {
                    return;
                }
                i--;
                cartList.get(groupPosition).getList().get(childPosition).setGoods_count(String.valueOf(i));
                updateCartQuantity(cartList.get(groupPosition).getList().get(childPosition).getCart_index(), i, (TextView) showCountView);
            }

            @Override
            public void doUpdate(int groupPosition, int childPosition, View showCountView) {
                int i = Integer.parseInt(cartList.get(groupPosition).getList().get(childPosition).getGoods_count());
                updateCartQuantity(cartList.get(groupPosition).getList().get(childPosition).getCart_index(), i, (TextView) showCountView);
            }
        });
        // Checking selects every group and item. Unchecking clears everything only when all groups
        // were selected. When a group handler unchecks this box because one group was deselected,
        // allSelect() is already below the group count, so the other groups keep their selection.
        allCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    for (int i = 0; i < cartList.size(); i++) {
                        if (!cartList.get(i).isChoosed()) {
                            cartList.get(i).setChoosed(true);
                        }
                        for (int j = 0; j < cartList.get(i).getList().size(); j++) {
                            if (!cartList.get(i).getList().get(j).isChoosed()) {
                                cartList.get(i).getList().get(j).setChoosed(true);
                            }
                        }
                    }
                } else {
                    if (allSelect() == cartList.size()) {
                        for (int i = 0; i < cartList.size(); i++) {
                            if (cartList.get(i).isChoosed()) {
                                cartList.get(i).setChoosed(false);
                            }
                            for (int j = 0; j < cartList.get(i).getList().size(); j++) {
                                if (cartList.get(i).getList().get(j).isChoosed()) {
                                    cartList.get(i).getList().get(j).setChoosed(false);
                                }
                            }
                        }
                    }
                }
                UpdateRecyclerView();
            }
        });
        // Keeps groups and the select-all box in step. The group flag is set first, so allSelect()
        // already counts the change when deciding the select-all state.
        fuAdapter.setCallBack(new FuAdapter.allCheck() {
            @Override
            public void OnCheckListener(boolean isChecked, int i) {
                cartList.get(i).setChoosed(isChecked);
                if (allSelect() == cartList.size()) {
                    allCheckBox.setChecked(true);
                } else {
                    allCheckBox.setChecked(false);
                }
                if (isChecked) {
                    for (int j = 0; j < cartList.get(i).getList().size(); j++) {
                        if (!cartList.get(i).getList().get(j).isChoosed()) {
                            cartList.get(i).getList().get(j).setChoosed(true);
                        }
                    }
                } else {
                    // Children are cleared only if all of them were chosen, so a group unchecked
                    // while one child is already off leaves its children as they are.
                    if (allChildSelect(i) == cartList.get(i).getList().size()) {
                        for (int j = 0; j < cartList.get(i).getList().size(); j++) {
                            if (cartList.get(i).getList().get(j).isChoosed()) {
                                cartList.get(i).getList().get(j).setChoosed(false);
                            }
                        }
                    }
                }
                UpdateRecyclerView();
            }

            @Override
            public void OnItemCheckListener(boolean isChecked, int groupPosition, int i) {
                cartList.get(groupPosition).getList().get(i).setChoosed(isChecked);
                if (allChildSelect(groupPosition) == cartList.get(groupPosition).getList().size()) {
                    cartList.get(groupPosition).setChoosed(true);
                } else {
                    cartList.get(groupPosition).setChoosed(false);
                }
                allCheckBox.setChecked(allSelect() == cartList.size());
                UpdateRecyclerView();
            }
        });
        data();
    }

    /**
     * Replaces cartList with the server's list and chooses which view to show. A non-empty cart
     * shows the list, the bottom bar and the edit button. An empty cart shows the recommendation
     * grid and requests its goods.
     */
    private void data() {//购物车列表
        OkHttpUtils.post()
                .url(Cofig.url("cartList"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .build()
                .execute(new MyCallBack3(mContext, false, false) {
                    @Override
                    protected void myResponse(BaseBean response, int dup) {
                        ApiGWCLB apiGWCLB = JSON.parseObject(response.getData(), ApiGWCLB.class);
                        cartList = apiGWCLB.getCartList();
                        if (cartList.size() != 0) {//有数据
                            recycler.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            fuAdapter.setNewData(cartList);

                            ll.setVisibility(View.VISIBLE);
                            textBj.setVisibility(View.VISIBLE);
                        } else {//无数据
                            recycler.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                            ll.setVisibility(View.GONE);
                            textBj.setVisibility(View.GONE);

                            loadRecommendedGoods();
                        }
                    }

                    @Override
                    public void myError(Call call, Exception e, int dup) {

                    }
                });
    }

    /**
     * Fills the recommendation grid; it is called only when the cart comes back empty.
     */
    private void loadRecommendedGoods() {
        OkHttpUtils.post()
                .url(Cofig.url("goods/youLikeGoods"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .build()
                .execute(new MyCallBack3(mContext, true, false) {
                    @Override
                    protected void myResponse(BaseBean response, int dup) {
                        ApiGWCCNXH apiGWCCNXH = JSON.parseObject(response.getData(), ApiGWCCNXH.class);
                        List<ApiGWCCNXH.ListBean> list = apiGWCCNXH.getList();
                        gwccnxhAdapter.setNewData(list);
                    }

                    @Override
                    public void myError(Call call, Exception e, int i) {

                    }
                });
    }

    /**
     * Recomputes every total from scratch over the chosen items, so it can be run after any
     * change. Example: goods_cost 1250 and count 2 add 12.5 × 2 = 25 to mtotalPrice.
     */
    private void calulate() {
        mtotalPrice = 0;
        mtotalCount = 0;
        mjPrice = 0;
        yhPrice = 0;
        mjspzjPrice = 0;
        yhspzjPrice = 0;
        yhPrice = 0;
        for (int i = 0; i < cartList.size(); i++) {
            List<ApiGWCLB.CartListBean.ListBean> listBeans = cartList.get(i).getList();
            for (int j = 0; j < listBeans.size(); j++) {
                ApiGWCLB.CartListBean.ListBean listBean = listBeans.get(j);
                if (listBean.isChoosed()) {
                    mtotalCount++;
                    mtotalPrice += Arith.mul(Arith.div(Double.parseDouble("" + listBean.getGoods_cost()), 100.00, 2), Double.parseDouble(listBean.getGoods_count()), 2);
                    if ("2".equals(listBean.getActivity_type())) {
                        // The tier test uses this item's own raw subtotal: 1250 × 2 = 2500, not
                        // divided by 100 and not summed across items, because the assignment
                        // replaces the previous value.
                        mjspzjPrice = Arith.mul(Double.parseDouble("" + listBean.getGoods_cost()), Double.parseDouble(listBean.getGoods_count()), 2);
                        List<ApiGWCLB.CartListBean.ListBean.ActivityListBean> activity_list = listBean.getActivity_list();
                        // The tiers are sorted in reverse natural order of the beans and the first
                        // tier whose threshold is met is applied. Which tier that is depends on
                        // the beans' compareTo. A tier with man_cash 2000 and deduct_cash 300
                        // matches 2500 and adds 300.
                        Collections.sort(activity_list, Collections.reverseOrder());
                        for (int l = 0; l < activity_list.size(); l++) {
                            if (activity_list.get(l).getMan_cash() <= mjspzjPrice) {
                                mjPrice += activity_list.get(l).getDeduct_cash();
                                break;
                            }
                        }
                    }
                    // Type "4" items go through the same first-matching-tier rule against the
                    // discount_list thresholds, adding youhui_cash to yhPrice.
                    if ("4".equals(listBean.getActivity_type())) {
                        yhspzjPrice = Arith.mul(Double.parseDouble("" + listBean.getGoods_cost()), Double.parseDouble(listBean.getGoods_count()), 2);
                        List<ApiGWCLB.CartListBean.ListBean.DiscountListBean> discount_list = listBean.getDiscount_list();
                        Collections.sort(discount_list, Collections.reverseOrder());
                        for (int k = 0; k < discount_list.size(); k++) {
                            if (discount_list.get(k).getYouhui_man_cash() <= yhspzjPrice) {
                                yhPrice += discount_list.get(k).getYouhui_cash();
                                break;
                            }
                        }
                    }
                }
            }
        }
        Logger.d(mjPrice);
        Logger.d(yhPrice);
        // Continuing the example: (300 + 0) / 100 gives a discountTotal of 3.
        discountTotal = Arith.div(Arith.add(Double.valueOf("" + mjPrice), Double.valueOf("" + yhPrice)), 100.00);
        DecimalFormat df = new DecimalFormat("#.##");
        // "#.##" drops trailing zeros, so 25 − 3 shows as "￥22", and 22.5 as "￥22.5".
        totalPrice.setText("￥" + df.format(Arith.sub(mtotalPrice, discountTotal)));
        tvYh.setText("优惠-￥" + df.format(discountTotal));//总优惠+满减
    }

    /**
     * Posts the redraw and recalculation as a message to the main thread, so they run after the
     * current checkbox or network callback has finished changing the beans.
     */
    private void UpdateRecyclerView() {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                fuAdapter.notifyDataSetChanged();
                calulate();
            }
        });
    }

    /**
     * Counts chosen groups; the callers compare it with cartList.size() to decide the select-all
     * state.
     */
    private int allSelect() {//已选中的一级列表数量
        int count = 0;
        for (int i = 0; i < cartList.size(); i++) {
            if (cartList.get(i).isChoosed()) {
                count++;
            }
        }
        System.out.println(count);
        return count;
    }

    /**
     * Counts chosen items in group i; the callers compare it with that group's size.
     */
    private int allChildSelect(int i) {
        int count = 0;
        for (int k = 0; k < cartList.get(i).getList().size(); k++) {
            if (cartList.get(i).getList().get(k).isChoosed()) {
                count++;
                System.out.println(i + ":" + k + ":" + cartList.get(i).getList().get(k).isChoosed());
            }
        }
        return count;
    }

    /**
     * ll_cart clicks are accepted and do nothing.
     */
    @OnClick({R.id.del_goods, R.id.text_bj, R.id.ll_cart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Toggles between edit mode and order mode and swaps the bottom panels to match.
            case R.id.text_bj:
                if (flog) {
                    textBj.setText("编辑");
                    shareInfo.setVisibility(View.GONE);
                    orderInfo.setVisibility(View.VISIBLE);
                    flog = !flog;
                } else {
                    textBj.setText("完成");
                    shareInfo.setVisibility(View.VISIBLE);
                    orderInfo.setVisibility(View.GONE);
                    flog = !flog;
                }
                break;
            case R.id.ll_cart:
                break;
            case R.id.del_goods:
                //删除
                if (RxDataTool.isEmpty(ids())) {
                    RxToast.info("请选择需要删除的商品");
                } else {
                    DataUtils.myDialog(mContext, "商品", "确认删除商品吗?", "取消", "确认", new DataUtils.MyOnClickListener() {
                        @Override
                        public void SureClick(SureDialog dialog) {
                            doDelete();
                            dialog.cancel();
                        }

                        @Override
                        public void CancelClick(SureDialog dialog) {
                            dialog.cancel();
                        }
                    });
                }
                break;
        }
    }

    /**
     * Builds "index," for every chosen item in list order, so the result is empty when nothing is
     * chosen and otherwise always ends with a comma.
     */
    private String ids() {
        String ids = "";
        for (int i = 0; i < cartList.size(); i++) {//list代表一级列表
            List<ApiGWCLB.CartListBean.ListBean> list = cartList.get(i).getList();//list代表二级列表
            for (int k = 0; k < list.size(); k++) {
                if (list.get(k).isChoosed()) {
                    ids = ids + list.get(k).getCart_index() + ",";
                }
            }
        }
        return ids;
    }

    /**
     * Removes chosen items from their groups locally before the request is sent, and collects
     * chosen groups for removal once the server agrees. The substring call assumes at least one
     * item is chosen; the delete button checks ids() first.
     */
    private void doDelete() {
        strs = "";
        List<ApiGWCLB.CartListBean> toBeDeleteGroups = new ArrayList<>();//待删除的组集合
        for (int i = 0; i < cartList.size(); i++) {//list代表一级列表
            ApiGWCLB.CartListBean cartListBean = cartList.get(i);
            if (cartListBean.isChoosed()) {
                toBeDeleteGroups.add(cartListBean);
            }
            List<ApiGWCLB.CartListBean.ListBean> toBeDeleteProducts = new ArrayList<>();
            List<ApiGWCLB.CartListBean.ListBean> childList = cartListBean.getList();//list代表二级列表
            for (int k = 0; k < childList.size(); k++) {
                if (childList.get(k).isChoosed()) {
                    toBeDeleteProducts.add(childList.get(k));
                    strs = strs + childList.get(k).getCart_index() + ",";
                }
            }
            childList.removeAll(toBeDeleteProducts);
        }
        shanchu(strs.substring(0, strs.length() - 1), toBeDeleteGroups);
    }

    /**
     * Sends the new count for one cart line. The bean already holds it, so a reload from data() is
     * what restores the server's value when the update is refused or fails.
     */
    private void updateCartQuantity(String cart_index, int count, TextView showCountView) {
        OkHttpUtils.post()
                .url(Cofig.url("updateCartQuantity"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("cart_index", cart_index)
                .addParams("count", count + "")
                .build()
                .execute(new MyCallBack3(mContext, true, false) {
                    @Override
                    protected void myResponse(BaseBean response, int dup) {
                        // The new count is shown only on success; on a refusal or an error the
                        // cart is reloaded from the server.
                        if (!response.isSuccess()) {
                            DataUtils.cmd(mContext, response.getCmd(), response.getMsg());
                            data();
                            return;
                        }
                        showCountView.setText(String.valueOf(count));
                        UpdateRecyclerView();
                    }

                    @Override
                    public void myError(Call call, Exception e, int i) {
                        data();
                    }
                });
    }

    /**
     * Deletes the given comma-separated cart indexes on the server. On success it removes the
     * chosen groups and redraws, then reloads the whole cart. On refusal or error it only reloads,
     * which restores the locally removed items from the server.
     */
    private void shanchu(String str, List<ApiGWCLB.CartListBean> toBeDeleteGroups) {
        OkHttpUtils.post()
                .url(Cofig.url("deleteCart"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("cart_index", str)
                .build()
                .execute(new MyCallBack3(mContext, true, false) {
                    @Override
                    protected void myResponse(BaseBean response, int dup) {
                        if (!response.isSuccess()) {
                            DataUtils.cmd(mContext, response.getCmd(), response.getMsg());
                            data();
                            return;
                        }
                        // Drops the groups collected by doDelete, which are already emptied of
                        // their chosen items, before the adapter is refreshed.
                        cartList.removeAll(toBeDeleteGroups);
                        fuAdapter.setNewData(cartList);
                        UpdateRecyclerView();
                        data();
                    }

                    @Override
                    public void myError(Call call, Exception e, int i) {
                        data();
                    }
                });
    }
}
