/*
 * A city list reply with status, message, the cities under "details", and a "society_show" string.
 */
package com.nordaza.mart.model.addressBook.add;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CityMainModel {
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("details")
    @Expose
    private ArrayList<CityDataModel> cityDataModelArrayList = new ArrayList<>();
    @SerializedName("society_show")
    @Expose
    private String societyShow;

    public Integer getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<CityDataModel> getCityDataModelArrayList() {
        return cityDataModelArrayList;
    }

    public String getSocietyShow() {
        return societyShow;
    }
}
