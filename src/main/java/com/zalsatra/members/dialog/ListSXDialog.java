/*
 * Shows a dialog for picking a product variant from an ApiPTSPXQ and sending the chosen variant
 * and quantity to a listener. initview binds the views and fills the RecyclerView through
 * SXAdapter with one row per SKU property. It then calls data(0) so the first price entry is shown
 * before the user picks anything. Each selection callback rebuilds the chosen property values into
 * a "key:value,key:value" string. When every property has a value, that string is matched against
 * each price entry's sku_info, and data(i) refreshes the display and the sku_index and sku_name
 * fields that the add-to-cart button reports.
 */
package com.zalsatra.members.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalsatra.members.R;
import com.zalsatra.members.adapter.SXAdapter;
import com.zalsatra.members.bean.TestBean;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.pingtuan.bean.ApiPTSPXQ;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.mylibrary.AmountView2;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxui.view.dialog.RxDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 选择规格
 */
public class ListSXDialog extends RxDialog {


    @BindView(R.id.amount_view)
    AmountView2 mAmountView;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.fl_gmsl)
    FrameLayout flGmsl;


    @BindView(R.id.iv_finish)
    ImageView ivFinish;


    @BindView(R.id.iv_img)
    ImageView ivImg;


    @BindView(R.id.tv_kc)
    TextView tv_kc;
    @BindView(R.id.tv_gg)
    TextView tv_gg;


    @BindView(R.id.tv_jrgwc)
    TextView tv_jrgwc;


    @BindView(R.id.tv_money)
    TextView tvMoney;


    /**
     * Set only by data(), from the price entry last shown, and read when the add-to-cart button is
     * tapped.
     */
    String sku_index;
    String sku_name;

    ApiPTSPXQ mData;

    /**
     * Quantity reported to the listener; it starts at 1 and is overwritten on every AmountView2
     * change.
     */
    long spNumber = 1;

    /**
     * Selected value per property sku_index; each adapter callback builds a new map and replaces
     * this one.
     */
    LinkedHashMap<String, String> HashMap = new LinkedHashMap<>();
    List<ApiPTSPXQ.GoodsSkuPriceBean> goods_sku_price;
    List<ApiPTSPXQ.GoodsSkuPropertyBean> goods_sku_property;
    String sku_info;

    /**
     * The logic is inverted from the name: true hides the quantity frame and false shows it.
     */
    public void Visibility(boolean isVisibility) {
        if (isVisibility) {
            flGmsl.setVisibility(View.GONE);
        } else {
            flGmsl.setVisibility(View.VISIBLE);
        }
    }


    public ListSXDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initview();
    }

    public ListSXDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initview();
    }

    public ListSXDialog(@NonNull Context context, float width, int gravity, ApiPTSPXQ data) {
        super(context, width, gravity);
        mData = data;
        initview();
    }

    /**
     * All three constructors call this, so mData must already be set; only the constructor that
     * takes data assigns it.
     */
    private void initview() {
        View viewDate = LayoutInflater.from(mContext).inflate(R.layout.listsx_dialog, null);
        ButterKnife.bind(this, viewDate);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // 设置固定大小
        mRecyclerView.setHasFixedSize(true);
        SXAdapter mAdapter = new SXAdapter(mContext, mData.getGoods_sku_values());
        mAmountView = viewDate.findViewById(R.id.amount_view);
        // Caps the quantity control at Integer.MAX_VALUE instead of the SKU's inventory, so the
        // count is not limited by stock here.
        mAmountView.setGoods_storage(2147483647);

        goods_sku_property = mData.getGoods_sku_property();
        goods_sku_price = mData.getGoods_sku_price();
        List<TestBean> moreList = new ArrayList<>();
        // With no properties the adapter is never attached and the list stays empty, but data(0)
        // below still runs.
        if (RxDataTool.isEmpty(goods_sku_property)) {
        } else {

            for (int j = 0; j < goods_sku_property.size(); j++) {
                String sku_name = goods_sku_property.get(j).getSku_name();
                String sku_index = goods_sku_property.get(j).getSku_index();
                moreList.add(new TestBean(sku_name, sku_index));
            }
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setNewData(moreList);

        }
        // Shows the first price entry before any selection, which requires goods_sku_price to have
        // at least one element.
        data(0);
        mAdapter.setMyOnClickListener(new SXAdapter.MyOnClickListener() {
            @Override
            public void CkwlClick(LinkedHashMap<String, String> linkedHashMap) {
                LinkedHashMap<String, String> hashMap = new LinkedHashMap<String, String>();
                // Walks the properties in their own order, skipping empty values, so the joined
                // string keeps the property order that sku_info must match.
                for (int i = 0; i < goods_sku_property.size(); i++) {
                    if (RxDataTool.isEmpty(linkedHashMap.get(goods_sku_property.get(i).getSku_index()))) {
                    } else {
                        hashMap.put(goods_sku_property.get(i).getSku_index(), linkedHashMap.get(goods_sku_property.get(i).getSku_index()));
                    }
                }
                HashMap = hashMap;
                // Matching is tried only once every property has a non-empty value.
                if (HashMap.size() == goods_sku_property.size()) {
                    // For example, {a=1, b=2} becomes {a:1,b:2}, and the substring strips the
                    // braces to give a:1,b:2. Any spaces inside keys or values are removed too.
                    String joined = HashMap.toString().replaceAll("=", ":").replaceAll(" ", "");
                    sku_info = joined.substring(1, joined.length() - 1);
                    // The loop has no break, so if several entries match, the last one is
                    // displayed. If none match, the previous display and sku fields stay as they
                    // were.
                    for (int i = 0; i < goods_sku_price.size(); i++) {
                        if (goods_sku_price.get(i).getSku_info().equals(sku_info)) {
                            data(i);
                        }
                    }
                }
            }
        });
        mAmountView.setOnAmountChangeListener(new AmountView2.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, long mAmount) {
                spNumber = mAmount;

            }

        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TestBean testBean = (TestBean) adapter.getItem(position);
                // Reports the tapped row's name through onSureClick, but only when a listener has
                // been set.
                if (mOnAddressPickerSureListener != null) {
                    mOnAddressPickerSureListener.onSureClick(testBean.getName());
                }
            }
        });
        tv_jrgwc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the values from the latest data() call, the product's goods index and
                // the current quantity.
                mOnAddressPickerSureListener.onJRGWCClick(sku_index, mData.getGoods_index(), spNumber, sku_name);
            }
        });
        ivFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(viewDate);
    }

    /**
     * Copies price entry i into the fields and views. i must be a valid index into
     * goods_sku_price.
     */
    private void data(int i) {
        sku_index = goods_sku_price.get(i).getSku_index();
        sku_name = goods_sku_price.get(i).getSku_name();
        tvMoney.setText("￥" + DataUtils.mprice(goods_sku_price.get(i).getSku_cost_price()));
        tv_gg.setText("已选规格：" + DataUtils.dataIsEmpty(goods_sku_price.get(i).getSku_name()));
        tv_kc.setText("库存：" + DataUtils.dataIsEmpty(goods_sku_price.get(i).getSku_inventory()));
        // The image URL is Cofig.CDN followed by the entry's sku_pic.
        DataUtils.MyGlide(mContext, ivImg, Cofig.CDN + goods_sku_price.get(i).getSku_pic(), 1);


    }


    /**
     * Receives both the row-tap and add-to-cart callbacks.
     */
    private OnAddressPickerSureListener mOnAddressPickerSureListener;

    //回调
    public interface OnAddressPickerSureListener {
        void onSureClick(String result);

        /**
         * Arguments are the SKU index, the goods index, the quantity and the SKU name, in that
         * order.
         */
        void onJRGWCClick(String sku_index, String spsku, long spnamber, String sku_name);

    }

    //点击事件
    public void setOnAddressPickerSure(OnAddressPickerSureListener mOnAddressPickerSureListener) {
        this.mOnAddressPickerSureListener = mOnAddressPickerSureListener;
    }


}
