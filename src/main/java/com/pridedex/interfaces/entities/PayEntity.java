package com.pridedex.interfaces.entities;

/**
 * An order the server made for a recharge, with the pay parameters of the channel its server_type
 * names (only that channel's result is set).
 */
public class PayEntity {
    private Order order;
    public PayResult aliPayResult;
    public PayResult wxPayResult;
    public PayResult aliDgPayResult;
    public PayResult wxDgPayResult;
    public PayResult aliAdaPayResult;
    public PayResult aliFkPayResult;
    public PayResult cqzjPayResult;
    public PayResult blgPayResult;
    public PayResult wxH5PayResult;
    public String refererDomain;
    /** The WeChat native pay link (wechat_native orders), shown as a QR a friend can pay. */
    public String wxNativePayUrl;

    public Order getOrder() {
        return order;
    }

    public static class Order {
        private String id;
        private String server_type;
        /** The price in fen. */
        private int amount;

        public String getId() {
            return id;
        }

        public String getServer_type() {
            return server_type;
        }

        public int getAmount() {
            return amount;
        }
    }

    /** One channel's pay parameters. */
    public static class PayResult {
        public String orderInfo;
        public String appid;
        public String partnerid;
        public String prepayid;
        public String packageValue;
        public String noncestr;
        public String timestamp;
        public String sign;
        public String qr_code;
        public String pay_url;
        public String pay_info;
        public String h5Url;
        /** When the pay QR stops being valid (ms since the epoch). */
        public Long expiredTime;
    }
}
