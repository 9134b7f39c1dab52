package com.zalsatra.mylibrary.adapter.base.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A group row of an expandable list: it holds its sub items, which the adapter inserts after the
 * group when it is expanded and takes out again when it is collapsed.
 */
public abstract class AbstractExpandableItem<T> {

    private boolean mExpanded = false;
    private List<T> mSubItems;

    public boolean isExpanded() {
        return mExpanded;
    }

    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
    }

    public List<T> getSubItems() {
        return mSubItems;
    }

    public void addSubItem(T subItem) {
        if (mSubItems == null) {
            mSubItems = new ArrayList<>();
        }
        mSubItems.add(subItem);
    }
}
