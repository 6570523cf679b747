/*
 * Wraps a promo-code response: a status, a message, and a single details object rather than a
 * list.
 */
package com.nordaza.mart.model.checkout;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PromoCodeMainModel {
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * The JSON key details maps to this field, which is null when the response omits that key.
     */
    @SerializedName("details")
    @Expose
    private PromoCodeDataModel promoCodeDataModel;

    public Integer getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public PromoCodeDataModel getPromoCodeDataModel() {
        return promoCodeDataModel;
    }
}
