/*
 * Wraps the cart-list response with a status, a message and the cart lines under details.
 */
package com.nordaza.mart.model.cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CartMainModel {
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * Stays null, not an empty list, when the key is absent, so check it before iterating or
     * sizing.
     */
    @SerializedName("details")
    @Expose
    private List<CartListResult> details = null;

    public Integer getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<CartListResult> getDetails() {
        return details;
    }
}
