/*
 * Binds one cart item row inside a supplier group: name, spec, price, count, image and a flow of
 * activity tags. ButterKnife points the annotated fields at the current row's views at the start
 * of every bind, so the fields only hold the row being bound. Items whose status is "3" are drawn
 * as unavailable: a badge shows, the count buttons do nothing and a detail tap opens
 * ActivityShopNoExists. Checkbox, count and detail events go out through allCheck and
 * IncreaseDecrease with the row's position, and FuAdapter adds the shop position.
 */
package com.zalsatra.members.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalsatra.members.R;
import com.zalsatra.members.activity.ActivityShopNoExists;
import com.zalsatra.members.bean.ApiGWCLB;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.NoDoubleClickUtils;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class GridAdapter extends BaseQuickAdapter<ApiGWCLB.CartListBean.ListBean, BaseViewHolder> {

    @BindView(R.id.single_checkBox)
    CheckBox singleCheckBox;
    @BindView(R.id.goods_image)
    ImageView goodsImage;
    @BindView(R.id.iv_img_xj)
    ImageView goodsIvImgXj;

    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.goods_gg)
    TextView goodsGg;
    @BindView(R.id.goods_price)
    TextView goodsPrice;
    @BindView(R.id.reduce_goodsNum)
    TextView reduceGoodsNum;
    @BindView(R.id.goods_Num)
    TextView goodsNum;
    @BindView(R.id.increase_goods_Num)
    TextView increaseGoodsNum;
    @BindView(R.id.goods_data)
    LinearLayout goodsData;

    @BindView(R.id.ll_hd)
    LinearLayout llHd;
    @BindView(R.id.flowlayout)
    TagFlowLayout flowlayout;
    @BindView(R.id.ll_spxq)
    LinearLayout ll_spxq;

    private allCheck mCallBack;
    private Delete mDelete;
    private IncreaseDecrease mIncreaseDecrease;
    /**
     * Read during bind only, so setEnableCheck must come before setNewData; FuAdapter sets it on
     * each new adapter before adding the data.
     */
    private boolean isEnableCheck;

    public void setEnableCheck(boolean enableCheck) {
        isEnableCheck = enableCheck;
    }

    public GridAdapter() {
        super(R.layout.item_shopcat_product);
    }

    @Override
    protected void convert(BaseViewHolder holder, ApiGWCLB.CartListBean.ListBean testBean) {
        // Binding into the adapter's own fields means each bind overwrites them, so listeners that
        // run later must capture locals instead, as rowGoodsNum does.
        ButterKnife.bind(this, holder.itemView);
        int position = holder.getPosition();

        goodsName.setText(testBean.getGoods_name());
        // Concatenating "" turns the cost into the String that DataUtils.mprice is given.
        goodsPrice.setText("￥" + DataUtils.mprice(testBean.getGoods_cost() + ""));
        goodsNum.setText(String.valueOf(testBean.getGoods_count()));
        // "3".equals also copes with a null status, which then counts as available.
        if ("3".equals(testBean.getGoods_status())) {
            goodsIvImgXj.setVisibility(View.VISIBLE);
            increaseGoodsNum.setBackgroundResource(R.mipmap.icon_add_no);
            // setOnClickListener further down makes these views clickable again, so the click
            // listeners repeat the status check.
            increaseGoodsNum.setClickable(false);
            reduceGoodsNum.setClickable(false);
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_shop_car_no);
            // With isEnableCheck the unavailable item can still be ticked; otherwise its box is
            // disabled and shows the icon_shop_car_no drawable at its right, padded 40 pixels.
            if (isEnableCheck) {
                singleCheckBox.setEnabled(true);
            } else {
                singleCheckBox.setEnabled(false);
                singleCheckBox.setPadding(0, 0, 40, 0);
                singleCheckBox.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            }

        } else {
            goodsIvImgXj.setVisibility(View.GONE);
            singleCheckBox.setEnabled(true);
            // Padding and drawable are reset because a recycled view may come from an unavailable
            // row.
            singleCheckBox.setPadding(0, 0, 0, 0);
            singleCheckBox.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            increaseGoodsNum.setBackgroundResource(R.mipmap.icon_jrgwc);
            increaseGoodsNum.setClickable(true);
            reduceGoodsNum.setClickable(true);

        }
        DataUtils.MyGlide(mContext, goodsImage, Cofig.CDN + testBean.getGoods_icon(), 0, false);
        goodsGg.setText(testBean.getGoods_norms());
        ll_spxq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Status is read again at tap time from the bean captured at bind.
                if ("3".equals(testBean.getGoods_status())) {
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        Intent intent = new Intent(mContext, ActivityShopNoExists.class);
                        mContext.startActivity(intent);
                    }
                } else {
                    mIncreaseDecrease.doSPXQ(position, testBean.getGoods_index());
                }
            }
        });


        singleCheckBox.setOnCheckedChangeListener(null);
        singleCheckBox.setChecked(testBean.isChoosed());
        singleCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mCallBack != null) {
                    mCallBack.OnCheckListener(isChecked, position);
                }
            }
        });
        // goodsNum will point at another row's view after the next bind, so the listeners keep
        // this row's TextView in a local.
        final TextView rowGoodsNum = goodsNum;
        increaseGoodsNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!"3".equals(testBean.getGoods_status())) {
                    mIncreaseDecrease.doIncrease(position, rowGoodsNum);
                }
            }
        });
        reduceGoodsNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!"3".equals(testBean.getGoods_status())) {
                    mIncreaseDecrease.doDecrease(position, rowGoodsNum);
                }
            }
        });

        // getActivity_names must not be null, as size() is called on it; an empty list hides the
        // tag section.
        List<String> huodongList = testBean.getActivity_names();
        if (huodongList.size() != 0) {
            llHd.setVisibility(View.VISIBLE);
            // A new TagAdapter is set on every bind; each tag inflates listsx_tv_sx2 without
            // attaching it and returns it for the flow layout to place.
            flowlayout.setAdapter(new TagAdapter<String>(huodongList) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.listsx_tv_sx2, flowlayout, false);
                    tv.setText(s);
                    return tv;
                }
            });
        } else {
            llHd.setVisibility(View.GONE);
        }
    }

    public void setCallBack(allCheck callBack) {
        mCallBack = callBack;
    }

    public interface allCheck {
        void OnCheckListener(boolean isCheck, int position);
    }

    public interface Delete {
        void onDeleteListener(int position);
    }

    public void onDelete(Delete delete) {
        mDelete = delete;
    }

    /**
     * The View in the count callbacks is the row's count TextView, so the receiver can update it
     * directly.
     */
    public interface IncreaseDecrease {
        void doIncrease(int position, View v);

        void doDecrease(int position, View v);

        void doUpdate(int position, View v);

        void doSPXQ(int position, String goods_index);

    }

    public void onIncreaseDecrease(IncreaseDecrease delete) {
        mIncreaseDecrease = delete;
    }
}
