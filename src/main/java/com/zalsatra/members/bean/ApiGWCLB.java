/*
 * Holds a three-level tree of mutable data with no logic beyond storage. The outer object keeps a
 * list of CartListBean groups, each group keeps a list of ListBean entries, and each entry keeps
 * lists of ActivityListBean and DiscountListBean rules. Every field stays at its Java default
 * (null, false or 0) until its setter runs. Setters store the given reference as is, so a list
 * handed in or read out is the same object the bean holds. The only behaviour is the pair of
 * compareTo methods, which let rule lists be sorted by their threshold field.
 */
package com.zalsatra.members.bean;

public class ApiGWCLB {

    /**
     * Starts as null rather than an empty list, so callers that iterate must check for null first.
     */
    private java.util.List<CartListBean> cartList;

    public java.util.List<CartListBean> getCartList() {
        return cartList;
    }

    public void setCartList(java.util.List<CartListBean> cartList) {
        this.cartList = cartList;
    }

    /**
     * One group of entries. Its supplier_id and supplier_name are separate fields from the ones on
     * each ListBean, and nothing here copies or checks one against the other.
     */
    public static class CartListBean {

        private String supplier_id;
        private String supplier_name;
        /**
         * Named isChoosed, but its accessors are isChoosed() and setChoosed(), so JavaBeans
         * introspection sees a boolean property "choosed". A tool that maps by field name sees
         * "isChoosed" instead. The group flag and each entry's flag are independent, and setting
         * one never changes the others.
         */
        private boolean isChoosed;
        private java.util.List<ListBean> list;
        public boolean isChoosed() {
            return isChoosed;
        }

        public void setChoosed(boolean choosed) {
            isChoosed = choosed;
        }

        public String getSupplier_id() {
            return supplier_id;
        }

        public void setSupplier_id(String supplier_id) {
            this.supplier_id = supplier_id;
        }

        public String getSupplier_name() {
            return supplier_name;
        }

        public void setSupplier_name(String supplier_name) {
            this.supplier_name = supplier_name;
        }

        public java.util.List<ListBean> getList() {
            return list;
        }

        public void setList(java.util.List<ListBean> list) {
            this.list = list;
        }

        /**
         * One entry within a group. Most values are kept as text, while has_inventory is an int
         * and the rule lists are typed objects.
         */
        public static class ListBean {
            private boolean isChoosed;
            private String cart_index;
            private String goods_index;
            private String goods_sku;
            private String sku_index;
            private String goods_norms;
            /**
             * Counts, weights, costs and inventory are held as strings. Nothing in this class
             * parses or range-checks them, so any arithmetic is left to the code that reads them.
             */
            private String goods_count;
            private String goods_name;
            private String goods_weight;
            private String sku_inventory;
            private String goods_cost;
            private String goods_icon;
            private String activity_type;
            /**
             * The only numeric stock field on the entry. It defaults to 0 when never set and is
             * not derived from sku_inventory.
             */
            private int has_inventory;
            private String goods_status;

            public boolean isChoosed() {
                return isChoosed;
            }

            public void setChoosed(boolean choosed) {
                isChoosed = choosed;
            }

            public String getCart_index() {
                return cart_index;
            }

            public void setCart_index(String cart_index) {
                this.cart_index = cart_index;
            }

            public String getGoods_index() {
                return goods_index;
            }

            public void setGoods_index(String goods_index) {
                this.goods_index = goods_index;
            }

            public String getGoods_sku() {
                return goods_sku;
            }

            public void setGoods_sku(String goods_sku) {
                this.goods_sku = goods_sku;
            }

            public String getSku_index() {
                return sku_index;
            }

            public void setSku_index(String sku_index) {
                this.sku_index = sku_index;
            }

            public String getGoods_norms() {
                return goods_norms;
            }

            public void setGoods_norms(String goods_norms) {
                this.goods_norms = goods_norms;
            }

            public String getGoods_count() {
                return goods_count;
            }

            public void setGoods_count(String goods_count) {
                this.goods_count = goods_count;
            }

            public String getGoods_weight() {
                return goods_weight;
            }

