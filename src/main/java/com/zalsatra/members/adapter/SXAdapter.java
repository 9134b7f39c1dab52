/*
 * Builds one row per spec group, each with a TagFlowLayout of that group's options taken from the
 * goods SKU values. The chosen SKU index for every group is kept in one map shared by all rows.
 * Binding a row selects its first option, and each tag tap updates that group's entry and hands
 * the whole map to the registered listener.
 */
package com.zalsatra.members.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.zalsatra.members.R;
import com.zalsatra.members.bean.TestBean;
import com.zalsatra.members.pingtuan.bean.ApiPTSPXQ;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class SXAdapter extends BaseQuickAdapter<TestBean, BaseViewHolder> {

    /**
     * Key is a group's getAge() value and value its chosen sku_index; a later put for the same
     * group replaces the value but keeps the group's original position.
     */
    LinkedHashMap<String, String> HashMap = new LinkedHashMap<>();

    private MyOnClickListener mMyOnClickListener;
    private List<ApiPTSPXQ.GoodsSkuValuesBean> goods_sku_values;

    public SXAdapter(Context context, List<ApiPTSPXQ.GoodsSkuValuesBean> goods_sku_values) {
        super(R.layout.item_listsx);
        this.goods_sku_values = goods_sku_values;
    }


    @Override
    protected void convert(BaseViewHolder holder, TestBean testBean) {

        List<String> list = new ArrayList<>();
        final List<String> listrs2 = new ArrayList<>();

        final LayoutInflater mInflater = LayoutInflater.from(mContext);
        holder.setText(R.id.tv_name, testBean.getName());
        final TagFlowLayout flowlayout = (TagFlowLayout) holder.getView(R.id.flowlayout);
        // An option belongs to the group when sku_parent equals getAge(). Names and indexes go
        // into two lists in the same order, so a tag position finds its index. E.g. values (parent
        // "10", index "101"), ("10", "102") and ("20", "201") give row "10" two tags and the entry
        // "10"="101"; tapping the second tag sets "10"="102".
        for (int i = 0; i < goods_sku_values.size(); i++) {
            if (testBean.getAge().equals(goods_sku_values.get(i).getSku_parent())) {
                list.add(goods_sku_values.get(i).getSku_name());
                listrs2.add(goods_sku_values.get(i).getSku_index());
            }

        }
        final TagAdapter<String> mAdapter = new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.listsx_tv_sx, flowlayout, false);
                tv.setText(s);
                return tv;
            }
        };

        flowlayout.setAdapter(mAdapter);
        mAdapter.setSelectedList(0);
        //默认加入当前属性
        HashMap.put(testBean.getAge(), listrs2.get(0));


        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                mAdapter.setSelectedList(position);
                HashMap.put(testBean.getAge(), listrs2.get(position));
                Logger.d("***********" + HashMap.toString());
                // The listener is called on every tap, so setMyOnClickListener must be called
                // before tags can be tapped.
                mMyOnClickListener.CkwlClick(HashMap);
                return false;
            }
        });

    }


    public interface MyOnClickListener {
        void CkwlClick(LinkedHashMap<String, String> map);
    }

    public void setMyOnClickListener(MyOnClickListener mMyOnClickListener) {
        this.mMyOnClickListener = mMyOnClickListener;
    }


}
