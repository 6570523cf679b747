/*
 * Holds one id and name pair from JSON and is Parcelable, so it can be passed between Android
 * components.
 */
package com.nordaza.mart.model.state;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StateListResult implements Parcelable {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;

    public StateListResult() {
    }

    /**
     * Reads id and then name, the same order writeToParcel uses. Swapping the two lines would
     * silently swap the values.
     */
    protected StateListResult(Parcel in) {
        id = (String) in.readValue(String.class.getClassLoader());
        name = (String) in.readValue(String.class.getClassLoader());
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(name);
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing in the parcel is a file descriptor.
        return 0;
    }

    /**
     * Android uses this static CREATOR to unparcel single entries and arrays of them.
     */
    public static final Parcelable.Creator<StateListResult> CREATOR = new Parcelable.Creator<StateListResult>() {
        @Override
        public StateListResult createFromParcel(Parcel in) {
            return new StateListResult(in);
        }

        @Override
        public StateListResult[] newArray(int size) {
            return new StateListResult[size];
        }
    };
}
