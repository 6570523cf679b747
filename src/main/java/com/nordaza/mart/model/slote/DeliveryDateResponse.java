/*
 * Wraps a delivery-date response: a status, a message and the available dates under details.
 */
package com.nordaza.mart.model.slote;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DeliveryDateResponse {
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * The list starts empty, so a response without details yields zero dates instead of null.
     */
    @SerializedName("details")
    @Expose
    private List<DeliveryDateList> deliveryDateList = new ArrayList<>();

    public Integer getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DeliveryDateList> getDeliveryDateList() {
        return deliveryDateList;
    }
}
