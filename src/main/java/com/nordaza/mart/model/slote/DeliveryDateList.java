/*
 * Holds one delivery date string from the delivery_date key. It is not parsed, so its format is
 * whatever the response sends.
 */
package com.nordaza.mart.model.slote;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeliveryDateList {
    @SerializedName("delivery_date")
    @Expose
    private String deliveryDate;

    public String getDeliveryDate() {
        return deliveryDate;
    }
}
