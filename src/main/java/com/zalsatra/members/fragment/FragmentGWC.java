/*
 * Shows the user's shopping cart as groups of items loaded from the server and lets the user
 * choose items, change quantities, delete chosen items and go on to order confirmation. When the
 * cart is empty, or the load gets no success response or fails, it shows a two-column grid of
 * recommended goods instead. All state sits in cartList, whose group and item beans carry the
 * chosen flags. Each selection, quantity or deletion change edits those beans and then goes
 * through UpdateRecyclerView, which redraws the list and recomputes the totals. onLazyLoad must
 * build the adapters before data() runs, because the network callbacks write into them.
 */
package com.zalsatra.members.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.zalsatra.members.activity.ActivityQRDD;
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
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

/**
 * The views are bound in onCreateView, and that Unbinder is released in onDestroyView. initEvent
 * binds the view it is given a second time.
 */
public class FragmentGWC extends BaseLazyLoadFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.all_checkBox)
    CheckBox allCheckBox;
    @BindView(R.id.tv_yh)
    TextView tvYh;
    @BindView(R.id.total_price)
    TextView totalPrice;
    @BindView(R.id.go_pay)
    TextView goPay;
    @BindView(R.id.order_info)
    LinearLayout orderInfo;
    @BindView(R.id.collect_goods)
    TextView collectGoods;
    @BindView(R.id.del_goods)
    TextView delGoods;
    @BindView(R.id.share_goods)
    TextView shareGoods;
    @BindView(R.id.share_info)
    LinearLayout shareInfo;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.text_bj)
    TextView textBj;
    @BindView(R.id.text_gwc)
    TextView textGwc;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.ll_cart)
    LinearLayout llCart;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Edit-mode flag. When false (checkout mode), bulk selection skips items whose goods_status is
     * "3". When true (edit mode), those items can be chosen too, for example to delete them. Each
     * non-empty successful load resets it to false.
     */
    boolean flog = false;
    /**
     * Comma-joined cart_index values that doDelete builds for the delete request; it is cleared at
     * the start of each delete.
     */
    String strs="";


    /**
     * Stays null until the first successful cart response and is then replaced on each load. The
     * same list is handed to fuAdapter, so changes to its beans show up after a notify.
     */
    List<ApiGWCLB.CartListBean> cartList;
    FuAdapter fuAdapter;
    GWCCNXHAdapter gwccnxhAdapter;
    /**
     * data() sets this to true, so onResume reloads only after the first load has been started, by
     * which point the adapters exist.
     */
    boolean isRefresh = false;


    /**
     * Sum over chosen items of goods_cost divided by 100, times goods_count. This is the
     * pre-discount figure shown and passed on to checkout.
     */
    private double mtotalPrice = 0.0;
    /**
     * Sum of the matched discount-tier amounts in raw goods_cost units; calulate divides it by 100
     * together with mjPrice.
     */
    private double yhPrice = 0;
    private double mjPrice = 0.0; //满减
    /**
     * Holds one item's raw subtotal while its tiers are tested; it is overwritten for each item,
     * not added up.
     */
    private double mjspzjPrice = 0;//获取满件商品总金额
    private double discountSubtotal = 0; //获取优惠商品金额


    /**
     * Counts chosen lines, not units. Two of one item count as one.
     */
    private int mtotalCount = 0;
    /**
     * Equals (mjPrice + yhPrice) / 100. It is subtracted from the shown total and sent to checkout
     * as "yhjg".
     */
    private double discountAmount = 0.00;//优惠金额
    boolean isr = false;

    Unbinder unbinder;

    @Override
    public void initEvent(View view) {
        ButterKnife.bind(this, view);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Keeps the spinner up for one second, then stops it and reloads. The null check
                // covers the view being destroyed during that second.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (swipeRefresh == null) {
                            return;
                        }
                        swipeRefresh.setRefreshing(false);
                        data();
                    }
                }, 1000);
            }
        });


        goPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ids() returns an empty string when no item is chosen, so this branch means
                // nothing is selected.
                if (RxDataTool.isEmpty(ids())) {
                    RxToast.info("请选择需要购买的商品");
                } else if (!isAllChosenOnShelf()) {
                    RxToast.info("请取消已下架的商品");
                } else {
                    Intent intent = new Intent(mContext, ActivityQRDD.class);
                    // Removes the stored address_id preference before the order screen starts.
                    PreferencesManager.getInstance().remove("address_id");
                    // Drops the trailing comma that ids() adds; for example "12,15," becomes
                    // "12,15".
                    String substring = ids().substring(0, ids().length() - 1);
                    intent.putExtra("cart_indexs", substring);
                    // The total before discount and the discount are passed as separate strings.
                    intent.putExtra("goods_cost", "" + mtotalPrice);
                    intent.putExtra("yhjg", "" + discountAmount);
                    startActivity(intent);
                }
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        if (isRefresh) {
            data();
        }
    }

    /**
     * 选中的商品中是否没有下架商品
     *
     * @return true - 没有下架商品
     */
    private boolean isAllChosenOnShelf() {
        boolean isAllChosenOnShelf = true;
        for (int i = 0; i < cartList.size(); i++) {
            List<ApiGWCLB.CartListBean.ListBean> list = cartList.get(i).getList();
            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).isChoosed() && "3".equals(list.get(j).getGoods_status())) {
                    isAllChosenOnShelf = false;
                }
            }
        }
        return isAllChosenOnShelf;
    }

    @Override
    public void onLazyLoad() {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        fuAdapter = new FuAdapter();
        mRecyclerView.setAdapter(fuAdapter);

        gwccnxhAdapter = new GWCCNXHAdapter();
        // The header is inflated with no parent and added before the adapter is attached to the
        // grid.
        View headerView = LinearLayout.inflate(mContext, R.layout.layout_headerview, null);
        recycler.setLayoutManager(new GridLayoutManager(mContext, 2));
        gwccnxhAdapter.addHeaderView(headerView);
        recycler.setAdapter(gwccnxhAdapter);

        fuAdapter.onDelete(new FuAdapter.Delete() {
            @Override
            public void onDeleteListener(int groupPosition, int position) {
                // This removes the item from the local list only; no request is sent from this
                // callback. A group left with no items is removed from both cartList and the
                // adapter.
                List<ApiGWCLB.CartListBean.ListBean> list = cartList.get(groupPosition).getList();
                list.remove(position);

                if (list.size() == 0) {
                    cartList.remove(groupPosition);
                    fuAdapter.remove(groupPosition);
                }
                UpdateRecyclerView();
            }
        });

        fuAdapter.onIncreaseDecrease(new FuAdapter.IncreaseDecrease() {
            @Override
            public void doIncrease(int groupPosition, int childPosition,View showCountView) {
                ApiGWCLB.CartListBean.ListBean listBean = cartList.get(groupPosition).getList().get(childPosition);
                // goods_count must parse as a decimal integer. The bean's count, the count view and
                // the totals change only in the success callback.
                int currentCount = Integer.parseInt(listBean.getGoods_count())+1;
                updateCartQuantity(listBean.getCart_index(),currentCount,(TextView) showCountView);
            }

            // Does nothing at a count of 1, so no request can set a quantity below 1.
            @Override
            public void doDecrease(int groupPosition, int childPosition,View showCountView) {
                ApiGWCLB.CartListBean.ListBean listBean = cartList.get(groupPosition).getList().get(childPosition);
                // goods_count must parse as a decimal integer, as in doIncrease.
                int currentCount = Integer.parseInt(listBean.getGoods_count());
                if (currentCount == 1)
                    return;
                currentCount--;
                updateCartQuantity(listBean.getCart_index(),currentCount,(TextView) showCountView);
            }

            // Sends the bean's stored count unchanged and only refreshes the view and totals after
            // the server accepts it.
            @Override
            public void doUpdate(int groupPosition, int childPosition,View showCountView) {
                ApiGWCLB.CartListBean.ListBean listBean = cartList.get(groupPosition).getList().get(childPosition);
                int currentCount = Integer.parseInt(listBean.getGoods_count());
                updateCartQuantity(listBean.getCart_index(),currentCount,(TextView) showCountView);
            }
        });

        allCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    for (int i = 0; i < cartList.size(); i++) {
                        for (int j = 0; j < cartList.get(i).getList().size(); j++) {
                            if (!cartList.get(i).getList().get(j).isChoosed()) {
                                if (flog == false) {
                                    if (!cartList.get(i).getList().get(j).getGoods_status().equals("3")) {
                                        cartList.get(i).getList().get(j).setChoosed(true);
                                    }
                                } else {
                                    cartList.get(i).getList().get(j).setChoosed(true);
                                }
                            }
                        }
                        if (!cartList.get(i).isChoosed()) {
                            cartList.get(i).setChoosed(true);
                        }

                    }
                } else {
                    // allSelect() counts chosen groups. With an empty cart it gives 0, which
                    // equals size 0, so the block runs over nothing.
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


        fuAdapter.setCallBack(new FuAdapter.allCheck() {
            @Override
            public void OnCheckListener(boolean bol, int groupposition) {
                cartList.get(groupposition).setChoosed(bol);
                if (allSelect() == cartList.size()) {
                    allCheckBox.setChecked(true);
                } else {
                    allCheckBox.setChecked(false);
                }
                // Checking a group selects its unchosen items, skipping status "3" in checkout
                // mode.
                if (bol) {
                    for (int j = 0; j < cartList.get(groupposition).getList().size(); j++) {
                        if (cartList.get(groupposition).getList().get(j).isChoosed() == false) {
                            if (flog == false) {
                                if (!cartList.get(groupposition).getList().get(j).getGoods_status().equals("3")) {
                                    cartList.get(groupposition).getList().get(j).setChoosed(true);
                                }
                            } else {
                                cartList.get(groupposition).getList().get(j).setChoosed(true);
                            }

                        }
                    }
                } else {
                    // Unchecking clears the items only if all of them were chosen. For example, a
                    // group with 3 items all chosen is fully cleared, but with 2 of 3 chosen
                    // nothing changes. This keeps the other items' choices when the group flag
                    // drops because one item was deselected.
                    if (allChildSelect(groupposition) == cartList.get(groupposition).getList().size()) {
                        for (int j = 0; j < cartList.get(groupposition).getList().size(); j++) {
                            if (cartList.get(groupposition).getList().get(j).isChoosed()) {
                                cartList.get(groupposition).getList().get(j).setChoosed(false);
                            }
                        }
                    }
                }


                UpdateRecyclerView();
            }

            @Override
            public void OnItemCheckListener(boolean bol, int groupposition, int postion) {

                cartList.get(groupposition).getList().get(postion).setChoosed(bol);
                if (allChildSelect(groupposition) == cartList.get(groupposition).getList().size()) {
                    cartList.get(groupposition).setChoosed(true);
                } else {
                    cartList.get(groupposition).setChoosed(false);
                }


                UpdateRecyclerView();

            }
        });
        data();
    }

    /**
     * 获取数据
     */
    private void data() {
        // Set before the request, so onResume reloads from now on even if this request fails.
        isRefresh = true;
        OkHttpUtils.post()
                .url(Cofig.url("cartList"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .build()
                .execute(new MyCallBack3(mContext, false, false) {
                    @Override
                    protected void myResponse(BaseBean response, int id) {
                        if (response.isSuccess()) {
                            ApiGWCLB apiGWCLB = JSON.parseObject(response.getData(), ApiGWCLB.class);
                            // Only a success response replaces cartList. On a non-success response
                            // or an error, the previous list stays in memory.
                            cartList = apiGWCLB.getCartList();
                            // A non-empty cart shows the list and the bottom bar and resets the
                            // screen to checkout mode. Items the server marks as chosen stay
                            // chosen.
                            if (cartList.size() != 0) {
                                recycler.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                                fuAdapter.setNewData(cartList);
                                ll.setVisibility(View.VISIBLE);
                                textBj.setVisibility(View.VISIBLE);
                                textBj.setText("编辑");
                                shareInfo.setVisibility(View.GONE);
                                orderInfo.setVisibility(View.VISIBLE);
                                flog = false;
                                fuAdapter.setEnableCheck(false);
                            } else {
                                recycler.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                                ll.setVisibility(View.GONE);
                                textBj.setVisibility(View.GONE);
                                loadRecommendGoods();

                            }
                        } else {
                            recycler.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                            ll.setVisibility(View.GONE);
                            textBj.setVisibility(View.GONE);

                            loadRecommendGoods();

                        }
                    }

                    // A request failure takes the same path as an empty cart.
                    @Override
                    public void myError(Call call, Exception e, int id) {
                        recycler.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                        ll.setVisibility(View.GONE);
                        textBj.setVisibility(View.GONE);
                        loadRecommendGoods();
                    }
                });

    }

    /**
     * 加载推荐商品
     */
    private void loadRecommendGoods() {
        OkHttpUtils
                .post()
                .url(Cofig.url("goods/youLikeGoods"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .build()
                .execute(new MyCallBack3(mContext, false, false) {
                    @Override
                    protected void myResponse(BaseBean response, int id) {
                        ApiGWCCNXH body = JSON.parseObject(response.getData(), ApiGWCCNXH.class);
                        if (body == null) {
                            return;
                        }
                        List<ApiGWCCNXH.ListBean> list = body.getList();
                        gwccnxhAdapter.setNewData(list);
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * 计算总金额
     */
    private void calulate() {

        mtotalPrice = 0.0;
        mtotalCount = 0;
        mjPrice = 0.0;
        yhPrice = 0.0;
        mjspzjPrice = 0;
        discountSubtotal = 0;
        yhPrice = 0;

        for (int i = 0; i < cartList.size(); i++) {
            List<ApiGWCLB.CartListBean.ListBean> list = cartList.get(i).getList();
            for (int j = 0; j < list.size(); j++) {
                ApiGWCLB.CartListBean.ListBean listBean = list.get(j);
                if (listBean.isChoosed()) {
                    mtotalCount = mtotalCount + 1;
                    // Per chosen line, goods_cost / 100 times goods_count, using Arith with scale
                    // 2. For example, goods_cost 1999 and count 3 add 19.99 × 3 = 59.97.
                    mtotalPrice = mtotalPrice + Arith.mul(Arith.div(Double.parseDouble(listBean.getGoods_cost() + ""), 100.0, 2), Double.parseDouble(listBean.getGoods_count()), 2);
                    // Activity type "2" uses tiers that are matched against this single item's raw
                    // subtotal, not against a group or the whole cart.
                    if ("2".equals(listBean.getActivity_type())) {
                        mjspzjPrice = Arith.mul(Double.parseDouble(listBean.getGoods_cost() + ""), Double.parseDouble(listBean.getGoods_count()),2);
                        List<ApiGWCLB.CartListBean.ListBean.ActivityListBean> activity_list = listBean.getActivity_list();


                        // Sorts the bean's own list in place into the reverse of the element
                        // type's natural order. The first tier in that order whose man_cash is
                        // within the subtotal adds its deduct_cash, and at most one tier counts
                        // per item.
                        Collections.sort(activity_list, Collections.<ApiGWCLB.CartListBean.ListBean.ActivityListBean>reverseOrder());

                        for (int k = 0; k < activity_list.size(); k++) {
                            // For example, with goods_cost 5000, count 2 and a subtotal of 10000,
                            // tiers ordered (man 20000, deduct 3000) then (man 10000, deduct 1000)
                            // skip the first and add 1000.
                            if (activity_list.get(k).getMan_cash() <= mjspzjPrice) {
                                mjPrice += activity_list.get(k).getDeduct_cash();
                                break;
                            }
                        }
                    }
                    //小计优惠
                    if ("4".equals(listBean.getActivity_type())) {
                        discountSubtotal = Arith.mul(Double.parseDouble(listBean.getGoods_cost() + ""), Double.parseDouble(listBean.getGoods_count()),2);
                        List<ApiGWCLB.CartListBean.ListBean.DiscountListBean> discountList = listBean.getDiscount_list();
                        Collections.sort(discountList, Collections.<ApiGWCLB.CartListBean.ListBean.DiscountListBean>reverseOrder());

                        for (int k = 0; k < discountList.size(); k++) {
                            if (discountList.get(k).getYouhui_man_cash() <= discountSubtotal) {
                                yhPrice += discountList.get(k).getYouhui_cash();
                                break;
                            }
                        }
                    }

                }

            }
        }
        Logger.d(mjPrice);
        Logger.d(yhPrice);
        // The string round-trips leave the values unchanged. The summed tiers are divided by 100,
        // so mjPrice 1000 and yhPrice 0 give a discountAmount of 10.
        discountAmount = (Arith.div(Arith.add(Double.valueOf(mjPrice + "").doubleValue(), Double.valueOf(yhPrice + "").doubleValue()), 100.00));
        DecimalFormat df = new DecimalFormat("0.00");
        // The displayed total is the pre-discount total minus discountAmount, formatted to two
        // decimals. For example, 100.00 − 10 shows "￥90.00".
        totalPrice.setText("￥" + df.format(Arith.sub(mtotalPrice, discountAmount)));
        tvYh.setText("优惠-￥" + df.format(discountAmount));
    }

    /**
     * Posts to the calling thread's looper, the UI thread for these callbacks. The adapter notify
     * and the recalculation then run after the current checkbox or click callback returns, rather
     * than while the RecyclerView may be binding or laying out, which RecyclerView rejects.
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
     * Counts groups whose own flag is set. Callers compare the result with cartList.size() to test
     * whether every group is chosen.
     */
    private int allSelect() {
        int net = 0;
        for (int i = 0; i < cartList.size(); i++) {
            if (cartList.get(i).isChoosed()) {
                net++;
            }
        }
        System.out.println(net);
        return net;
    }

    /**
     * Counts chosen items in group i. Callers compare the result with that group's size to test
     * whether the group is fully chosen.
     */
    private int allChildSelect(int i) {
        int net = 0;
        for (int j = 0; j < cartList.get(i).getList().size(); j++) {
            if (cartList.get(i).getList().get(j).isChoosed()) {
                net++;
                System.out.println(i + ":" + j + ":" + cartList.get(i).getList().get(j).isChoosed());
            }
        }

        return net;
    }


    @OnClick({R.id.del_goods, R.id.share_goods, R.id.text_bj})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Toggles between edit mode ("完成" label, share and delete bar, adapter checks enabled)
            // and checkout mode ("编辑", order bar). Current selections carry across the switch.
            case R.id.text_bj:
                if (flog) {
                    textBj.setText("编辑");
                    shareInfo.setVisibility(View.GONE);
                    orderInfo.setVisibility(View.VISIBLE);
                    flog = !flog;
                    fuAdapter.setEnableCheck(false);
                } else {
                    textBj.setText("完成");
                    shareInfo.setVisibility(View.VISIBLE);
                    orderInfo.setVisibility(View.GONE);
                    flog = !flog;
                    fuAdapter.setEnableCheck(true);
                }
                break;
            case R.id.share_goods:
                break;
            case R.id.del_goods:
                // A delete needs at least one chosen item. Deletion starts only from the dialog's
                // confirm button.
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
    //获取id
    private String ids() {
        String str = "";
        for (int i = 0; i < cartList.size(); i++) {
            List<ApiGWCLB.CartListBean.ListBean> list = cartList.get(i).getList();
            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).isChoosed()) {
                    str += list.get(j).getCart_index() + ",";
                }
            }
        }
        return str;
    }

    //删除对应购物车记录
    private void doDelete() {
        // Collects the groups flagged chosen and the cart_index of every chosen item into strs.
        strs = "";
        // 1.找到选中的商品类
        List<ApiGWCLB.CartListBean> toBeDeleteGroups = new ArrayList<>();
        // 2.循环groups
        for (int i = 0; i < cartList.size(); i++) {
            ApiGWCLB.CartListBean group = cartList.get(i);

            // 3. 1.首先将购物车内的商品全部选中的商品类添加到 toBeDeleteGroup中
            if (group.isChoosed()) {
                toBeDeleteGroups.add(group);
            }

            // 4.将商品类中将选中的商品找到添加到toBeDeleteProducts中 循环完后也将此集合也删除
            List<ApiGWCLB.CartListBean.ListBean> toBeDeleteProducts = new ArrayList<>();


            // 5.循环商品类中的products
            List<ApiGWCLB.CartListBean.ListBean> products = group.getList();
            for (int i1 = 0; i1 < products.size(); i1++) {
                if (products.get(i1).isChoosed()) {
                    toBeDeleteProducts.add(products.get(i1));
                    strs += products.get(i1).getCart_index() + ",";
                }
            }


            // 6.待删除的商品在服务器确认后于 shanchu 中从商品类中删除
        }

        // 7.拼接待删除商品的 cart_index
        String substring = strs.substring(0, strs.length() - 1);
        shanchu(substring, toBeDeleteGroups);
    }

    /**
     * Asks the server to set this cart line to goodsCount. Only on a success response does it
     * write the new count into every bean with that cart_index, update the count view and
     * recompute totals. Otherwise the UI keeps the old count.
     */
    private void updateCartQuantity(String cartIndexs,int goodsCount ,TextView showCountView){
        OkHttpUtils
                .post()
                .url(Cofig.url("updateCartQuantity"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("cart_index", cartIndexs)
                .addParams("count", goodsCount + "")
                .build()
                .execute(new MyCallBack3(mContext, true, true) {
                    @Override
                    protected void myResponse(BaseBean response, int id) {
                        if (response.isSuccess()) {
                            for (ApiGWCLB.CartListBean group : cartList) {
                                for (ApiGWCLB.CartListBean.ListBean bean : group.getList()) {
                                    if (cartIndexs.equals(bean.getCart_index())) {
                                        bean.setGoods_count(String.valueOf(goodsCount));
                                    }
                                }
                            }
                            showCountView.setText(String.valueOf(goodsCount));
                            UpdateRecyclerView();
                        }
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * 删除
     */
    private void shanchu(String substring, List<ApiGWCLB.CartListBean> toBeDeleteGroups) {
        OkHttpUtils
                .post()
                .url(Cofig.url("deleteCart"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("cart_index", substring)
                .build()
                .execute(new MyCallBack3(mContext, true, true) {
                    @Override
                    protected void myResponse(BaseBean response, int id) {
                        // After success, the deleted items and the fully chosen groups are dropped
                        // and the adapter is refreshed. data() then reloads the cart from the server.
                        List<String> deleted = Arrays.asList(substring.split(","));
                        for (ApiGWCLB.CartListBean group : cartList) {
                            List<ApiGWCLB.CartListBean.ListBean> products = group.getList();
                            List<ApiGWCLB.CartListBean.ListBean> toBeDeleteProducts = new ArrayList<>();
                            for (ApiGWCLB.CartListBean.ListBean product : products) {
                                if (deleted.contains(product.getCart_index())) {
                                    toBeDeleteProducts.add(product);
                                }
                            }
                            products.removeAll(toBeDeleteProducts);
                        }
                        // Removes the group objects collected in doDelete.
                        cartList.removeAll(toBeDeleteGroups);
                        fuAdapter.setNewData(cartList);
                        UpdateRecyclerView();
                        data();
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {

                    }
                });
    }

    @Override
    protected int setView() {
        // Layout used for this fragment's view.
        return R.layout.fragment_gwc;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Keeps the Unbinder so onDestroyView can release these bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView after the view is torn down.
        unbinder.unbind();
    }

}
