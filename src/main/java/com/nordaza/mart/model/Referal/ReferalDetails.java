/*
 * Holds one referral code read from the JSON key referral_code, and can write and read it as a
 * single parcel value.
 */
package com.nordaza.mart.model.Referal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReferalDetails implements Serializable {
    private static final long serialVersionUID = -2976979391550401767L;

    @Expose
    @SerializedName("referral_code")
    public String referral_code;

    public String getReferral_code() {
        return referral_code;
    }

    public void setReferral_code(String referral_code) {
        this.referral_code = referral_code;
    }


    /**
     * Reads exactly the one value writeToParcel writes; a null code survives the round trip
     * because writeValue and readValue both handle null.
     */
    protected ReferalDetails(Parcel in) {
        referral_code = (String) in.readValue(String.class.getClassLoader());
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(referral_code);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Lets the platform build instances and arrays from parcels through the protected constructor.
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
