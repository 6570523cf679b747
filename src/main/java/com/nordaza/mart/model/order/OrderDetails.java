/*
 * Holds a summary of one order from JSON and supports both Java serialization and Android
 * parceling. The Parcel constructor and writeToParcel copy the five strings in the same order.
 * Java serialization instead writes the non-transient fields by reflection and checks
 * serialVersionUID. setOrderId is the only mutator.
 */
package com.nordaza.mart.model.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderDetails implements Serializable, Parcelable {
    @SerializedName("order_id")
    @Expose
    private String orderId;
    @SerializedName("order_status")
    @Expose
    private String orderStatus;
    @SerializedName("order_date")
    @Expose
    private String order_date;
    @SerializedName("delivery_date")
    @Expose
    private String delivery_date;
    @SerializedName("sub_total")
    @Expose
    private String sub_total;
    /**
     * The value is kept constant so Java deserialization accepts streams written earlier by this
     * class. If it changes, those streams fail with InvalidClassException.
     */
    private final static long serialVersionUID = 1L;

    public OrderDetails() {
    }

    /**
     * The field order must match writeToParcel. Null strings survive the round trip because
     * writeValue and readValue tag nulls.
     */
    protected OrderDetails(Parcel in) {
        orderId = (String) in.readValue(String.class.getClassLoader());
        orderStatus = (String) in.readValue(String.class.getClassLoader());
        order_date = (String) in.readValue(String.class.getClassLoader());
        delivery_date = (String) in.readValue(String.class.getClassLoader());
        sub_total = (String) in.readValue(String.class.getClassLoader());
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrder_date() {
        return order_date;
    }

    public String getDelivery_date() {
        return delivery_date;
    }

    public String getSub_total() {
        return sub_total;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(orderId);
        dest.writeValue(orderStatus);
        dest.writeValue(order_date);
        dest.writeValue(delivery_date);
        dest.writeValue(sub_total);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Android uses this CREATOR to rebuild OrderDetails objects and typed arrays from a Parcel.
     */
    public static final Parcelable.Creator<OrderDetails> CREATOR = new Parcelable.Creator<OrderDetails>() {
        @Override
        public OrderDetails createFromParcel(Parcel in) {
            return new OrderDetails(in);
        }

        @Override
        public OrderDetails[] newArray(int size) {
            return new OrderDetails[size];
        }
    };
}
