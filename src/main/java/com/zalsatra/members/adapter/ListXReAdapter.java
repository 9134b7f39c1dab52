/*
 * Builds a SKU picker in which each row is one property. Its tags are the values from the shared
 * list whose sku_parent equals that property's sku_index. Tags are drawn in a TagFlowLayout with
 * the first one preselected. A tap selects only that tag and reports the property id, value id and
 * name to the onClickItem callback. A null property shows the empty view instead.
 */
package com.zalsatra.members.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalsatra.members.R;
import com.zalsatra.members.pingtuan.bean.ApiPTSPXQ2;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ListXReAdapter extends BaseQuickAdapter<ApiPTSPXQ2.GoodsSkuPropertyEntity, BaseViewHolder> {
    /**
     * Receives the tapped tag position, the property's sku_index, the value's sku_index and the
     * value name.
     */
    public interface onClickItem {
        void onClickItem(int position, String id, String id2, String name);
    }

    /**
     * Flat list of values for every property, filtered per row in convert.
     */
    List<ApiPTSPXQ2.GoodsSkuValuesEntity> valuesEntityList;
    onClickItem mOnClickItem;

    public ListXReAdapter(List<ApiPTSPXQ2.GoodsSkuValuesEntity> valuesEntityList) {
        super(R.layout.item_listx_re);
        this.valuesEntityList = valuesEntityList;

    }

    public void setOnClickItem(onClickItem mOnClickItem) {
        this.mOnClickItem = mOnClickItem;
    }

    @Override
    protected void convert(BaseViewHolder helper, ApiPTSPXQ2.GoodsSkuPropertyEntity testBean) {
        Log.d("sdsdsafasf", "convert2: "+testBean);
        Log.d("sdsdsafasf", "convert: " + valuesEntityList);

        if (testBean == null) {
            helper.getView(R.id.ll_empty).setVisibility(View.VISIBLE);
        } else {
            TextView textView = helper.getView(R.id.tv_textgg);
            TagFlowLayout flowlayout = helper.getView(R.id.flowlayout);

            List listrs = new ArrayList();
            List listId = new ArrayList();
            // Fills two parallel lists, names and ids, in the same order, so one tag position
            // indexes both; position 1 gives the second matching value's name and id.
            for (int i = 0; i < valuesEntityList.size(); i++) {
                if (valuesEntityList.get(i).getSku_parent().equals(testBean.getSku_index())) {
                    listrs.add(valuesEntityList.get(i).getSku_name());
                    listId.add(valuesEntityList.get(i).getSku_index());
                }
            }

            textView.setText(testBean.getSku_name());

            TagAdapter mAdapter = new TagAdapter<String>(listrs) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.listsx_tv_sx, flowlayout, false);
                    tv.setText(s);
                    return tv;
                }
            };

            flowlayout.setAdapter(mAdapter);

            // Preselects index 0 only visually; the callback is not fired for it, so the listener
            // learns of a choice only after a tap.
            mAdapter.setSelectedList(new int[]{0});
            flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    mAdapter.setSelectedList(new int[]{position});
                    // mIntegerSet is a single field shared by all rows; it is cleared and then
                    // given just the tapped position.
                    mIntegerSet.clear();
                    mIntegerSet.add(position);
                    mOnClickItem.onClickItem(position, testBean.getSku_index(), (String) listId.get(position), (String) listrs.get(position));
                    if (mIntegerSet.size() <= 0) {
                        mOnClickItem.onClickItem(-1, testBean.getSku_index(), "", "");
                    }

                    return false;
                }
            });
        }
    }

    private Set<Integer> mIntegerSet = new HashSet<>();

}
