/*
 * One society entry, with its name and zipcode as strings from "society_name" and "zipcode". With
 * no setters, only Gson fills it.
 */
package com.nordaza.mart.model.addressBook.add;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SociatyDataModel {
    @SerializedName("society_name")
    @Expose
    private String society_name;
    @SerializedName("zipcode")
    @Expose
    private String zipcode;

    public String getSociety_name() {
        return society_name;
    }

    public String getZipcode() {
        return zipcode;
    }
}
