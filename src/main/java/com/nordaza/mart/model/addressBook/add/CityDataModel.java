/*
 * One city entry, with id and name as strings from "city_id" and "city_name". With no setters,
 * only Gson fills it.
 */
package com.nordaza.mart.model.addressBook.add;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CityDataModel {
    @SerializedName("city_id")
    @Expose
    private String city_id;
    @SerializedName("city_name")
    @Expose
    private String city_name;

    public String getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }
}
