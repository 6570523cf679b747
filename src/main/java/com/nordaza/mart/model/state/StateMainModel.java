/*
 * Wraps a state response holding a details object, a message and a status code, for Gson mapping
 * and Parcel transport. Unlike StateDetails, each field is written with writeValue, which adds a
 * type tag so nulls survive without a separate flag byte. The parcel constructor reads the three
 * values in the same order: details, then msg, then status.
 */
package com.nordaza.mart.model.state;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StateMainModel implements Parcelable
{
    @SerializedName("details")
    @Expose
    private StateDetails details;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("status")
    @Expose
    private Integer status;
    protected StateMainModel(Parcel in) {
        // readValue needs a class loader to find the Parcelable class of details, so the loader of
        // StateDetails is passed and its CREATOR can be located.
        this.details = ((StateDetails) in.readValue((StateDetails.class.getClassLoader())));
        this.msg = ((String) in.readValue((String.class.getClassLoader())));
        this.status = ((Integer) in.readValue((Integer.class.getClassLoader())));
    }

    /**
     * The public no-argument constructor leaves every field null until a setter or Gson fills it.
     */
    public StateMainModel() {
    }

    public StateDetails getDetails() {
        return details;
    }

    public void setDetails(StateDetails details) {
        this.details = details;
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
        // The order here fixes the read order in the parcel constructor; reordering one side alone
        // shifts every later field.
        parcel.writeValue(details);
        parcel.writeValue(msg);
        parcel.writeValue(status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final static Parcelable.Creator<StateMainModel> CREATOR = new Creator<StateMainModel>() {
        @SuppressWarnings({
                "unchecked"
        })
        public StateMainModel createFromParcel(Parcel in) {
            return new StateMainModel(in);
        }

        public StateMainModel[] newArray(int size) {
            return (new StateMainModel[size]);
        }
    }
            ;

}
