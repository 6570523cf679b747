/*
 * Maps a JSON reply with a status code, a message and a list of referral details through Gson
 * annotations. It also carries parcel read and write methods that keep the same field order.
 */
package com.nordaza.mart.model.Referal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Referal implements Serializable {

    private static final long serialVersionUID = 6753830108280872461L;
    @Expose
    @SerializedName("status")
    private Integer status;
    @Expose
    @SerializedName("msg")
    private String msg;

    /**
     * Stays null until Gson or the setter fills it, so callers must check it before iterating.
     */
    @Expose
    @SerializedName("details")
    private List<ReferalDetails> details = null;

    public Referal(){}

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

    public List<ReferalDetails> getDetails() {
        return details;
    }

    public void setDetails(List<ReferalDetails> details) {
        this.details = details;
    }

    /**
     * Reads status, msg and then the list, in the order writeToParcel writes them; details is
     * created empty first because readList fills an existing list.
     */
    protected Referal(Parcel in) {
        status = (Integer) in.readValue(Integer.class.getClassLoader());
        msg = (String) in.readValue(String.class.getClassLoader());
        details = new ArrayList<>();
        in.readList(details, ReferalDetails.class.getClassLoader());
    }


    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(status);
        dest.writeValue(msg);
        dest.writeList(details);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds ReferalDetails entries, one per parcel, through that class's parcel constructor.
     */
    public static final Parcelable.Creator<ReferalDetails> CREATOR = new Parcelable.Creator<ReferalDetails>() {
        @Override
        public ReferalDetails createFromParcel(Parcel in) {
            return new ReferalDetails(in);
        }

        @Override
        public ReferalDetails[] newArray(int size) {
            return new ReferalDetails[size];
        }
    };



}
