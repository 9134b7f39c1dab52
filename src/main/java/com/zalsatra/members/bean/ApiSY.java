/*
 * Groups seven independent lists: banners, cities, icon entries, suppliers, limited-time goods,
 * news and activity images, each modelled by its own nested class. Every list is set on its own,
 * so any may be null while others are filled, and each setter keeps the passed reference instead
 * of copying it. A banner pairs an image with a type code and a content string. All values, codes
 * included, are strings, and nothing here parses or checks them.
 */
package com.zalsatra.members.bean;

import java.util.List;

/**
 * The home page (appIndex).
 */
public class ApiSY {

    /**
     * Null until setActivity_banner runs; each entry carries its own type code.
     */
    private List<ActivityBannerBean> activity_banner;
    private List<CityListBean> city_list;
    /**
     * Independent of the banner list, even though its entries also carry image and content
     * strings.
     */
    private List<IconClassBean> icon_class;
    private List<SupplierListBean> supplier_list;
    private List<LimittimeGoodslistBean> limittime_goodslist;
    private List<NewsBean> news;
    private List<ActiviteListBean> activite_list;

    public List<ActivityBannerBean> getActivity_banner() {
        return activity_banner;
    }

    public void setActivity_banner(List<ActivityBannerBean> activity_banner) {
        this.activity_banner = activity_banner;
    }

    public List<CityListBean> getCity_list() {
        return city_list;
    }

    public void setCity_list(List<CityListBean> city_list) {
        this.city_list = city_list;
    }

    public List<IconClassBean> getIcon_class() {
        return icon_class;
    }

    public void setIcon_class(List<IconClassBean> icon_class) {
        this.icon_class = icon_class;
    }

    public List<SupplierListBean> getSupplier_list() {
        return supplier_list;
    }

    public void setSupplier_list(List<SupplierListBean> supplier_list) {
        this.supplier_list = supplier_list;
    }

    public List<LimittimeGoodslistBean> getLimittime_goodslist() {
        return limittime_goodslist;
    }

    public void setLimittime_goodslist(List<LimittimeGoodslistBean> limittime_goodslist) {
        this.limittime_goodslist = limittime_goodslist;
    }

    public List<NewsBean> getNews() {
        return news;
    }

    public void setNews(List<NewsBean> news) {
        this.news = news;
    }

    public List<ActiviteListBean> getActivite_list() {
        return activite_list;
    }

    /**
     * Keeps the passed list, not a copy, as the other setters here do.
     */
    public void setActivite_list(List<ActiviteListBean> activite_list) {
        this.activite_list = activite_list;
    }

    /**
     * One banner: an image, a type code and a content string, each set and read on its own.
     */
    public static class ActivityBannerBean {

        private String image;
        /** 1 web page, 2 goods, 3 shop, 4 merchant, 5 group buy, 6 flash sale, 7 pre-sale. */
        private String type;
        /**
         * Free text whose meaning this class does not fix; it is returned exactly as set, whatever
         * the type.
         */
        private String content;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            // Accepts any string, codes outside 1 to 7 and null included, so a caller switching on
            // it needs a default case; compare with equals, as in "3".equals(type), since the code
            // is text.
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * A city entry with a name and two separate images, img and cover_img, each set on its own.
     */
    public static class CityListBean {

        private String name;
        private String img;
        private String cover_img;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getCover_img() {
            return cover_img;
        }

        public void setCover_img(String cover_img) {
            this.cover_img = cover_img;
        }
    }

    /**
     * Icon entry with name, image and content strings, the same image and content pairing as a
     * banner but with no type code.
     */
    public static class IconClassBean {

        private String name;
        private String image;
        private String content;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * Supplier summary with only id, name and icon; unlike ApiFLLB.SupplierListBean it has no
     * goods list.
     */
    public static class SupplierListBean {

        private String supplier_id;
        private String supplier_name;
        private String supplier_icon;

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

        public String getSupplier_icon() {
            return supplier_icon;
        }

        public void setSupplier_icon(String supplier_icon) {
            this.supplier_icon = supplier_icon;
        }
    }

    /**
     * Has the same goods fields as ApiGWCCNXH.ListBean plus skill_goods_id, so a limited-time item
     * carries two ids, goods_index and skill_goods_id, that are not linked here.
     */
    public static class LimittimeGoodslistBean {

        private String goods_index;
        private String goods_name;
        private String goods_icon;
        /**
         * Cost, price and sales are strings; parse them before comparing, since as text "100"
         * sorts before "99".
         */
        private String goods_cost;
        private String goods_price;
        private String goods_sale;
        private String me;
        /**
         * Separate from goods_index; nothing sets one from the other, so each must be read on its
         * own.
         */
        private String skill_goods_id;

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

        public String getMe() {
            return me;
        }

        public void setMe(String me) {
            this.me = me;
        }

        public String getSkill_goods_id() {
            return skill_goods_id;
        }

        public void setSkill_goods_id(String skill_goods_id) {
            this.skill_goods_id = skill_goods_id;
        }
    }

    /**
     * A news headline with a URL string, neither of them checked.
     */
    public static class NewsBean {

        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Carries one image string and nothing else, so an activity entry has no link or type of its
     * own here.
     */
    public static class ActiviteListBean {

        private String image;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
