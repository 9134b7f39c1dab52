/*
 * Holds one merchant's profile together with its goods, which are grouped into named lists, and
 * each goods entry carries its own SKU variants; together they form a three-level tree of static
 * bean classes. merInfo and list are independent: nothing checks that the merchant_id on each
 * goods matches the merchant_id in merInfo. Values go in only through setters and come out through
 * getters with no conversion. Coordinates, work times, counts and prices are Strings, while score
 * and focus are ints that read 0 until set. The SKU bean here has the same nine String fields as
 * the SKU bean of the single-goods detail type, but they are separate classes, so one cannot be
 * passed where the other is expected.
 */
package com.zalsatra.members.bean;

import java.util.List;

/**
 * 选享餐厅
 */
public class ApiXXDPSY {

    /**
     * merInfo is the only camelCase field in this type, and its bean property is merInfo, since
     * getMerInfo decapitalizes to that name. It stays null until setMerInfo runs, so
     * getMerInfo().getMerchant_name() throws NullPointerException on an unset bean.
     */
    private MerInfoBean merInfo;

    /**
     * The groups of goods. The field is null until set, and the setter keeps the caller's list
     * reference rather than building its own.
     */
    private List<ListBean> list;


    public MerInfoBean getMerInfo() {
        return merInfo;
    }

