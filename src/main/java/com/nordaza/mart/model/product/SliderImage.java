/*
 * Wraps one product image name from JSON and makes it Parcelable, so image entries can be passed
 * between Android components.
 */
package com.nordaza.mart.model.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SliderImage implements Parcelable {
    @SerializedName("product_image_name")
    @Expose
    private String product_image_name;

    public SliderImage() {
    }

    /**
     * Reads the single value that writeToParcel writes, and readValue returns null if a null was
     * written.
     */
    protected SliderImage(Parcel in) {
        product_image_name = (String) in.readValue(String.class.getClassLoader());
    }

    public String getProduct_image_name() {
        return product_image_name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(product_image_name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this required static CREATOR to unparcel single images and arrays of them.
     */
    public static final Parcelable.Creator<SliderImage> CREATOR = new Parcelable.Creator<SliderImage>() {
        @Override
        public SliderImage createFromParcel(Parcel in) {
            return new SliderImage(in);
        }

        @Override
        public SliderImage[] newArray(int size) {
            return new SliderImage[size];
        }
    };
}
