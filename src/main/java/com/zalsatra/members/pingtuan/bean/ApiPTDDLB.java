/*
 * Holds a list of group-order rows as plain fields with getters and setters, each row with its own
 * list of members. PTDDLBAdapter binds one ListBean per row. It reads goods_name,
 * group_goods_price, total_price and goods_icon for the text and image, parses tuan_status into
 * the state label, and turns each JoinListBean's photo into an avatar. Every other field is stored
 * and returned unchanged with no checks, so null stays null.
 */
package com.zalsatra.members.pingtuan.bean;

import java.util.List;

/**
 * Wrapper around the order list; it adds no behaviour beyond holding the reference.
 */
public class ApiPTDDLB {

    /**
     * list : [{"id":"拼团id","join_user_id":"参团用户id","join_order_id":"参团订单id","join_status":"参团状态 ( 0 组队失败, 前期不用 1 正在参团，或正在拼团中，2 已拼团成功 3 拼团失败 4 已退款 ","join_payment":"参团支付方式 1，微信支付，2 支付宝支付","join_payment_id":"参团支付id","group_tuan_id":"参团ID","join_goods_index":"参团商品","join_sku_index":"参团商品属性","join_contacts":"参团联系人","join_phone":"参团联系方式","join_province_id":"参团省","join_city_id":"参团地市","join_county_id":"参团区县","join_address":"参团详细地址","express_price":"邮费","order_pick":"订单自取 0 快递 ，1自提","order_pick_express":"云自提提货码，顺丰 顺丰单号","join_time":"参团时间","pay_time":"付款时间","refund_time":"退款时间","is_first":"是否新用户 1 是 ，0 不是","is_mianfei":"是否免单 1是免单","is_del":"用户是否删除订单 0未删除，1删除","del_time":"删除时间","session_id":"云客服id","tuan_id":"拼团ID","goods_icon_new":"商品图标","total_price":123.45,"express_name":"快递名称(仅在已发货状态存在)","express_number":"物流单号(仅在已发货状态存在)","join_list":[{"join_user_id":"用户id","photo":"用户头像","name":"用户昵称","express_price":"订单总价"}],"group_goods_price":"拼团商品价格","group_master_id":"团长ID","group_goods_id":"拼团商品ID","group_user_count":"可拼团人数","tuan_status":"拼团状态 1 正在拼团 2 拼团成功 3拼团失败 4退款成功","order_index":"订单号","order_status":"订单状态  1待付款 2 待发货 3待收货 4已完成 5退款中 6退款成功 7拒绝退款6取消订单","goods_name":"商品名称","goods_icon":"商品图标","goods_norm":"商品规格","is_del":"是否删除 0否 1是"}]
     */

    private List<ListBean> list;

