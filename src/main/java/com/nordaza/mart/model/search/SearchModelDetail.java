/*
 * Holds one search hit as id, name and type strings read by Gson. It is Parcelable so a hit can be
 * handed to another Android component. The Parcel constructor and writeToParcel both use the order
 * id, name, type.
 */
package com.nordaza.mart.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchModelDetail implements Parcelable {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * The type is kept as sent, and this class neither checks nor maps its values.
     */
    @SerializedName("type")
    @Expose
    private String type;

    public SearchModelDetail() {
    }

    protected SearchModelDetail(Parcel in) {
        id = (String) in.readValue(String.class.getClassLoader());
        name = (String) in.readValue(String.class.getClassLoader());
        type = (String) in.readValue(String.class.getClassLoader());
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(name);
        dest.writeValue(type);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this CREATOR to rebuild SearchModelDetail instances and arrays.
     */
    public static final Parcelable.Creator<SearchModelDetail> CREATOR = new Parcelable.Creator<SearchModelDetail>() {
        @Override
        public SearchModelDetail createFromParcel(Parcel in) {
            return new SearchModelDetail(in);
        }

        @Override
        public SearchModelDetail[] newArray(int size) {
            return new SearchModelDetail[size];
        }
    };
}
