/*
 * Shows a dialog for choosing one SKU of a merchant goods item from a TagFlowLayout of SKU names,
 * then reporting it. Views are looked up by id. getData(position) shows the chosen SKU's name,
 * spec, price and stock, and caps the quantity control at that stock. It also writes the SKU's
 * identifiers and names into one shared JSONObject. The finish button adds the current quantity to
 * that object and passes it to the listener, unless the selected stock is zero.
 */
package com.zalsatra.members.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.zalsatra.members.R;
import com.zalsatra.members.bean.ApiXXDPSY;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.RxToast;
import com.zalsatra.mylibrary.AmountView2;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxui.view.dialog.RxDialog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择规格
 */
public class ListSXGGDialog extends RxDialog {

    TextView tv_name;

    TextView tv_gg;
    TextView tv_kc;
    TextView tv_price;
    TextView tv_wc;


    AmountView2 mAmountView;

    TextView tv_textgg;
    TagFlowLayout flowlayout;

    LinearLayout ll_gg;

    ApiXXDPSY.ListBean.GoodsListBean mData;

    /**
     * Quantity to report; it starts at 1 and is replaced on every AmountView2 change.
     */
    long spNumber = 1;
    /**
     * Stock of the selected SKU, set by getData. The finish button refuses to report while this is
     * 0.
     */
    long goods_storage = 0;

    /**
     * Reused for every selection. getData overwrites the same keys, so it always describes the
     * last SKU shown.
     */
    JSONObject jsonObject = new JSONObject();
    List<String> listrs = new ArrayList<>();
    List<ApiXXDPSY.ListBean.GoodsListBean.GoodsSkuBean> goods_sku;

    public ListSXGGDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initview();
    }

    public ListSXGGDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initview();
    }

    /**
     * Only this constructor assigns mData, which initview needs.
     */
    public ListSXGGDialog(@NonNull Context context, float width, int gravity, ApiXXDPSY.ListBean.GoodsListBean data) {
        super(context, width, gravity);
        mData = data;
        initview();
    }

    private void initview() {
        View viewDate = LayoutInflater.from(mContext).inflate(R.layout.listsxgg_dialog2, null);
        tv_name = viewDate.findViewById(R.id.tv_name);
        tv_gg = viewDate.findViewById(R.id.tv_gg);
        tv_kc = viewDate.findViewById(R.id.tv_kc);
        tv_price = viewDate.findViewById(R.id.tv_price);
        tv_textgg = viewDate.findViewById(R.id.tv_textgg);
        tv_wc = viewDate.findViewById(R.id.tv_wc);
        flowlayout = viewDate.findViewById(R.id.flowlayout);
        ll_gg = viewDate.findViewById(R.id.ll_gg);
        mAmountView = viewDate.findViewById(R.id.amount_view);
        // The listener is registered before getData(0) caps the control, so later quantity changes
        // are all captured.
        mAmountView.setOnAmountChangeListener(new AmountView2.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, long amount) {
                Logger.d(amount);
                spNumber = amount;
            }
        });
        goods_sku = mData.getGoods_sku();
        for (int i = 0; i < goods_sku.size(); i++) {
            listrs.add(goods_sku.get(i).getSku_name());
        }
        // Only the first SKU's name decides whether the spec row is shown, so goods_sku must have
        // at least one element.
        if (RxDataTool.isEmpty(goods_sku.get(0).getSku_name())) {
            ll_gg.setVisibility(View.GONE);
        } else {
            ll_gg.setVisibility(View.VISIBLE);

        }
        TagAdapter mAdapter = new TagAdapter<String>(listrs) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.listsx_tv_sx,
                        flowlayout, false);
                tv.setText(o);
                return tv;
            }
        };
        flowlayout.setAdapter(mAdapter);
        // Highlights the first tag to match the getData(0) call below.
        mAdapter.setSelectedList(0);
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Keeps exactly the tapped tag highlighted, then loads that SKU.
                mAdapter.setSelectedList(position);
                getData(position);
                return false;
            }
        });

        tv_wc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(goods_storage!=0){
                // Writes loss_number again at click time, because the quantity may have changed
                // after getData stored it.
                jsonObject.put("loss_number", spNumber + "");
                mOnAddressPickerSureListener.onClick(jsonObject); }else {
                    RxToast.success("库存不足");
                }
            }
        });
        getData(0);
        setContentView(viewDate);

    }

    /**
     * Fills the views and the shared JSONObject from goods_sku at position. Merchant_goods_count
     * must parse as a long, or parseLong throws.
     */
    private void getData(int position) {
        tv_name.setText(mData.getMerchant_goods_name());
        tv_gg.setText("规格：" + goods_sku.get(position).getSku_name());
        tv_price.setText("￥" + DataUtils.mprice(goods_sku.get(position).getMerchant_goods_cost()));
        goods_storage = Long.parseLong(goods_sku.get(position).getMerchant_goods_count());
        tv_kc.setText("库存：" + goods_storage);
        // Limits the quantity control to the selected SKU's stock.
        mAmountView.setGoods_storage(goods_storage);
        jsonObject.put("goods_index", goods_sku.get(position).getMerchant_goods_id());
        jsonObject.put("sku_index", goods_sku.get(position).getMerchant_goods_sku_index());
        jsonObject.put("loss_number", spNumber + "");
        jsonObject.put("goods_name", mData.getMerchant_goods_name());
        // An empty sku_name is stored as the placeholder "无". A null name is stored as is.
        jsonObject.put("sku_name", "".equals(goods_sku.get(position).getSku_name()) ? "无" : goods_sku.get(position).getSku_name());


    }


    private OnAddressPickerSureListener mOnAddressPickerSureListener;

    //回调
    public interface OnAddressPickerSureListener {
        /**
         * Receives the JSONObject with goods_index, sku_index, loss_number, goods_name and
         * sku_name.
         */
        void onClick(JSONObject jsonObject);


    }

    //点击事件
    public void setOnAddressPickerSure(OnAddressPickerSureListener mOnAddressPickerSureListener) {
        this.mOnAddressPickerSureListener = mOnAddressPickerSureListener;
    }


}