            public void setGoods_weight(String goods_weight) {
                this.goods_weight = goods_weight;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getSupplier_id() {
                return supplier_id;
            }

            public void setSupplier_id(String supplier_id) {
                this.supplier_id = supplier_id;
            }

            /**
             * Declared after its accessors, which Java allows because field order inside a class
             * does not affect access.
             */
            private String supplier_id;

            public String getSku_inventory() {
                return sku_inventory;
            }

            public void setSku_inventory(String sku_inventory) {
                this.sku_inventory = sku_inventory;
            }

            public String getGoods_cost() {
                return goods_cost;
            }

            public void setGoods_cost(String goods_cost) {
                this.goods_cost = goods_cost;
            }

            public String getGoods_icon() {
                return goods_icon;
            }

            public void setGoods_icon(String goods_icon) {
                this.goods_icon = goods_icon;
            }
            private java.util.List<ActivityListBean> activity_list;//活动信息
            /**
             * Both rule lists hold Comparable elements, so Collections.sort on either list orders
             * it by its threshold field, with the smallest first.
             */
            private java.util.List<DiscountListBean> discount_list;
            private String supplier_name;
            private java.util.List<java.lang.String> activity_names;

            public String getActivity_type() {
                return activity_type;
            }

            public void setActivity_type(String activity_type) {
                this.activity_type = activity_type;
            }

            public int getHas_inventory() {
                return has_inventory;
            }

            public void setHas_inventory(int has_inventory) {
                this.has_inventory = has_inventory;
            }

            public String getGoods_status() {
                return goods_status;
            }

            public void setGoods_status(String goods_status) {
                this.goods_status = goods_status;
            }

            public String getSupplier_name() {
                return supplier_name;
            }

            public void setSupplier_name(String supplier_name) {
                this.supplier_name = supplier_name;
            }

            public java.util.List<ActivityListBean> getActivity_list() {
                return activity_list;
            }

            public void setActivity_list(java.util.List<ActivityListBean> activity_list) {
                this.activity_list = activity_list;
            }

            public java.util.List<DiscountListBean> getDiscount_list() {
                return discount_list;
            }

            public void setDiscount_list(java.util.List<DiscountListBean> discount_list) {
                this.discount_list = discount_list;
            }

            public java.util.List<java.lang.String> getActivity_names() {
                return activity_names;
            }

            public void setActivity_names(java.util.List<java.lang.String> activity_names) {
                this.activity_names = activity_names;
            }

            /**
             * Rule with two int amounts. Only man_cash takes part in ordering.
             */
            public static class ActivityListBean implements Comparable<ActivityListBean>{
                private int man_cash;
                private int deduct_cash;

                public int getMan_cash() {
                    return man_cash;
                }


                public void setMan_cash(int man_cash) {
                    this.man_cash = man_cash;
                }

                public int getDeduct_cash() {
                    return deduct_cash;
                }

                public void setDeduct_cash(int deduct_cash) {
                    this.deduct_cash = deduct_cash;
                }

                // Orders by man_cash, ascending
                @Override
                public int compareTo(ActivityListBean activityListBean) {
                    // Uses < and > instead of subtraction, so the sign stays correct even where
                    // the difference would overflow an int. For example, 100 against 200 gives -1,
                    // 200 against 100 gives 1, and two rules with man_cash 150 give 0 whatever
                    // their deduct_cash. A stable sort such as Collections.sort then keeps such
                    // ties in their list order.
                    if(man_cash<activityListBean.man_cash)
                        return -1;
                    else if(man_cash > activityListBean.man_cash)
                        return 1;
                    else
                        return 0;
                }
            }

            /**
             * Rule ordered by youhui_man_cash. youhui_cash is carried along but never compared.
             */
            public static class DiscountListBean implements Comparable<DiscountListBean> {
              private   int youhui_man_cash;
              private   int youhui_cash;
              public int getYouhui_man_cash() {
                  return youhui_man_cash;
              }

              public void setYouhui_man_cash(int youhui_man_cash) {
                  this.youhui_man_cash = youhui_man_cash;
              }

              public int getYouhui_cash() {
                  return youhui_cash;
              }

              public void setYouhui_cash(int youhui_cash) {
                  this.youhui_cash = youhui_cash;
              }

                @Override
                public int compareTo(DiscountListBean discountListBean) {
                    // Same three-way test as ActivityListBean. For example, 50 against 80 gives
                    // -1, and equal thresholds give 0 even when youhui_cash differs.
                    if(youhui_man_cash<discountListBean.youhui_man_cash)
                        return -1;
                    else if(youhui_man_cash > discountListBean.youhui_man_cash)
                        return 1;
                    else
                        return 0;
                }
            }
        }
    }
}
