/*
 * Holds a count and a list of state results, mapped from JSON by Gson through the serialized
 * names, and flattens both into an Android Parcel. The parcel constructor reads the fields back in
 * the exact order writeToParcel writes them: count first, then results.
 */
package com.nordaza.mart.model.state;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StateDetails implements Parcelable
{
    @SerializedName("count")
    @Expose
    private Integer count;
    @SerializedName("results")
    @Expose
    private List<StateListResult> results = null;
    /**
     * The platform uses this to rebuild instances from a parcel; newArray only allocates an empty
     * array of the requested size.
     */
    public final static Parcelable.Creator<StateDetails> CREATOR = new Creator<StateDetails>() {
        @SuppressWarnings({
                "unchecked"
        })
        public StateDetails createFromParcel(Parcel in) {
            return new StateDetails(in);
        }

        public StateDetails[] newArray(int size) {
            return (new StateDetails[size]);
        }
    };

    protected StateDetails(Parcel in) {
        // A leading byte marks whether count was present, because a plain readInt cannot carry
        // null: 0 means null, and 1 means an int follows, matching writeToParcel.
        if (in.readByte() == 0) {
            this.count = null;
        } else {
            this.count = in.readInt();
        }
        // Results come after the count; a null list written by writeTypedList reads back as null
        // here.
        this.results = in.createTypedArrayList(StateListResult.CREATOR);
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public List<StateListResult> getResults() {
        return results;
    }

    public void setResults(List<StateListResult> results) {
        this.results = results;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (count == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(count);
        }
        parcel.writeTypedList(results);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
