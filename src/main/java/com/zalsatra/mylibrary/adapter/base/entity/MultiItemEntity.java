package com.zalsatra.mylibrary.adapter.base.entity;

/**
 * An item of a {@link com.zalsatra.mylibrary.adapter.base.BaseMultiItemQuickAdapter}: its type
 * picks the layout the row is inflated from.
 */
public interface MultiItemEntity {

    int getItemType();
}
