/*
 * Describes one goods record made of String descriptors, an int inventory count, a list of
 * name/value pairs, a list of image strings and a list of SKU variants. Each nested type is static
 * with an implicit no-argument constructor, so the whole tree can be filled field by field through
 * setters and read back through getters. No method links the goods-level values to the SKU-level
 * ones. merchant_goods_id is stored on the goods and again on each SkuListBean, and nothing checks
 * that the two agree. Apart from goods_inventroy, numeric-looking values are Strings and need
 * parsing before use.
 */
package com.zalsatra.members.bean;

import java.util.List;

public class ApiXXDPSPXQ {

    /**
     * Each SkuListBean repeats this value in its own merchant_goods_id field. A caller matching
     * SKUs to goods should compare the Strings with equals, not ==.
     */
    private String merchant_goods_id;

    private String merchant_id;
    private String merchant_goods_index;
    private String merchant_goods_name;
    private String merchant_goods_sort;
    private String merchant_goods_status;
    /**
     * add_goods_time is an unparsed String, so sorting goods by it compares text. For example, "9"
     * sorts after "10" unless the values share a fixed-width format.
     */
    private String add_goods_time;
    private String merchant_goods_sale;
    private String merchant_goods_supplier;
    /**
     * goods_cost is a String, but goods_inventroy below is an int. An unset goods_inventroy reads
     * 0, which cannot be told apart from a real count of zero.
     */
    private String goods_cost;
    /**
     * The property name follows the field exactly as spelled, so the accessors are
     * getGoods_inventroy and setGoods_inventroy and the bean property is goods_inventroy.
     */
    private int goods_inventroy;
    private String is_delivery;
    /**
     * All three collections are null until set. info holds name/value pairs, goods_album holds
     * plain Strings, and sku_list holds the variants. Each setter stores the reference it is
     * given.
     */
    private List<InfoBean> info;
    private List<String> goods_album;
    private List<SkuListBean> sku_list;

    public String getMerchant_goods_id() {
        return merchant_goods_id;
    }

    public void setMerchant_goods_id(String merchant_goods_id) {
        this.merchant_goods_id = merchant_goods_id;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public String getMerchant_goods_index() {
        return merchant_goods_index;
    }

    public void setMerchant_goods_index(String merchant_goods_index) {
        this.merchant_goods_index = merchant_goods_index;
    }

    public String getMerchant_goods_name() {
        return merchant_goods_name;
    }

    public void setMerchant_goods_name(String merchant_goods_name) {
        this.merchant_goods_name = merchant_goods_name;
    }

    public String getMerchant_goods_sort() {
        return merchant_goods_sort;
    }

    public void setMerchant_goods_sort(String merchant_goods_sort) {
        this.merchant_goods_sort = merchant_goods_sort;
    }

    public String getMerchant_goods_status() {
        return merchant_goods_status;
    }

    public void setMerchant_goods_status(String merchant_goods_status) {
        this.merchant_goods_status = merchant_goods_status;
    }

    public String getAdd_goods_time() {
        return add_goods_time;
    }

    public void setAdd_goods_time(String add_goods_time) {
        this.add_goods_time = add_goods_time;
    }

    public String getMerchant_goods_sale() {
        return merchant_goods_sale;
    }

    public void setMerchant_goods_sale(String merchant_goods_sale) {
        this.merchant_goods_sale = merchant_goods_sale;
    }

    public String getMerchant_goods_supplier() {
        return merchant_goods_supplier;
    }

    public void setMerchant_goods_supplier(String merchant_goods_supplier) {
        this.merchant_goods_supplier = merchant_goods_supplier;
    }

    public String getGoods_cost() {
        return goods_cost;
    }

    public void setGoods_cost(String goods_cost) {
        this.goods_cost = goods_cost;
    }

    public int getGoods_inventroy() {
        return goods_inventroy;
    }

    public void setGoods_inventroy(int goods_inventroy) {
        this.goods_inventroy = goods_inventroy;
    }

    public String getIs_delivery() {
        return is_delivery;
    }

    public void setIs_delivery(String is_delivery) {
        this.is_delivery = is_delivery;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public List<String> getGoods_album() {
        return goods_album;
    }

    public void setGoods_album(List<String> goods_album) {
        this.goods_album = goods_album;
    }

    public List<SkuListBean> getSku_list() {
        return sku_list;
    }

    public void setSku_list(List<SkuListBean> sku_list) {
        this.sku_list = sku_list;
    }

    /**
     * A single name/value pair. Neither String is required, so a list entry may carry a null name
     * or a null value.
     */
    public static class InfoBean {

        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * One variant of the goods, with price, cost, retail price and count all held as Strings.
     * Comparing merchant_goods_price with merchant_retail_price, such as "8.00" against "10.00",
     * needs numeric parsing, because text comparison puts "10.00" before "8.00".
     */
    public static class SkuListBean {

        private String merchant_goods_sku_index;
        private String merchant_goods_id;
        private String merchant_goods_sku;
        /**
         * merchant_goods_count on each SKU is separate from goods_inventroy on the parent, and
         * nothing sums the SKU counts into it.
         */
        private String merchant_goods_count;
        private String merchant_goods_price;
        private String merchant_goods_cost;
        private String merchant_sku_pic;
        /**
         * merchant_retail_price and sku_name are plain Strings, and nothing requires them to be
         * set. A list built from sku_name must handle null entries.
         */
        private String merchant_retail_price;
        private String sku_name;

        public String getMerchant_goods_sku_index() {
            return merchant_goods_sku_index;
        }

        public void setMerchant_goods_sku_index(String merchant_goods_sku_index) {
            this.merchant_goods_sku_index = merchant_goods_sku_index;
        }

        public String getMerchant_goods_id() {
            return merchant_goods_id;
        }

        public void setMerchant_goods_id(String merchant_goods_id) {
            this.merchant_goods_id = merchant_goods_id;
        }

        public String getMerchant_goods_sku() {
            return merchant_goods_sku;
        }

        public void setMerchant_goods_sku(String merchant_goods_sku) {
            this.merchant_goods_sku = merchant_goods_sku;
        }

        public String getMerchant_goods_count() {
            return merchant_goods_count;
        }

        public void setMerchant_goods_count(String merchant_goods_count) {
            this.merchant_goods_count = merchant_goods_count;
        }

        public String getMerchant_goods_price() {
            return merchant_goods_price;
        }

        public void setMerchant_goods_price(String merchant_goods_price) {
            this.merchant_goods_price = merchant_goods_price;
        }

        public String getMerchant_goods_cost() {
            return merchant_goods_cost;
        }

        public void setMerchant_goods_cost(String merchant_goods_cost) {
            this.merchant_goods_cost = merchant_goods_cost;
        }

        public String getMerchant_retail_price() {
            return merchant_retail_price;
        }

        public void setMerchant_retail_price(String merchant_retail_price) {
            this.merchant_retail_price = merchant_retail_price;
        }

        public String getMerchant_sku_pic() {
            return merchant_sku_pic;
        }

        public void setMerchant_sku_pic(String merchant_sku_pic) {
            this.merchant_sku_pic = merchant_sku_pic;
        }

        public String getSku_name() {
            return sku_name;
        }

        public void setSku_name(String sku_name) {
            this.sku_name = sku_name;
        }
    }
}
