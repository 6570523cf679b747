/*
 * Gson fills the common status-and-message reply from "status" and "msg", and Parcelable lets it
 * pass between Android components. Both fields are boxed, so a missing key leaves null.
 */
package com.nordaza.mart.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseResponseModel implements Parcelable {
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("msg")
    @Expose
    private String msg;

    public BaseResponseModel() {
    }

    protected BaseResponseModel(Parcel in) {
        // The read order must match writeToParcel: status, then msg.
        status = (Integer) in.readValue(Integer.class.getClassLoader());
        msg = (String) in.readValue(String.class.getClassLoader());
    }

    public Integer getStatus() {
        // May be null when the reply has no "status" key.
        return status;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records the value's type along with it, so null fields survive the parcel
        // round trip.
        dest.writeValue(status);
        dest.writeValue(msg);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<BaseResponseModel> CREATOR = new Parcelable.Creator<BaseResponseModel>() {
        @Override
        public BaseResponseModel createFromParcel(Parcel in) {
            return new BaseResponseModel(in);
        }

        @Override
        public BaseResponseModel[] newArray(int size) {
            return new BaseResponseModel[size];
        }
    };
}
