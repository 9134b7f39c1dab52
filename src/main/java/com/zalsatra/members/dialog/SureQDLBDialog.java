/*
 * Shows one merchant's cart in a dialog, with a running total and a flag for whether every item is
 * in stock. Construction inflates the layout, binds the views, wires JHQDAdapter's quantity
 * callback and then calls purchase(), which fetches merCartList. Each successful quantity update,
 * and each delete response, ends by calling purchase() again, so the list, price and isInventory
 * are rebuilt from the newest response. The checkout view passes price to the listener registered
 * with setOnSure, but only while isInventory is true.
 */
package com.zalsatra.members.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zalsatra.members.R;
import com.zalsatra.members.adapter.JHQDAdapter;
import com.zalsatra.members.bean.ApiJHQDLB;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.Arith;
import com.zalsatra.members.tools.RxToast;
import com.vondear.rxui.view.dialog.RxDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

public class SureQDLBDialog extends RxDialog {


    @BindView(R.id.rv_jhqd)
    RecyclerView rvJhqd;
    @BindView(R.id.fl_qd)
    FrameLayout flQd;
    @BindView(R.id.ll_js)
    FrameLayout llJs;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private OnSureListener mOnSureListener;
    JHQDAdapter jhqdAdapter;
    /**
     * Replaced by every merCartList response rather than merged, so it holds only the latest
     * server list.
     */
    List<ApiJHQDLB.CartListBean> cartList;
    /**
     * Total shown in tvPrice; reset to 0 at the start of every response before it is summed again.
     */
    double price = 0;
    /**
     * Set only by the four-argument constructor; the other constructors leave it null, yet
     * purchase() still sends it as the merchant_id parameter.
     */
    private String merchant_id;
    /**
     * Public so the opener can read it; starts true, is reset to true on every response, and turns
     * false when any cart line reports zero inventory, so an empty cart counts as in stock.
     */
    public boolean isInventory = true ;

    public SureQDLBDialog(Context context, int themeResId) {
        super(context, themeResId);
        initview();
    }

    public SureQDLBDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initview();
    }

    public SureQDLBDialog(Context context) {
        super(context);
        initview();
    }

    public SureQDLBDialog(Context context, float widthScale, int gravity, String merchant_id) {
        super(context, widthScale, gravity);
        // Assigned before initview() because initview() calls purchase(), which reads merchant_id
        // when it builds the request.
        this.merchant_id = merchant_id;
        initview();
    }

    private void initview() {

        View view = LayoutInflater.from(mContext).inflate(R.layout.sure_xgg_dialog, null);
        ButterKnife.bind(this, view);

        rvJhqd.setLayoutManager(new LinearLayoutManager(mContext));
        rvJhqd.setHasFixedSize(true);
        jhqdAdapter = new JHQDAdapter();
        rvJhqd.setAdapter(jhqdAdapter);
        // Quantity changes made in a row are sent straight to the server; the adapter's
        // cart_index, new amount and row position are passed through unchanged.
        jhqdAdapter.setOnChangeListener(new JHQDAdapter.OnChangeListener() {
            @Override
            public void onAmountChange(String cart_index, long amount, int position) {
                updateMerCartQuantity(cart_index, amount, position);
            }
        });
        // The request is asynchronous, so setContentView below runs before the response fills the
        // list and the price.
        purchase();
        setContentView(view);

    }


    private void purchase() {
        OkHttpUtils.post()
                .url(Cofig.url("merCartList"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("merchant_id", merchant_id)
                .build()
                .execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean bean, int requestId) {
                        // Both values are reset here because this callback runs again after every
                        // update or delete; without the reset the totals would pile up across
                        // refreshes.
                        price = 0;
                        isInventory = true ;
                        ApiJHQDLB jhqdlb = JSON.parseObject(bean.getData(), ApiJHQDLB.class);
                        cartList = jhqdlb.getCartList();
                        if ( cartList.size() == 0){
                            price = 0 ;
                            tvPrice.setText("￥0.0");
                        }else{
                            for (int j = 0; j < cartList.size(); j++) {

                                // Each line's goods_cost string is parsed to a double, divided by
                                // 100 with Arith.div, multiplied by goods_count with Arith.mul and
                                // added to price with Arith.add; for example cost "1250" and count
                                // "3" give div(1250, 100) times 3. A non-numeric string makes
                                // Double.valueOf throw.
                                double mul = Arith.mul(Arith.div(Double.valueOf(cartList.get(j).getGoods_cost()), 100), Double.valueOf(cartList.get(j).getGoods_count()));
                                price = Arith.add(price, mul);
                            }
                            tvPrice.setText("￥" + price);
                        }
                        // Stops at the first line whose goods_inventory parses to 0; any other
                        // value, including negatives, leaves the flag true.
                        for ( int j  = 0 ; j < cartList.size() ; j ++ ){
                            if ( Long.valueOf(cartList.get(j).getGoods_inventory()) == 0 ){
                                isInventory = false ;
                                break;
                            }
                        }
                        // setNewData replaces the adapter rows with the fresh list.
                        jhqdAdapter.setNewData(cartList);
                    }

                    @Override
                    public void myError(Call call, Exception e, int requestId) {

                    }
                });
    }

    /**
     * 改变数量
     */
    private void updateMerCartQuantity(String cart_index, long amount, int position) {
        OkHttpUtils.post()
                .url(Cofig.url("updateMerGoodsCartQuantity"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("cart_index", cart_index)
                .addParams("count", amount + "")
                .build()
                .execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean bean, int requestId) {
                        // A new amount of 0 deletes the line instead of refreshing; the delete
                        // call does its own refresh. An unsuccessful response changes nothing on
                        // screen.
                        if (bean.isSuccess()) {
                            if (amount == 0) {
                                deleteMerCart(cart_index, position);
                            } else {
                                purchase();
                            }
                        }
                    }

                    @Override
                    public void myError(Call call, Exception e, int requestId) {

                    }
                });
    }

    /**
     * 删除
     */
    private void deleteMerCart(String cart_index, int position) {
        OkHttpUtils.post()
                .url(Cofig.url("deleteMerGoodsCart"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("cart_index", cart_index)
                .build()
                .execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean bean, int requestId) {
                        // The empty-cart button calls this with an empty cart_index and position
                        // 0; in that case no single row is removed and purchase() repopulates the
                        // list from the server.
                        if (!"".equals(cart_index)) {
                            jhqdAdapter.remove(position);
                        }
                        purchase();
                    }

                    @Override
                    public void myError(Call call, Exception e, int requestId) {

                    }
                });
    }


    /**
     * tv_empty sends a delete with an empty cart_index, fl_qd closes the dialog, and ll_js checks
     * out only when no line is out of stock; otherwise it shows a toast saying some goods lack
     * stock.
     */
    @OnClick({R.id.tv_empty, R.id.fl_qd, R.id.ll_js})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_empty:
                deleteMerCart("", 0);
                break;
            case R.id.fl_qd:
                dismiss();
                break;
            case R.id.ll_js:
                if (isInventory) {
                    mOnSureListener.onClick(price );
                } else {
                    RxToast.success("有库存不足的商品");
                }
                break;
        }
    }

    /**
     * Receives the total computed by the most recent cart response.
     */
    public interface OnSureListener {
        void onClick(double price);
    }

    public void setOnSure(OnSureListener onSureListener) {
        this.mOnSureListener = onSureListener;
    }
}
