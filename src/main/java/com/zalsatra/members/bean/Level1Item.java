/*
 * Holds one item's name, price, image URL, sales, description and ids in public String fields, and
 * reports item type 1 through the MultiItemEntity interface.
 */
package com.zalsatra.members.bean;

import com.zalsatra.mylibrary.adapter.base.entity.MultiItemEntity;

public class Level1Item implements MultiItemEntity {

    /**
     * Sets only dishes_name; the other six fields stay null.
     */
    public Level1Item(String dishes_name) {
        this.dishes_name = dishes_name;
    }

    /**
     * Each argument goes to the field of the same name, but the parameter order is not the field
     * order.
     */
    public Level1Item(String dishes_name, String dishes_price, String dishes_url, String dishes_sale, String dishes_desc, String dishes_id, String dishes_classify_id) {

        this.dishes_price = dishes_price;
        this.dishes_name = dishes_name;
        this.dishes_id = dishes_id;
        this.dishes_url = dishes_url;
        this.dishes_sale = dishes_sale;
        this.dishes_desc = dishes_desc;
        this.dishes_classify_id = dishes_classify_id;
    }

    /**
     * Leaves dishes_classify_id, dishes_sale and dishes_desc null.
     */
    public Level1Item(String dishes_name, String dishes_price, String dishes_url, String dishes_id) {
        this.dishes_price = dishes_price;
        this.dishes_name = dishes_name;
        this.dishes_id = dishes_id;
        this.dishes_url = dishes_url;
    }
    /**
     * Always returns 1, for every instance and whichever constructor built it.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    public String dishes_price;
    public String dishes_name;
    public String dishes_id;
    public String dishes_classify_id;
    public String dishes_url;
    public String dishes_sale;
    public String dishes_desc;
}