    /**
     * Returns the held reference itself, or null if it was never set.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        // Keeps the caller's list rather than a copy, so later edits to that list are seen through
        // getList.
        this.list = list;
    }

    /**
     * One order within a group. Every field is a String apart from join_list, so statuses and
     * prices arrive as text and each reader must convert them. PTDDLBAdapter does this with
     * Integer.parseInt for tuan_status, and with string concatenation plus DataUtils.mprice for
     * the prices.
     */
    public static class ListBean {
        /**
         * id : 拼团id
         * join_user_id : 参团用户id
         * join_order_id : 参团订单id
         * join_status : 参团状态 ( 0 组队失败, 前期不用 1 正在参团，或正在拼团中，2 已拼团成功 3 拼团失败 4 已退款
         * join_payment : 参团支付方式 1，微信支付，2 支付宝支付
         * join_payment_id : 参团支付id
         * group_tuan_id : 参团ID
         * join_goods_index : 参团商品
         * join_sku_index : 参团商品属性
         * join_contacts : 参团联系人
         * join_phone : 参团联系方式
         * join_province_id : 参团省
         * join_city_id : 参团地市
         * join_county_id : 参团区县
         * join_address : 参团详细地址
         * express_price : 邮费
         * order_pick : 订单自取 0 快递 ，1自提
         * order_pick_express : 云自提提货码，顺丰 顺丰单号
         * join_time : 参团时间
         * pay_time : 付款时间
         * refund_time : 退款时间
         * is_first : 是否新用户 1 是 ，0 不是
         * is_mianfei : 是否免单 1是免单
         * is_del : 用户是否删除订单 0未删除，1删除
         * del_time : 删除时间
         * session_id : 云客服id
         * tuan_id : 拼团ID
         * goods_icon_new : 商品图标
         * total_price : 123.45
         * express_name : 快递名称(仅在已发货状态存在)
         * express_number : 物流单号(仅在已发货状态存在)
         * join_list : [{"join_user_id":"用户id","photo":"用户头像","name":"用户昵称","express_price":"订单总价"}]
         * group_goods_price : 拼团商品价格
         * group_master_id : 团长ID
         * group_goods_id : 拼团商品ID
         * group_user_count : 可拼团人数
         * tuan_status : 拼团状态 1 正在拼团 2 拼团成功 3拼团失败 4退款成功
         * order_index : 订单号
         * order_status : 订单状态  1待付款 2 待发货 3待收货 4已完成 5退款中 6退款成功 7拒绝退款6取消订单
         * goods_name : 商品名称
         * goods_icon : 商品图标
         * goods_norm : 商品规格
         * is_del : 是否删除 0否 1是
         */

        private String id;
        private String join_user_id;
        private String join_order_id;
        /**
         * join_status is a separate code from tuan_status and order_status, and the adapter's
         * state label follows tuan_status only.
         */
        private String join_status;
        private String join_payment;
        private String join_payment_id;
        /**
         * group_tuan_id and tuan_id are held separately, and setting one does not change the
         * other.
         */
        private String group_tuan_id;
        private String join_goods_index;
        private String join_sku_index;
        private String join_contacts;
        private String join_phone;
        private String join_province_id;
        private String join_city_id;
        private String join_county_id;
        private String join_address;
        /**
         * This is the order-level value; JoinListBean has its own express_price for each member.
         */
        private String express_price;
        private String order_pick;
        private String order_pick_express;
        private String join_time;
        private String pay_time;
        private String refund_time;
        /**
         * Flag fields such as is_first, is_mianfei and is_del are text, so a check must compare
         * strings or parse them. An unset flag is null, not false.
         */
        private String is_first;
        private String is_mianfei;
        private String is_del;
        private String del_time;
        private String session_id;
        private String tuan_id;
        /**
         * PTDDLBAdapter shows this as the unit price with a ￥ prefix.
         */
        private String group_goods_price;
        private String group_master_id;
        private String group_goods_id;
        private String group_user_count;
        /**
         * Parsed with Integer.parseInt when a row is bound. Values 1 to 4 pick the state label,
         * and 2 also leaves out the trailing placeholder avatar. Null or non-digit text makes the
         * bind throw.
         */
        private String tuan_status;
        private String order_index;
        /**
         * The order status text; the adapter's label and buttons do not depend on it.
         */
        private String order_status;
        /**
         * The row title in the order list.
         */
        private String goods_name;
        /**
         * The path the adapter appends to Cofig.CDN for the row image. goods_icon_new is kept
         * alongside it, but the adapter reads goods_icon.
         */
        private String goods_icon;
        private String goods_icon_new;
        private String goods_norm;
        /**
         * Kept as the text the server sends, a whole or a decimal number, which the adapter
         * passes to DataUtils.mprice.
         */
        private String total_price;
        private String express_name;
        private String express_number;
        /**
         * The members of the group, in the order they are held. The adapter draws one avatar per
         * entry only while there are fewer than five, and a null list makes initPraises throw at
         * size().
         */
        private List<JoinListBean> join_list;

