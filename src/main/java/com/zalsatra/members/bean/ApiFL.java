/*
 * Holds a three-level catalog as mutable data: a list of ListBean groups, each with a list of
 * GoodsListBean items, and each item with three separate lists of SKU price, property and value
 * entries. Every scalar is a String and every field starts null, so readers must guard each level,
 * including null lists. The object only stores and returns references; it does not link SKU
 * entries to each other or to their item, and it computes no price.
 */
package com.zalsatra.members.bean;

import java.util.List;

public class ApiFL {

    /**
     * The getter returns this list itself and the setter keeps the caller's list without copying,
     * so both sides see later changes.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static, so it is built without an ApiFL instance; ApiCPGL declares an unrelated ListBean, so
     * code that uses both must qualify the name.
     */
    public static class ListBean {

        private String id;
        private String name;
        /**
         * Null until set; an empty list and null are distinct states the reader must handle.
         */
        private List<GoodsListBean> goods_list;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<GoodsListBean> goods_list) {
            this.goods_list = goods_list;
        }

        /**
         * A separate class from ApiDDXQ.GoodsListBean despite the same simple name; the two share
         * no type.
         */
        public static class GoodsListBean {

            private String goods_icon;
            private String goods_index;
            private String goods_intro;
            private String goods_name;
            /**
             * goods_price is kept apart from the SKU prices in goods_sku_price; nothing here keeps
             * it equal to, or within the range of, any SKU's retail or market price.
             */
            private String goods_price;
            /**
             * The sort value is text, so comparing two values as strings orders "10" before "9";
             * numeric ordering requires parsing first.
             */
            private String goods_sort;
            /**
             * The three SKU lists are independent: nothing requires them to have equal sizes or
             * any matching order, and each may be null on its own.
             */
            private List<GoodsSkuPriceBean> goods_sku_price;
            private List<GoodsSkuPropertyBean> goods_sku_property;
            private List<GoodsSkuValuesBean> goods_sku_values;

            public String getGoods_brand() {
                return goods_brand;
            }

            public void setGoods_brand(String goods_brand) {
                this.goods_brand = goods_brand;
            }

            /**
             * Declared after its accessors; Java allows a field to be used before its declaration
             * within the class, so this placement changes nothing.
             */
            private String goods_brand;


            public String getGoods_icon() {
                return goods_icon;
            }

            public void setGoods_icon(String goods_icon) {
                this.goods_icon = goods_icon;
            }

            public String getGoods_index() {
                return goods_index;
            }

            public void setGoods_index(String goods_index) {
                this.goods_index = goods_index;
            }

            public String getGoods_intro() {
                return goods_intro;
            }

