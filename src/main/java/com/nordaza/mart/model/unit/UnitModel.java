/*
 * Describes one unit option as four strings: a label, an id, a price index and a unit price. They
 * go into a Parcel in the order unit_option, id, index, unit_price, and the parcel constructor
 * reads them back in that same order. Because of this, writeToParcel and the parcel constructor
 * have to change together.
 */
package com.nordaza.mart.model.unit;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UnitModel implements Parcelable
{
    @SerializedName("unit_option")
    @Expose
    private String unit_option;
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * The JSON key price_index is stored in the field named index, so getIndex and setIndex work
     * on price_index values.
     */
    @SerializedName("price_index")
    @Expose
    private String index;
    @SerializedName("unit_price")
    @Expose
    private String unit_price;

    /**
     * Each readString pairs with one writeString in writeToParcel, and null strings round-trip as
     * null.
     */
    protected UnitModel(Parcel in) {
        unit_option = in.readString();
        id = in.readString();
        index = in.readString();
        unit_price = in.readString();
    }

    /**
     * The platform uses this creator to turn a parcel back into a UnitModel or to size an array.
     */
    public static final Creator<UnitModel> CREATOR = new Creator<UnitModel>() {
        @Override
        public UnitModel createFromParcel(Parcel in) {
            return new UnitModel(in);
        }

        @Override
        public UnitModel[] newArray(int size) {
            return new UnitModel[size];
        }
    };

    public String getUnit_option() {
        return unit_option;
    }

    public void setUnit_option(String unit_option) {
        this.unit_option = unit_option;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getUnit_price() {
        return unit_price;
    }

    public void setUnit_price(String unit_price) {
        this.unit_price = unit_price;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(unit_option);
        parcel.writeString(id);
        parcel.writeString(index);
        parcel.writeString(unit_price);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
