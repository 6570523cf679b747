/*
 * A society list reply with status, message and the societies under "details".
 */
package com.nordaza.mart.model.addressBook.add;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SociatyMainModel {
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("details")
    @Expose
    private ArrayList<SociatyDataModel> sociatyDataModelArrayList = new ArrayList<>();

    public Integer getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<SociatyDataModel> getSociatyDataModelArrayList() {
        return sociatyDataModelArrayList;
    }
}
