/*
 * Holds an order response made of a numeric status, a message and a list of OrderDetails, filled
 * by Gson from the JSON keys named in the annotations. It can travel as a Java Serializable and as
 * an Android Parcelable. On the parcel path, writeToParcel writes status, msg and details in that
 * order, and the Parcel constructor reads them back in the same order.
 */
package com.nordaza.mart.model.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderMainModel implements Serializable, Parcelable {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("details")
    @Expose
    private List<OrderDetails> details = null;
    /**
     * Fixed Java serialization ID. Changing it makes instances serialized under the old value
     * unreadable.
     */
    private final static long serialVersionUID = 6753830108280872461L;

    /**
     * No args constructor for use in serialization
     *
     */
    public OrderMainModel() {
    }


    protected OrderMainModel(Parcel in) {
        // Reads must mirror writeToParcel exactly: status, then msg, then details. readValue
        // returns the null that writeValue recorded for a null field.
        status = (Integer) in.readValue(Integer.class.getClassLoader());
        msg = (String) in.readValue(String.class.getClassLoader());
        // A fresh list is created before readList fills it, so details is never null after
        // unparceling, even when the parcel holds no items.
        details = new ArrayList<OrderDetails>();
        in.readList(details, OrderDetails.class.getClassLoader());
    }

    /**
     *
     * @return
     * The status
     */
    public Integer getStatus() {
        return status;
    }

    /**
     *
     * @param status
     * The status
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     *
     * @return
     * The msg
     */
    public String getMsg() {
        return msg;
    }

    /**
     *
     * @param msg
     * The msg
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     *
     * @return
     * The details
     */
    public List<OrderDetails> getDetails() {
        return details;
    }

    /**
     *
     * @param details
     * The details
     */
    public void setDetails(List<OrderDetails> details) {
        this.details = details;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(status);
        dest.writeValue(msg);
        dest.writeList(details);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<OrderMainModel> CREATOR = new Parcelable.Creator<OrderMainModel>() {
        @Override
        public OrderMainModel createFromParcel(Parcel in) {
            return new OrderMainModel(in);
        }

        @Override
        public OrderMainModel[] newArray(int size) {
            return new OrderMainModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
