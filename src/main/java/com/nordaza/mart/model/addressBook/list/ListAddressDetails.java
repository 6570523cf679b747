/*
 * Holds one saved address that Gson reads from JSON, and lets it move between Android components
 * as a Parcelable. Gson fills the eleven annotated string fields by their JSON keys. The Parcel
 * constructor and writeToParcel copy those strings and then the selected flag in one fixed order,
 * so the two methods must change together. The selected flag has no @SerializedName or @Expose and
 * is changed only through setSelected or by unparceling.
 */
package com.nordaza.mart.model.addressBook.list;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ListAddressDetails implements Parcelable {
    @SerializedName("address_id")
    @Expose
    private String addressId;
    /**
     * Gson accepts either name or add_name when reading, and writes name when serializing. If a
     * payload carries both keys, Gson keeps the one it reads last.
     */
    @SerializedName(value = "name", alternate = {"add_name"})
    @Expose
    private String addName;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("landmark")
    @Expose
    private String landmark;
    @SerializedName("phoneno")
    @Expose
    private String phoneno;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("society")
    @Expose
    private String society;
    @SerializedName("pincode")
    @Expose
    private String pincode;
    @SerializedName("street_address")
    @Expose
    private String street_address;
    /**
     * Latitude and longitude stay as the raw strings received, so callers parse them and must
     * handle null or non-numeric text.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    private boolean selected;

    /**
     * This no-arg constructor lets Gson create the object before setting fields reflectively.
     */
    public ListAddressDetails() {
    }

    /**
     * Reads values in exactly the order writeToParcel writes them, and readValue gives back null
     * for a null that was written. A new field must go at the same position in both methods, or
     * every later value shifts into the wrong field.
     */
    protected ListAddressDetails(Parcel in) {
        addressId = (String) in.readValue(String.class.getClassLoader());
        addName = (String) in.readValue(String.class.getClassLoader());
        address = (String) in.readValue(String.class.getClassLoader());
        landmark = (String) in.readValue(String.class.getClassLoader());
        phoneno = (String) in.readValue(String.class.getClassLoader());
        city = (String) in.readValue(String.class.getClassLoader());
        society = (String) in.readValue(String.class.getClassLoader());
        pincode = (String) in.readValue(String.class.getClassLoader());
        street_address = (String) in.readValue(String.class.getClassLoader());
        latitude = (String) in.readValue(String.class.getClassLoader());
        longitude = (String) in.readValue(String.class.getClassLoader());
        // The flag travels as one byte, 1 for true and 0 for false; any nonzero byte reads back as
        // true.
        selected = in.readByte() != 0;
    }

    public String getAddressId() {
        return addressId;
    }

    public String getAddName() {
        return addName;
    }

    public String getAddress() {
        return address;
    }

    public String getLandmark() {
        return landmark;
    }

    public String getPhoneno() {
        return phoneno;
    }

    public String getCity() {
        return city;
    }

    public String getSociety() {
        return society;
    }

    public String getPincode() {
        return pincode;
    }

    public String getStreet_address() {
        return street_address;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(addressId);
        dest.writeValue(addName);
        dest.writeValue(address);
        dest.writeValue(landmark);
        dest.writeValue(phoneno);
        dest.writeValue(city);
        dest.writeValue(society);
        dest.writeValue(pincode);
        dest.writeValue(street_address);
        dest.writeValue(latitude);
        dest.writeValue(longitude);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android finds this static CREATOR by name to rebuild single instances and typed arrays from
     * a Parcel.
     */
    public static final Parcelable.Creator<ListAddressDetails> CREATOR = new Parcelable.Creator<ListAddressDetails>() {
        @Override
        public ListAddressDetails createFromParcel(Parcel in) {
            return new ListAddressDetails(in);
        }

        @Override
        public ListAddressDetails[] newArray(int size) {
            return new ListAddressDetails[size];
        }
    };
}
