/*
 * Carries a status code and a message from a JSON reply, mapped by Gson and passable between
 * Android components as a Parcelable.
 */
package com.nordaza.mart.model.WalletModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddAmount implements Serializable, Parcelable {

    private static final long serialVersionUID = 6753830108280872461L;
    @Expose
    @SerializedName("status")
    private Integer status;
    @Expose
    @SerializedName("msg")
    private String msg;

    public AddAmount(){}

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Reads status, then msg, in the order writeToParcel writes them; both are object types, so
     * writeValue and readValue keep a missing status as null instead of zero.
     */
    protected AddAmount(Parcel in) {
        status = (Integer) in.readValue(Integer.class.getClassLoader());
        msg = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(status);
        dest.writeValue(msg);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by the platform to rebuild AddAmount objects and arrays from a parcel.
     */
    public static final Parcelable.Creator<AddAmount> CREATOR = new Parcelable.Creator<AddAmount>() {
        @Override
        public AddAmount createFromParcel(Parcel in) {
            return new AddAmount(in);
        }

        @Override
        public AddAmount[] newArray(int size) {
            return new AddAmount[size];
        }
    };
}
