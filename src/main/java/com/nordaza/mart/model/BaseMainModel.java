/*
 * Wraps a single response object under the JSON key responsedata and lets it travel between
 * Android components as a Parcelable.
 */
package com.nordaza.mart.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseMainModel implements Parcelable {
    @Expose
    @SerializedName("responsedata")
    private BaseResponseModel responsedata;

    public BaseResponseModel getResponsedata() {
        return responsedata;
    }

    public void setResponsedata(BaseResponseModel responsedata) {
        this.responsedata = responsedata;
    }

    /**
     * Reads the one nested parcelable that writeToParcel writes; BaseResponseModel's class loader
     * is needed to rebuild it.
     */
    protected BaseMainModel(Parcel in) {
        responsedata = in.readParcelable(BaseResponseModel.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(responsedata, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by the platform to rebuild instances and typed arrays from a parcel.
     */
    public static final Creator<BaseMainModel> CREATOR = new Creator<BaseMainModel>() {
        @Override
        public BaseMainModel createFromParcel(Parcel in) {
            return new BaseMainModel(in);
        }

        @Override
        public BaseMainModel[] newArray(int size) {
            return new BaseMainModel[size];
        }
    };
}
