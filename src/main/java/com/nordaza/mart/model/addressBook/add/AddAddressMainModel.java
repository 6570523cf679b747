/*
 * The reply to saving an address: status, message, and the id the server gave the new address.
 */
package com.nordaza.mart.model.addressBook.add;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddAddressMainModel {
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("address_id")
    @Expose
    private String address_id;

    public Integer getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getAddress_id() {
        return address_id;
    }
}
