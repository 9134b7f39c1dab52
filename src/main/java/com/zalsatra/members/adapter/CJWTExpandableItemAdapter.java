/*
 * Shows a two-level expandable list. Level-0 rows carry a title, a second text and an arrow icon,
 * and a tap opens or closes them. Level-1 rows show one HTML-formatted text. The constructor maps
 * each view type to its layout, and convert switches on the row's view type to cast the item and
 * fill the matching layout.
 */
package com.zalsatra.members.adapter;

import android.text.Html;
import android.view.View;

import com.zalsatra.members.R;
import com.zalsatra.members.bean.Level0Item;
import com.zalsatra.members.bean.Level1Item;
import com.zalsatra.mylibrary.adapter.base.BaseMultiItemQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;
import com.zalsatra.mylibrary.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class CJWTExpandableItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * View-type keys. Each item's type must be one of these and must match its class, or the casts
     * in convert throw ClassCastException.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    public CJWTExpandableItemAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_expandable_lv0);
        addItemType(TYPE_LEVEL_1, R.layout.item_expandable_cjwt1);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        // A row whose type matches neither constant is left unfilled.
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                final Level0Item lv0 = (Level0Item) item;
                helper.setText(R.id.title, lv0.title)
                        .setText(R.id.tv_bs,lv0.subTitle)
                        .setImageResource(R.id.iv, lv0.isExpanded() ? R.mipmap.icon_up : R.mipmap.icon_down);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time, not bind time, so it stays correct
                        // after groups above have expanded or collapsed and shifted the rows.
                        int pos = helper.getAdapterPosition();
                        if (lv0.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;
            case TYPE_LEVEL_1:
                Level1Item lv = (Level1Item) item;
                // dishes_name is parsed as HTML, so its tags render as styling rather than as
                // literal text.
                helper.setText(R.id.tv_text, Html.fromHtml(lv.dishes_name));
                break;
        }
    }
}
