/*
 * Holds the message and status code of a wishlist response for Gson mapping and Parcel transport.
 * It writes msg and then status with writeValue, so either may be null, and the parcel constructor
 * reads them back in that order.
 */
package com.nordaza.mart.model.wishlist;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WishMainModel implements Parcelable
{
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("status")
    @Expose
    private Integer status;

    protected WishMainModel(Parcel in) {
        // Casts are needed because readValue returns Object; the type tag written by writeValue
        // decides what comes back, so a null msg returns null.
        this.msg = ((String) in.readValue((String.class.getClassLoader())));
        this.status = ((Integer) in.readValue((Integer.class.getClassLoader())));
    }

    /**
     * No args constructor for use in serialization
     *
     */
    public WishMainModel() {
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The message must stay first: swapping these two lines without changing the constructor
        // would cast an Integer to String and fail.
        parcel.writeValue(msg);
        parcel.writeValue(status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform rebuilds instances through this creator, and newArray only allocates an empty
     * array.
     */
    public final static Parcelable.Creator<WishMainModel> CREATOR = new Creator<WishMainModel>() {
        @SuppressWarnings({
                "unchecked"
        })
        public WishMainModel createFromParcel(Parcel in) {
            return new WishMainModel(in);
        }

        public WishMainModel[] newArray(int size) {
            return (new WishMainModel[size]);
        }
    };

}