    public void setMerInfo(MerInfoBean merInfo) {
        this.merInfo = merInfo;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A flat merchant profile of String fields plus two ints. Nothing is validated, so any
     * combination, including all nulls, is a valid state of this object.
     */
    public static class MerInfoBean {

        private String merchant_id;
        private String merchant_name;
        /**
         * Start and end of the working hours are stored as text, and nothing checks that start
         * comes before end. If start is "22:00" and end is "02:00", the end sorts before the
         * start, so a caller testing whether a time falls inside the window must handle that case
         * itself.
         */
        private String merchant_worktime_start;
        private String merchant_worktime_end;
        private String praise_count;
        private String merchant_address;
        /**
         * Longitude and latitude are Strings, so a distance calculation must parse them, for
         * example with Double.parseDouble. That call throws NumberFormatException on an empty or
         * non-numeric value and NullPointerException on null.
         */
        private String merchant_longitude;
        private String merchant_latitude;
        private String merchant_tel;
        /**
         * score and focus are ints, so an unset value reads 0 and cannot be told apart from an
         * actual 0. praise_count above is a String and reads null when unset.
         */
        private int score;
        private int focus;
        private String logo;
        /**
         * check_status, license and food_license are Strings. This class enforces no fixed set of
         * values for them, so readers must cope with any text or null.
         */
        private String check_status;
        private String license;
        private String food_license;

        public String getCheck_status() {
            return check_status;
        }

        public void setCheck_status(String check_status) {
            this.check_status = check_status;
        }

        public String getMerchant_id() {
            return merchant_id;
        }

        public void setMerchant_id(String merchant_id) {
            this.merchant_id = merchant_id;
        }

        public String getMerchant_name() {
            return merchant_name;
        }

        public void setMerchant_name(String merchant_name) {
            this.merchant_name = merchant_name;
        }

        public String getMerchant_worktime_start() {
            return merchant_worktime_start;
        }

        public void setMerchant_worktime_start(String merchant_worktime_start) {
            this.merchant_worktime_start = merchant_worktime_start;
        }

        public String getMerchant_worktime_end() {
            return merchant_worktime_end;
        }

        public void setMerchant_worktime_end(String merchant_worktime_end) {
            this.merchant_worktime_end = merchant_worktime_end;
        }

        public String getPraise_count() {
            return praise_count;
        }

        public void setPraise_count(String praise_count) {
            this.praise_count = praise_count;
        }

        public String getMerchant_address() {
            return merchant_address;
        }

        public void setMerchant_address(String merchant_address) {
            this.merchant_address = merchant_address;
        }

        public String getMerchant_longitude() {
            return merchant_longitude;
        }

        public void setMerchant_longitude(String merchant_longitude) {
            this.merchant_longitude = merchant_longitude;
        }

        public String getMerchant_latitude() {
            return merchant_latitude;
        }

        public void setMerchant_latitude(String merchant_latitude) {
            this.merchant_latitude = merchant_latitude;
        }

        public String getMerchant_tel() {
            return merchant_tel;
        }

        public void setMerchant_tel(String merchant_tel) {
            this.merchant_tel = merchant_tel;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getFocus() {
            return focus;
        }

        public void setFocus(int focus) {
            this.focus = focus;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getLicense() {
            return license;
        }

        public void setLicense(String license) {
            this.license = license;
        }

        public String getFood_license() {
            return food_license;
        }

        public void setFood_license(String food_license) {
            this.food_license = food_license;
        }
    }

    /**
     * One named group: id and name identify it, and goods_list holds its goods. goods_list may be
     * empty or null, so callers iterating it must guard against null.
     */
    public static class ListBean {

        private String id;
        private String name;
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
         * One goods entry within a group. It repeats merchant_id, so the same id value appears
         * here and in merInfo, and nothing keeps the two equal.
         */
        public static class GoodsListBean {

            private String merchant_goods_id;
            private String merchant_id;
            private String merchant_goods_index;
            private String merchant_goods_name;
            private String merchant_goods_sort;
            private String merchant_goods_status;
            private String add_goods_time;
            private String merchant_goods_sale;
            private String merchant_goods_supplier;
            /**
             * merchant_goods_count, merchant_goods_cost and merchant_sku_pic appear on the goods
             * and again on each GoodsSkuBean. The goods-level value is not derived from its SKUs:
             * SKUs with counts "3" and "4" do not make this field "7".
             */
            private String merchant_goods_count;
            private String merchant_goods_cost;
            private String merchant_sku_pic;

            /**
             * goods_sku holds this goods' variants and is null until set. stock is another String
             * quantity beside merchant_goods_count, and the two are set separately with nothing
             * reconciling them.
             */
            private List<GoodsSkuBean> goods_sku;
            private String stock;

            public String getStock() {
                return stock;
            }

            public void setStock(String stock) {
                this.stock = stock;
            }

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

            public String getMerchant_goods_count() {
                return merchant_goods_count;
            }

            public void setMerchant_goods_count(String merchant_goods_count) {
                this.merchant_goods_count = merchant_goods_count;
            }

            public String getMerchant_goods_cost() {
                return merchant_goods_cost;
            }

            public void setMerchant_goods_cost(String merchant_goods_cost) {
                this.merchant_goods_cost = merchant_goods_cost;
            }

            public String getMerchant_sku_pic() {
                return merchant_sku_pic;
            }

            public void setMerchant_sku_pic(String merchant_sku_pic) {
                this.merchant_sku_pic = merchant_sku_pic;
            }

            public List<GoodsSkuBean> getGoods_sku() {
                return goods_sku;
            }

            public void setGoods_sku(List<GoodsSkuBean> goods_sku) {
                this.goods_sku = goods_sku;
            }

            /**
             * A variant record. Its merchant_goods_id points back to the enclosing goods'
             * merchant_goods_id by value only, and is not filled from it automatically when the
             * SKU is added to goods_sku.
             */
            public static class GoodsSkuBean {
                private String merchant_goods_sku_index;
                private String merchant_goods_id;
                private String merchant_goods_sku;
                private String merchant_goods_count;
                /**
                 * merchant_goods_price, merchant_goods_cost and merchant_retail_price are Strings.
                 * A margin such as price "12.00" minus cost "7.50" = 4.50 needs both converted
                 * first, and BigDecimal keeps that result exact where double may not.
                 */
                private String merchant_goods_price;
                private String merchant_goods_cost;
                private String merchant_sku_pic;
                private String merchant_retail_price;
                /**
                 * sku_name, like every other field of this class, is null until its setter runs.
                 */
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

                public String getMerchant_sku_pic() {
                    return merchant_sku_pic;
                }

                public void setMerchant_sku_pic(String merchant_sku_pic) {
                    this.merchant_sku_pic = merchant_sku_pic;
                }

                public String getMerchant_retail_price() {
                    return merchant_retail_price;
                }

                public void setMerchant_retail_price(String merchant_retail_price) {
                    this.merchant_retail_price = merchant_retail_price;
                }

                public String getSku_name() {
                    return sku_name;
                }

                public void setSku_name(String sku_name) {
                    this.sku_name = sku_name;
                }
            }
        }
    }
}