            public void setGoods_intro(String goods_intro) {
                this.goods_intro = goods_intro;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public void setGoods_price(String goods_price) {
                this.goods_price = goods_price;
            }

            public String getGoods_sort() {
                return goods_sort;
            }

            public void setGoods_sort(String goods_sort) {
                this.goods_sort = goods_sort;
            }

            public List<GoodsSkuPriceBean> getGoods_sku_price() {
                return goods_sku_price;
            }

            public void setGoods_sku_price(List<GoodsSkuPriceBean> goods_sku_price) {
                this.goods_sku_price = goods_sku_price;
            }

            public List<GoodsSkuPropertyBean> getGoods_sku_property() {
                return goods_sku_property;
            }

            public void setGoods_sku_property(List<GoodsSkuPropertyBean> goods_sku_property) {
                this.goods_sku_property = goods_sku_property;
            }

            public List<GoodsSkuValuesBean> getGoods_sku_values() {
                return goods_sku_values;
            }

            public void setGoods_sku_values(List<GoodsSkuValuesBean> goods_sku_values) {
                this.goods_sku_values = goods_sku_values;
            }


            /**
             * One SKU row with its own prices, stock and picture, all as text; is_del and
             * sku_inventory are not parsed, so a reader must interpret them.
             */
            public static class GoodsSkuPriceBean {

                private String change_time;
                private String is_del;
                private String sku_cost_price;
                /**
                 * sku_goods is a plain string; nothing here checks it against the enclosing item's
                 * goods_index.
                 */
                private String sku_goods;
                private String sku_index;
                private String sku_info;
                /**
                 * Stock is held as text, so a reader testing availability must parse it and decide
                 * how to treat null or malformed values.
                 */
                private String sku_inventory;
                private String sku_market_price;
                private String sku_name;
                private String sku_pic;
                /**
                 * Cost, market and retail prices are three independent strings; no ordering
                 * between them is enforced.
                 */
                private String sku_retail_price;

                public String getChange_time() {
                    return change_time;
                }

                public void setChange_time(String change_time) {
                    this.change_time = change_time;
                }

                public String getIs_del() {
                    return is_del;
                }

                public void setIs_del(String is_del) {
                    this.is_del = is_del;
                }

                public String getSku_cost_price() {
                    return sku_cost_price;
                }

                public void setSku_cost_price(String sku_cost_price) {
                    this.sku_cost_price = sku_cost_price;
                }

                public String getSku_goods() {
                    return sku_goods;
                }

                public void setSku_goods(String sku_goods) {
                    this.sku_goods = sku_goods;
                }

                public String getSku_index() {
                    return sku_index;
                }

                public void setSku_index(String sku_index) {
                    this.sku_index = sku_index;
                }

                public String getSku_info() {
                    return sku_info;
                }

                public void setSku_info(String sku_info) {
                    this.sku_info = sku_info;
                }

                public String getSku_inventory() {
                    return sku_inventory;
                }

                public void setSku_inventory(String sku_inventory) {
                    this.sku_inventory = sku_inventory;
                }

                public String getSku_market_price() {
                    return sku_market_price;
                }

                public void setSku_market_price(String sku_market_price) {
                    this.sku_market_price = sku_market_price;
                }

                public String getSku_name() {
                    return sku_name;
                }

                public void setSku_name(String sku_name) {
                    this.sku_name = sku_name;
                }

                public String getSku_pic() {
                    return sku_pic;
                }

                public void setSku_pic(String sku_pic) {
                    this.sku_pic = sku_pic;
                }

                public String getSku_retail_price() {
                    return sku_retail_price;
                }

                public void setSku_retail_price(String sku_retail_price) {
                    this.sku_retail_price = sku_retail_price;
                }
            }

            /**
             * Holds just an index and a name; GoodsSkuValuesBean repeats the same pair plus
             * sku_parent, but the two classes share no type.
             */
            public static class GoodsSkuPropertyBean {

                private String sku_index;
                private String sku_name;

                public String getSku_index() {
                    return sku_index;
                }

                public void setSku_index(String sku_index) {
                    this.sku_index = sku_index;
                }

                public String getSku_name() {
                    return sku_name;
                }

                public void setSku_name(String sku_name) {
                    this.sku_name = sku_name;
                }
            }

            /**
             * A static nested type like its siblings, created without any enclosing instance.
             */
            public static class GoodsSkuValuesBean {

                private String sku_index;
                private String sku_name;
                /**
                 * sku_parent is stored as given; this class resolves it against no other entry, so
                 * any lookup it implies is done by callers.
                 */
                private String sku_parent;

                public String getSku_index() {
                    return sku_index;
                }

                public void setSku_index(String sku_index) {
                    this.sku_index = sku_index;
                }

                public String getSku_name() {
                    return sku_name;
                }

                public void setSku_name(String sku_name) {
                    this.sku_name = sku_name;
                }

                /**
                 * Returns the raw text or null; no lookup or validation happens here.
                 */
                public String getSku_parent() {
                    return sku_parent;
                }

                public void setSku_parent(String sku_parent) {
                    this.sku_parent = sku_parent;
                }
            }
        }
    }
}
