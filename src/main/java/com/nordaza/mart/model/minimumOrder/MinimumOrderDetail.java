/*
 * Holds a minimum order amount as the raw JSON string. Callers parse it and must handle null when
 * the key is absent.
 */
package com.nordaza.mart.model.minimumOrder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MinimumOrderDetail {
    @SerializedName("minimum_order_amount")
    @Expose
    private String minimum_order_amount;

    public String getMinimum_order_amount() {
        return minimum_order_amount;
    }
}
