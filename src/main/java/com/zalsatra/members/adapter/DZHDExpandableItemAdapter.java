/*
 * Shows a two-level list of section titles and dishes. Rows of view type 0 render a title from
 * item_expandable_title. Rows of type 1 render a dish from item_hdzq with its name, price and
 * image. Tapping a dish row opens ActivitySPXQ for that dish.
 */
package com.zalsatra.members.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.zalsatra.members.R;
import com.zalsatra.members.activity.ActivitySPXQ;
import com.zalsatra.members.bean.Level0Item;
import com.zalsatra.members.bean.Level1Item;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.mylibrary.adapter.base.BaseMultiItemQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;
import com.zalsatra.mylibrary.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class DZHDExpandableItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * View type keys: the constructor maps 0 to the title layout and 1 to the dish layout, and
     * convert switches on the same values.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;


    public DZHDExpandableItemAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_expandable_title);
        addItemType(TYPE_LEVEL_1, R.layout.item_hdzq);
    }


    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:
                // The cast holds only if every row reporting type 0 is a Level0Item; any other
                // class here throws ClassCastException.
                Level0Item lv0 = (Level0Item) item;
                holder.setText(R.id.title, lv0.title);
                break;
            case TYPE_LEVEL_1:
                final Level1Item lv1 = (Level1Item) item;
                holder.setText(R.id.tv_name, lv1.dishes_name).setText(R.id.tv_price, "￥" + DataUtils.mprice(lv1.dishes_price));
                ImageView iv_img = holder.getView(R.id.iv_img);
                DataUtils.MyGlide(mContext, iv_img, Cofig.CDN + lv1.dishes_url, 1, false);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ActivitySPXQ.class);
                        // The dish's dishes_id is passed under the extra key goods_index, not
                        // under dishes_id.
                        intent.putExtra("goods_index", lv1.dishes_id);
                        mContext.startActivity(intent);
                    }
                });

                break;
        }
    }

}
