/*
 * Carries one payment's price, order id, product, currency, extra data and role as plain fields.
 */
package com.zenrotor.gamesdk.model;

/**
 * 渠道支付参数（价格以元为单位）
 */
public class CustomPayParam {

    private float product_price;
    private String cp_order_id;
    private String product_id;
    private String product_name;
    private String product_desc;
    private String currency;
    private String ext;
    /**
     * setRole keeps a reference to the caller's RoleInfo, so later changes to that object show
     * here.
     */
    private RoleInfo role;

    public float getProduct_price() {
        return product_price;
    }

    public void setProduct_price(float product_price) {
        this.product_price = product_price;
    }

    /**
     * cp_order_id, currency, ext and role have setters but no getters in this class.
     */
    public void setCp_order_id(String cp_order_id) {
        this.cp_order_id = cp_order_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_desc() {
        return product_desc;
    }

    public void setProduct_desc(String product_desc) {
        this.product_desc = product_desc;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setRole(RoleInfo role) {
        this.role = role;
    }

    @Override
    public String toString() {
        // Leaves out the description, currency and role; the float price prints with a decimal
        // point, e.g. 6 becomes 6.0.
        return "CustomPayParam{price=" + product_price + ", cp_order_id=" + cp_order_id + ", product_id="
                + product_id + ", product_name=" + product_name + ", ext=" + ext + "}";
    }

}
