/*
 * Holds one subcategory's id and name, read by Gson from the JSON keys subcategory_id and
 * subcategory_name, and passed between Android components either as Serializable or as a Parcel.
 */
package com.nordaza.mart.model.subcategory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubCategoryDetail implements Serializable, Parcelable {
    @SerializedName("subcategory_id")
    @Expose
    private String subcategory_id;
    @SerializedName("subcategory_name")
    @Expose
    private String subcategory_name;
    private final static long serialVersionUID = 1L;

    /**
     * Leaves both fields null, and there are no setters, so values arrive only through Gson's
     * field reflection or the Parcel constructor.
     */
    public SubCategoryDetail() {
    }

    /**
     * Must read in the same order writeToParcel writes, id then name, or the two values swap;
     * readValue gives back null wherever a null was written.
     */
    protected SubCategoryDetail(Parcel in) {
        subcategory_id = (String) in.readValue(String.class.getClassLoader());
        subcategory_name = (String) in.readValue(String.class.getClassLoader());
    }

    public String getSubcategory_id() {
        return subcategory_id;
    }

    public String getSubcategory_name() {
        return subcategory_name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(subcategory_id);
        dest.writeValue(subcategory_name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets the framework rebuild instances from a Parcel; newArray returns an array of the
     * requested size filled with nulls.
     */
    public static final Parcelable.Creator<SubCategoryDetail> CREATOR = new Parcelable.Creator<SubCategoryDetail>() {
        @Override
        public SubCategoryDetail createFromParcel(Parcel in) {
            return new SubCategoryDetail(in);
        }

        @Override
        public SubCategoryDetail[] newArray(int size) {
            return new SubCategoryDetail[size];
        }
    };
}
