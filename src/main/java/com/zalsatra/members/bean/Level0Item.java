package com.zalsatra.members.bean;

import com.zalsatra.mylibrary.adapter.base.entity.AbstractExpandableItem;
import com.zalsatra.mylibrary.adapter.base.entity.MultiItemEntity;

/**
 * A group row of the two-level lists: its title (and subTitle, where the row shows one) with the
 * Level1Item rows it expands to.
 */
public class Level0Item extends AbstractExpandableItem<Level1Item> implements MultiItemEntity {

    public String title;
    public String subTitle;

    public Level0Item(String title) {
        this.title = title;
    }

    public Level0Item(String title, String subTitle) {
        this.title = title;
        this.subTitle = subTitle;
    }

    @Override
    public int getItemType() {
        // The adapters register the group layout under type 0 and the Level1Item rows under 1.
        return 0;
    }
}
