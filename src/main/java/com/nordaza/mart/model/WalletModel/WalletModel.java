/*
 * Maps a JSON reply holding an Integer status, a message and a list of wallet transactions. The
 * whole reply is Parcelable, so it can move between Android components together with its list.
 */
package com.nordaza.mart.model.WalletModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WalletModel implements Serializable, Parcelable {
    private static final long serialVersionUID = 6753830108280872461L;

    @Expose
    @SerializedName("status")
    private Integer status;

    @Expose
    @SerializedName("msg")
    private String msg;

    @Expose
    @SerializedName("details")
    private List<WalletDetails> details = null;

    public WalletModel(){}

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

    public List<WalletDetails> getDetails() {
        return details;
    }

    public void setDetails(List<WalletDetails> details) {
        this.details = details;
    }

    /**
     * Fields are read in the order writeToParcel writes them; details is created empty first
     * because readList appends into an existing list, and its elements are rebuilt with the
     * WalletDetails class loader.
     */
    protected WalletModel(Parcel in) {
        status = (Integer) in.readValue(Integer.class.getClassLoader());
        msg = (String) in.readValue(String.class.getClassLoader());
        details = new ArrayList<>();
        in.readList(details, WalletDetails.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(status);
        dest.writeValue(msg);
        dest.writeList(details);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Platform hook for rebuilding WalletModel objects and arrays from a parcel.
     */
    public static final Parcelable.Creator<WalletModel> CREATOR = new Parcelable.Creator<WalletModel>() {
        @Override
        public WalletModel createFromParcel(Parcel in) {
            return new WalletModel(in);
        }

        @Override
        public WalletModel[] newArray(int size) {
            return new WalletModel[size];
        }
    };

}
