/*
 * Carries the details of a coupon as Gson reads them, with all four values kept as strings.
 */
package com.nordaza.mart.model.checkout;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PromoCodeDataModel {
    @SerializedName("coupon_id")
    @Expose
    private String coupon_id;
    /**
     * The discount comes as a string, so callers parse it and must expect null or non-numeric
     * text.
     */
    @SerializedName("discount_price")
    @Expose
    private String discount_price;
    /**
     * The offer type is kept as raw text, and this class does not interpret it.
     */
    @SerializedName("offer_type")
    @Expose
    private String offer_type;
    @SerializedName("description")
    @Expose
    private String description;

    public String getCoupon_id() {
        return coupon_id;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public String getOffer_type() {
        return offer_type;
    }

    public String getDescription() {
        return description;
    }
}
