/*
 * Shows a dialog for picking a product variant from an ApiPTSPXQ2 and reporting the chosen SKU and
 * quantity. initview first preselects, for each SKU property, the first value whose sku_parent
 * equals that property's sku_index, and stores the result in the map field. Each row click from
 * ListXReAdapter overwrites one entry of that map. The map is then joined as "key:value,key:value"
 * in insertion order and compared with every price entry's sku_info, and any match is passed to
 * data(i). data(i) updates the text, enables or greys out the add button by inventory, and caps
 * the quantity control at that inventory.
 */
package com.zalsatra.members.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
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
import com.zalsatra.members.adapter.ListXReAdapter;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.pingtuan.bean.ApiPTSPXQ2;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.mylibrary.AmountView2;
import com.vondear.rxui.view.dialog.RxDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择规格
 */
public class ListSXDialogTWO extends RxDialog {



@BindView(R.id.amount_view)
AmountView2 mAmountView;
@BindView(R.id.recycler)
RecyclerView mRecycler;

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
Button tv_jrgwc;


@BindView(R.id.tv_money)
TextView tvMoney;


String sku_index;
String sku_name;

ApiPTSPXQ2 mData;

/**
 * Quantity reported to the listener; it starts at 1 and is replaced on every AmountView2 change.
 */
long spNumber = 1;
/**
 * The price line is written only when this equals 2; only the five-argument constructor changes
 * it.
 */
int type =2;
LinkedHashMap<String, String> HashMap = new LinkedHashMap<>();
/**
 * Current selection, keyed by property sku_index. Insertion order decides the order of the string
 * matched against sku_info.
 */
Map<String, String> map = new LinkedHashMap<>();
List<ApiPTSPXQ2.GoodsSkuPriceEntity> goods_sku_price;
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


public ListSXDialogTWO(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initview();
        }

public ListSXDialogTWO(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initview();
        }

public ListSXDialogTWO(@NonNull Context context, float width, int gravity, ApiPTSPXQ2 data) {
        super(context, width, gravity);
        mData = data;
        initview();
        }
        public ListSXDialogTWO(@NonNull Context context, float width, int gravity, ApiPTSPXQ2 data,int type) {
                super(context, width, gravity);
                mData = data;
                this.type=type;
                initview();
        }
public FrameLayout getFlGmsl() {
        return flGmsl;
        }

public void setFlGmsl(FrameLayout flGmsl) {
        this.flGmsl = flGmsl;
        }
        /**
         * Filled in initview with each price entry's sku_name, in price-list order.
         */
        List<String> listrs = new ArrayList<>();

/**
 * Every constructor calls this, so mData must be set first, which only the data-taking
 * constructors do.
 */
private void initview() {
        View viewDate = LayoutInflater.from(mContext).inflate(R.layout.listsx_dialog_two, null);
        ButterKnife.bind(this, viewDate);
        mAmountView = viewDate.findViewById(R.id.amount_view);

        goods_sku_price = mData.getGoods_sku_price();

        for (int i = 0; i < goods_sku_price.size(); i++) {
        listrs.add(goods_sku_price.get(i).getSku_name());
        }
         // This local map shadows the field. Defaults are collected here and copied into the field
         // afterwards.
         Map<String,String> map =new LinkedHashMap<>();
        // Any exception during preselection is logged and skipped. Entries added before the
        // failure stay, and the dialog continues with them.
        try {
                // 每个规格属性默认选中其第一个取值
                for(int i2=0;i2<mData.getGoods_sku_property().size();i2++){
                        // Stores the property's sku_index in the parentId field, which the inner
                        // loop compares against each value's sku_parent.
                        parentId=mData.getGoods_sku_property().get(i2).getSku_index();

                        for(int i3=0;i3<mData.getGoods_sku_values().size();i3++){
                                if(mData.getGoods_sku_values().get(i3).getSku_parent().equals(parentId)){
                                        map.put(parentId,mData.getGoods_sku_values().get(i3).getSku_index());
                                        // Only the first value for each property is preselected.
                                        break;
                                }
                        }

                }
        }catch (Exception e){
                Log.d("Exception","Exception: "+e.toString());
        }
        for (String k : map.keySet()) {
                this.map.put(k, map.get(k));
        }
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        ListXReAdapter listXReAdapter = new ListXReAdapter(mData.getGoods_sku_values());

        mRecycler.setAdapter(listXReAdapter);
        Log.d("sdsdsafasf", "initview: "+mData.getGoods_sku_property().toString());
        listXReAdapter.setNewData(mData.getGoods_sku_property());
        // Shows the first price entry at start, which needs goods_sku_price to have at least one
        // element. This display does not depend on the preselected map.
        data(0);
        listXReAdapter.setOnClickItem(new ListXReAdapter.onClickItem() {
        @Override
        public void onClickItem(int parent, String skuType, String richContent, String skuIndex) {
                 String parentId =ListSXDialogTWO.this.parentId;
                 String childId =ListSXDialogTWO.this.childId;
                // Putting into a LinkedHashMap keeps an existing key in its original position. For
                // example, {1=11, 2=21} clicked to 2→22 joins as 1:11,2:22, while a key not
                // preselected goes to the end.
                ListSXDialogTWO.this.map.put(skuType, richContent);
               // The map holds at least the entry just put, so dropping the trailing comma with
               // length() - 1 always stays in range.
               StringBuilder skuTempe = new StringBuilder();
               for (Map.Entry<String, String> entry3 : ListSXDialogTWO.this.map.entrySet()) {
                       skuTempe.append(entry3.getKey() + ":" + entry3.getValue());
                       skuTempe.append(",");
               }
                Log.d("dfdfdfd",  "skuTempe1111: "+skuTempe.substring(0, skuTempe.length() - 1));
                // The loop has no break, so the last matching entry is the one displayed. If
                // nothing matches, the previous display is kept.
                for (int i = 0; i < mData.getGoods_sku_price().size(); i++) {
                        Log.d("sdsfdsd",  "onClickItem: "+mData.getGoods_sku_price().get(i).getSku_info());
                    if (mData.getGoods_sku_price().get(i).getSku_info().equals(skuTempe.substring(0, skuTempe.length() - 1))){
                        Log.d("dfdfdfd",  "skuTemp: "+skuTempe.substring(0, skuTempe.length() - 1));
                        data(i);
                    }
                }

                }
                });

                mAmountView.setOnAmountChangeListener(new AmountView2.OnAmountChangeListener(){
        @Override
        public void onAmountChange(View view,long amount){spNumber=amount;}

        });
        tv_jrgwc.setOnClickListener(new View.OnClickListener(){
        @Override
        public void onClick(View v){
        // Reports the values from the latest data() call, the goods index and the current
        // quantity.
        mOnAddressPickerSureListener.onJRGWCClick(sku_index,mData.getGoods_index(),spNumber,sku_name);
        }

        });
        ivFinish.setOnClickListener(new View.OnClickListener(){
        @Override
        public void onClick(View v){
        dismiss();
        }
        });
        setContentView(viewDate);
        }

/**
 * Copies price entry i into the fields and views. i must index goods_sku_price, and sku_inventory
 * must parse as a long.
 */
private void data(int i){
        Log.d("dfdfdfd",  "data: "+i+goods_sku_price);
        sku_index=goods_sku_price.get(i).getSku_index();
        sku_name=goods_sku_price.get(i).getSku_name();
        if (type==2){
        tvMoney.setText("￥"+DataUtils.mprice(goods_sku_price.get(i).getSku_cost_price()));}
        tv_gg.setText("已选："+DataUtils.dataIsEmpty(goods_sku_price.get(i).getSku_name()));
        // Zero inventory greys out the add button and disables it. Any other value restores the
        // themed background and enables it.
        if (Long.valueOf(goods_sku_price.get(i).getSku_inventory())==0){
        tv_jrgwc.setBackgroundResource(R.drawable.yuanjiao_hui);
        tv_jrgwc.setEnabled(false);
        }else {
        tv_jrgwc.setBackgroundResource(R.drawable.yuanjiao_zhuti3);
        tv_jrgwc.setEnabled(true);
        }
        tv_kc.setText("库存："+DataUtils.dataIsEmpty(goods_sku_price.get(i).getSku_inventory()));

        // Limits the selectable quantity to this entry's inventory.
        mAmountView.setGoods_storage(Long.valueOf(goods_sku_price.get(i).getSku_inventory()));
        // The image URL is Cofig.cdn() followed by the entry's sku_pic.
        DataUtils.MyGlide(mContext,ivImg,Cofig.cdn()+goods_sku_price.get(i).getSku_pic(),1);


        }

private String childId;
private String parentId;

private OnAddressPickerSureListener mOnAddressPickerSureListener;

    //回调
    public interface OnAddressPickerSureListener {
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