        /**
         * Returns the id text unchanged; no parsing or trimming happens here.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getJoin_user_id() {
            return join_user_id;
        }

        public void setJoin_user_id(String join_user_id) {
            this.join_user_id = join_user_id;
        }

        public String getJoin_order_id() {
            return join_order_id;
        }

        public void setJoin_order_id(String join_order_id) {
            this.join_order_id = join_order_id;
        }

        public String getJoin_status() {
            return join_status;
        }

        public void setJoin_status(String join_status) {
            this.join_status = join_status;
        }

        public String getJoin_payment() {
            return join_payment;
        }

        public void setJoin_payment(String join_payment) {
            this.join_payment = join_payment;
        }

        public String getJoin_payment_id() {
            return join_payment_id;
        }

        public void setJoin_payment_id(String join_payment_id) {
            this.join_payment_id = join_payment_id;
        }

        public String getGroup_tuan_id() {
            return group_tuan_id;
        }

        public void setGroup_tuan_id(String group_tuan_id) {
            this.group_tuan_id = group_tuan_id;
        }

        public String getJoin_goods_index() {
            return join_goods_index;
        }

        public void setJoin_goods_index(String join_goods_index) {
            this.join_goods_index = join_goods_index;
        }

        public String getJoin_sku_index() {
            return join_sku_index;
        }

        public void setJoin_sku_index(String join_sku_index) {
            this.join_sku_index = join_sku_index;
        }

        public String getJoin_contacts() {
            return join_contacts;
        }

        public void setJoin_contacts(String join_contacts) {
            this.join_contacts = join_contacts;
        }

        public String getJoin_phone() {
            return join_phone;
        }

        public void setJoin_phone(String join_phone) {
            this.join_phone = join_phone;
        }

        public String getJoin_province_id() {
            return join_province_id;
        }

        public void setJoin_province_id(String join_province_id) {
            this.join_province_id = join_province_id;
        }

        public String getJoin_city_id() {
            return join_city_id;
        }

        public void setJoin_city_id(String join_city_id) {
            this.join_city_id = join_city_id;
        }

        public String getJoin_county_id() {
            return join_county_id;
        }

        public void setJoin_county_id(String join_county_id) {
            this.join_county_id = join_county_id;
        }

        public String getJoin_address() {
            return join_address;
        }

        public void setJoin_address(String join_address) {
            this.join_address = join_address;
        }

        public String getExpress_price() {
            return express_price;
        }

        public void setExpress_price(String express_price) {
            this.express_price = express_price;
        }

        public String getOrder_pick() {
            return order_pick;
        }

        public void setOrder_pick(String order_pick) {
            this.order_pick = order_pick;
        }

        public String getOrder_pick_express() {
            return order_pick_express;
        }

        public void setOrder_pick_express(String order_pick_express) {
            this.order_pick_express = order_pick_express;
        }

        public String getJoin_time() {
            return join_time;
        }

        public void setJoin_time(String join_time) {
            this.join_time = join_time;
        }

        public String getPay_time() {
            return pay_time;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public String getRefund_time() {
            return refund_time;
        }

        public void setRefund_time(String refund_time) {
            this.refund_time = refund_time;
        }

        public String getIs_first() {
            return is_first;
        }

        public void setIs_first(String is_first) {
            this.is_first = is_first;
        }

        public String getIs_mianfei() {
            return is_mianfei;
        }

        public void setIs_mianfei(String is_mianfei) {
            this.is_mianfei = is_mianfei;
        }

        /**
         * Returns is_del as text, so a check compares it as a string, for example
         * "1".equals(getIs_del()).
         */
        public String getIs_del() {
            return is_del;
        }

        public void setIs_del(String is_del) {
            this.is_del = is_del;
        }

        public String getDel_time() {
            return del_time;
        }

        public void setDel_time(String del_time) {
            this.del_time = del_time;
        }

        public String getSession_id() {
            return session_id;
        }

        public void setSession_id(String session_id) {
            this.session_id = session_id;
        }

        public String getTuan_id() {
            return tuan_id;
        }

        public void setTuan_id(String tuan_id) {
            this.tuan_id = tuan_id;
        }

        /**
         * Returns the text as stored. The adapter converts it to a string again with "" + before
         * formatting, which leaves non-null text unchanged.
         */
        public String getGroup_goods_price() {
            return group_goods_price;
        }

