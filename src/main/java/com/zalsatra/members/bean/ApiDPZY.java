/*
 * Parsed form of a supplier's shop home reply. supplierInfo describes the shop once, and list
 * holds the goods of the requested page. Values are kept as text except attention. Fields map to
 * JSON keys through same-named setters, underscores included, so renaming a field breaks that
 * mapping.
 */
package com.zalsatra.members.bean;

import java.util.List;

/**
 * A supplier's shop home (merchant/onlineShopHome): the supplier's details and one page of its
 * goods.
 */
public class ApiDPZY {

    /**
     * Null when the reply lacks supplierInfo, since no default is set.
     */
    private SupplierInfoBean supplierInfo;
    private List<ListBean> list;

    public SupplierInfoBean getSupplierInfo() {
        return supplierInfo;
    }

    public void setSupplierInfo(SupplierInfoBean supplierInfo) {
        this.supplierInfo = supplierInfo;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class SupplierInfoBean {

        private String supplier_name;
        private String supplier_icon;
        private String supplier_desp;
        /**
         * The banner pictures as a list of strings, one per picture. Null if the key is absent.
         */
        private List<String> supplier_banner;
        /**
         * video and video_cover come as separate keys, so either can be set without the other.
         */
        private String video;
        private String video_cover;
        /**
         * user_collect is text, while attention is an int, so callers compare one as a string and
         * the other as a number.
         */
        private String user_collect;
        /**
         * A primitive, so an absent or null key leaves it at 0 rather than null.
         */
        private int attention;
        private String me;

        public String getSupplier_name() {
            return supplier_name;
        }

        public void setSupplier_name(String supplier_name) {
            this.supplier_name = supplier_name;
        }

        public String getSupplier_icon() {
            return supplier_icon;
        }

        public void setSupplier_icon(String supplier_icon) {
            this.supplier_icon = supplier_icon;
        }

        public String getSupplier_desp() {
            return supplier_desp;
        }

        public void setSupplier_desp(String supplier_desp) {
            this.supplier_desp = supplier_desp;
        }

        public List<String> getSupplier_banner() {
            return supplier_banner;
        }

        public void setSupplier_banner(List<String> supplier_banner) {
            this.supplier_banner = supplier_banner;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getVideo_cover() {
            return video_cover;
        }

        public void setVideo_cover(String video_cover) {
            this.video_cover = video_cover;
        }

        public String getUser_collect() {
            return user_collect;
        }

        public void setUser_collect(String user_collect) {
            this.user_collect = user_collect;
        }

        public int getAttention() {
            return attention;
        }

        public void setAttention(int attention) {
            this.attention = attention;
        }

        public String getMe() {
            return me;
        }

        public void setMe(String me) {
            this.me = me;
        }
    }

    /**
     * One goods card. Price, cost and sale count are strings, and activity_type and activity_id
     * link the item to an activity when they are set.
     */
    public static class ListBean {

        private String goods_index;
        private String goods_name;
        private String goods_icon;
        private String goods_cost;
        /**
         * goods_cost and goods_price are two separate values that this class does not relate.
         */
        private String goods_price;
        private String goods_sale;
        private String activity_type;
        /**
         * Set per goods item, apart from anything in supplierInfo.
         */
        private String activity_id;
        private String me;

        public String getGoods_index() {
            return goods_index;
        }

        public void setGoods_index(String goods_index) {
            this.goods_index = goods_index;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_icon() {
            return goods_icon;
        }

        public void setGoods_icon(String goods_icon) {
            this.goods_icon = goods_icon;
        }

        public String getGoods_cost() {
            return goods_cost;
        }

        public void setGoods_cost(String goods_cost) {
            this.goods_cost = goods_cost;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public String getGoods_sale() {
            return goods_sale;
        }

        public void setGoods_sale(String goods_sale) {
            this.goods_sale = goods_sale;
        }

        public String getActivity_type() {
            return activity_type;
        }

        public void setActivity_type(String activity_type) {
            this.activity_type = activity_type;
        }

        public String getActivity_id() {
            return activity_id;
        }

        public void setActivity_id(String activity_id) {
            this.activity_id = activity_id;
        }

        public String getMe() {
            return me;
        }

        public void setMe(String me) {
            this.me = me;
        }
    }
}
