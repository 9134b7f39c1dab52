/*
 * Lets the user pick one SKU of an ApiXXDPSPXQ item and a quantity, then hands the choice to a
 * listener as a JSONObject. initview builds one tag per SKU name and selects the first. getData
 * refreshes the name, spec, price and stock rows for the chosen SKU and rewrites the shared
 * jsonObject. The amount view keeps spNumber current, and the done view adds it as loss_number
 * before calling the listener, or shows a toast when stock is zero. Without mData only the bare
 * layout is shown.
 */
package com.zalsatra.members.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zalsatra.members.R;
import com.zalsatra.members.bean.ApiXXDPSPXQ;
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

public class ListSPXQSXGGDialog extends RxDialog {

    TextView tv_name;
    TextView tv_gg;
    TextView tv_kc;
    TextView tv_price;
    TextView tv_textgg;
    TextView tv_wc;
    TagFlowLayout flowlayout;
    AmountView2 mAmountView;
    LinearLayout ll_gg;

    public ListSPXQSXGGDialog(Context context, float widthScale, int gravity, ApiXXDPSPXQ mData) {
        super(context, widthScale, gravity);
        // mData must be set before initview, which returns early when it is null; the other two
        // constructors always take that path.
        this.mData=mData;
        initview();
    }
    public ListSPXQSXGGDialog(Context context, int themeResId) {
        super(context, themeResId);
        initview();
    }

    public ListSPXQSXGGDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initview();
    }


    /**
     * spNumber starts at 1 until the amount view reports a change, and goods_storage stays 0 until
     * getData reads a SKU's count.
     */
    long spNumber=1;
    long goods_storage=0;
    JSONObject jsonObject = new JSONObject();
    List<String> listrs=new ArrayList<>();
    ApiXXDPSPXQ mData;
    List<ApiXXDPSPXQ.SkuListBean> goods_sku;


    private void initview() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.listsxgg_dialog2, null);
        tv_name = (TextView) inflate.findViewById(R.id.tv_name);
        tv_gg = (TextView) inflate.findViewById(R.id.tv_gg);
        tv_kc = (TextView) inflate.findViewById(R.id.tv_kc);
        tv_price = (TextView) inflate.findViewById(R.id.tv_price);
        tv_textgg = (TextView) inflate.findViewById(R.id.tv_textgg);
        tv_wc = (TextView) inflate.findViewById(R.id.tv_wc);
        flowlayout =(TagFlowLayout) inflate.findViewById(R.id.flowlayout);
        mAmountView =(AmountView2) inflate.findViewById(R.id.amount_view);
        ll_gg = (LinearLayout) inflate.findViewById(R.id.ll_gg);

        mAmountView.setOnAmountChangeListener(new AmountView2.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, long amount) {
                spNumber = amount;
            }
        });
        if (mData == null) {
            setContentView(inflate);
            return;
        }
        // The SKU list must hold at least one entry, since index 0 is read below and by
        // getData(0).
        goods_sku = mData.getSku_list();
        for (int i = 0; i < goods_sku.size(); i++) {
            listrs.add(goods_sku.get(i).getSku_name());
        }
        // The spec row is hidden when the first SKU has no name; only index 0 is checked.
        if (RxDataTool.isEmpty(goods_sku.get(0).getSku_name())) {
            ll_gg.setVisibility(View.GONE);
        } else {
            ll_gg.setVisibility(View.VISIBLE);
        }
        TagAdapter mAdapter = new TagAdapter<String>(listrs) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) LayoutInflater.from(mContext)
                        .inflate(R.layout.listsx_tv_sx,
                                flowlayout, false);
                tv.setText(o);
                return tv;
            }
        };
        flowlayout.setAdapter(mAdapter);
        mAdapter.setSelectedList(0);

        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The single selection mark moves to the tapped tag, and that SKU's details are
                // loaded into the views and jsonObject.
                mAdapter.setSelectedList(position);
                getData(position);
                return false;
            }
        });
        tv_wc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // loss_number is written again because the amount may have changed after getData
                // last ran; after picking a SKU whose count is "5" and raising the amount to 3,
                // the listener gets loss_number "3". A listener must have been set first, since it
                // is called without a null check.
                if (goods_storage != 0) {
                    jsonObject.put("loss_number", "" + spNumber);
                    mOnAddressPickerSureListener.onClick(jsonObject);
                } else {
                    RxToast.success("库存不足");
                }

            }
        });
        // SKU 0 is shown when the dialog opens, matching the tag selected above.
        getData(0);
        setContentView(inflate);
    }

    private void getData(int i) {
        tv_name.setText(mData.getMerchant_goods_name());
        tv_gg.setText("规格：" + goods_sku.get(i).getSku_name());
        tv_price.setText("￥" + DataUtils.mprice(goods_sku.get(i).getMerchant_goods_cost()));
        // merchant_goods_count must be a decimal integer string, or parseLong throws
        // NumberFormatException.
        goods_storage = Long.parseLong(goods_sku.get(i).getMerchant_goods_count());
        tv_kc.setText("库存：" + goods_storage);
        mAmountView.setGoods_storage(goods_storage);

        // The same jsonObject is overwritten on each SKU change, so it holds the last tapped SKU,
        // and every confirm passes this one instance.
        jsonObject.put("goods_index", goods_sku.get(i).getMerchant_goods_id());
        jsonObject.put("sku_index", goods_sku.get(i).getMerchant_goods_sku_index());
        jsonObject.put("loss_number", "" + spNumber);
        jsonObject.put("goods_name",mData.getMerchant_goods_name());
        jsonObject.put("sku_name", goods_sku.get(i).getSku_name());

    }

    private OnAddressPickerSureListener mOnAddressPickerSureListener;

    public void setOnAddressPickerSure(OnAddressPickerSureListener addressPickerSure) {
        mOnAddressPickerSureListener = addressPickerSure;
    }

    public interface OnAddressPickerSureListener {
        void onClick(JSONObject data);
    }
}