        public void setGroup_goods_price(String group_goods_price) {
            this.group_goods_price = group_goods_price;
        }

        public String getGroup_master_id() {
            return group_master_id;
        }

        public void setGroup_master_id(String group_master_id) {
            this.group_master_id = group_master_id;
        }

        public String getGroup_goods_id() {
            return group_goods_id;
        }

        public void setGroup_goods_id(String group_goods_id) {
            this.group_goods_id = group_goods_id;
        }

        /**
         * Returns the raw status text, for example "2". PTDDLBAdapter parses that to 2 and shows
         * the 拼团成功 label without the extra placeholder avatar.
         */
        public String getTuan_status() {
            return tuan_status;
        }

        /**
         * Stores the status text as given, so a value the adapter cannot parse is only detected
         * when a row is bound.
         */
        public void setTuan_status(String tuan_status) {
            this.tuan_status = tuan_status;
        }

        public String getOrder_index() {
            return order_index;
        }

        public void setOrder_index(String order_index) {
            this.order_index = order_index;
        }

        /**
         * Returns order_status as text, so a numeric comparison needs parsing by the caller.
         */
        public String getOrder_status() {
            return order_status;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        /**
         * Returns the title the adapter sets on tv_title.
         */
        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        /**
         * Returns the icon path that the adapter passes to DataUtils.MyGlide with Cofig.CDN in
         * front.
         */
        public String getGoods_icon() {
            return goods_icon;
        }

        public void setGoods_icon(String goods_icon) {
            this.goods_icon = goods_icon;
        }

        /**
         * Returns goods_icon_new, which is a separate value from goods_icon; setting one leaves
         * the other as it was.
         */
        public String getGoods_icon_new() {
            return goods_icon_new;
        }

        public void setGoods_icon_new(String goods_icon_new) {
            this.goods_icon_new = goods_icon_new;
        }

        public String getGoods_norm() {
            return goods_norm;
        }

        public void setGoods_norm(String goods_norm) {
            this.goods_norm = goods_norm;
        }

        public String getGroup_user_count() {
            return group_user_count;
        }

        public void setGroup_user_count(String group_user_count) {
            this.group_user_count = group_user_count;
        }

        /**
         * Returns the text as stored; the adapter passes it through mprice and prefixes the result
         * with 订单总价：￥.
         */
        public String getTotal_price() {
            return total_price;
        }

        /**
         * Takes any text, with no check that it is numeric.
         */
        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public String getExpress_name() {
            return express_name;
        }

        public void setExpress_name(String express_name) {
            this.express_name = express_name;
        }

        public String getExpress_number() {
            return express_number;
        }

        public void setExpress_number(String express_number) {
            this.express_number = express_number;
        }

        /**
         * Returns the stored list itself; the adapter only reads size() and get(i) from it.
         */
        public List<JoinListBean> getJoin_list() {
            return join_list;
        }

        /**
         * Replaces the member list reference, so later edits to the passed list show in the
         * avatars on the next bind.
         */
        public void setJoin_list(List<JoinListBean> join_list) {
            this.join_list = join_list;
        }

        /**
         * One member in join_list; PTDDLBAdapter reads only photo from it.
         */
        public static class JoinListBean {
            /**
             * join_user_id : 用户id
             * photo : 用户头像
             * name : 用户昵称
             * express_price : 订单总价
             */

            private String join_user_id;
            /**
             * The avatar path appended to Cofig.CDN for the member's circle, so a null photo gives
             * the CDN prefix followed by null.
             */
            private String photo;
            private String name;
            /**
             * Kept as text for each member, separate from the order-level express_price of
             * ListBean.
             */
            private String express_price;


            public String getJoin_user_id() {
                return join_user_id;
            }

            public void setJoin_user_id(String join_user_id) {
                this.join_user_id = join_user_id;
            }

            public String getExpress_price() {
                return express_price;
            }

            public void setExpress_price(String express_price) {
                this.express_price = express_price;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Returns the path the adapter joins to Cofig.CDN to load the avatar.
             */
            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }
        }
    }
}
