/*
 * Wraps the address-list response: a numeric status, a message, the list of addresses and two
 * charge values kept as strings.
 */
package com.nordaza.mart.model.addressBook.list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListAddressMainModel {
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("details")
    @Expose
    private List<ListAddressDetails> details = null;
    @SerializedName("delivery_charge")
    @Expose
    private String delivery_charge;
    /**
     * Reads minimum_price or minimum_delivery_charge, whichever appears, and Gson serializes it as
     * minimum_price.
     */
    @SerializedName(value = "minimum_price", alternate = {"minimum_delivery_charge"})
    @Expose
    private String minimum_delivery_charge;

    public Integer getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<ListAddressDetails> getDetails() {
        return details;
    }

    public String getDelivery_charge() {
        return delivery_charge;
    }

    public String getMinimum_delivery_charge() {
        return minimum_delivery_charge;
    }
}
