/*
 * Describes one wallet transaction from JSON: id, user, amount, type, creation time, status and
 * resource, all kept as strings. Gson fills the public fields by their serialized names. The
 * parcel constructor and writeToParcel copy them in a fixed eight-slot order so an instance can
 * pass between Android components.
 */
package com.nordaza.mart.model.WalletModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WalletDetails implements Serializable, Parcelable {
    private static final long serialVersionUID = -2976979391550401767L;



    /**
     * Fields are public and also have getters and setters, so values can change without going
     * through the setters.
     */
    @Expose
    @SerializedName("tr_id")
    public String tr_id;

    @Expose
    @SerializedName("user_id")
    public String user_id;

    /**
     * The amount is kept as text exactly as received; any arithmetic needs the caller to parse it.
     */
    @Expose
    @SerializedName("tr_amount")
    public String tr_amount;

    @Expose
    @SerializedName("tr_type")
    public String tr_type;

    @Expose
    @SerializedName("created_date_time")
    public String created_date_time;

    /**
     * Status here is a string, unlike the Integer status of the list wrapper model.
     */
    @Expose
    @SerializedName("status")
    public String status;
    @Expose
    @SerializedName("tr_resource")
    public String tr_resource;

    public String getTr_id() {
        return tr_id;
    }

    public void setTr_id(String tr_id) {
        this.tr_id = tr_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getTr_amount() {
        return tr_amount;
    }

    public void setTr_amount(String tr_amount) {
        this.tr_amount = tr_amount;
    }

    public String getTr_type() {
        return tr_type;
    }

    public void setTr_type(String tr_type) {
        this.tr_type = tr_type;
    }

    public String getCreated_date_time() {
        return created_date_time;
    }

    public void setCreated_date_time(String created_date_time) {
        this.created_date_time = created_date_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTr_resource() {
        return tr_resource;
    }

    public void setTr_resource(String tr_resource) {
        this.tr_resource = tr_resource;
    }

    /**
     * Reads must follow writeToParcel slot by slot; adding or removing a write without the
     * matching read shifts every later field, so created_date_time would pick up status, for
     * example.
     */
    protected WalletDetails(Parcel in) {
        tr_id = (String) in.readValue(String.class.getClassLoader());
        user_id = (String) in.readValue(String.class.getClassLoader());
        tr_amount = (String) in.readValue(String.class.getClassLoader());
        tr_type = (String) in.readValue(String.class.getClassLoader());
        // Fifth slot matches the second tr_id write in writeToParcel; tr_resource comes last.
        tr_id = (String) in.readValue(String.class.getClassLoader());
        created_date_time = (String) in.readValue(String.class.getClassLoader());
        status = (String) in.readValue(String.class.getClassLoader());
        tr_resource = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * Writes eight values; the constructor reads the same eight in the same order.
     */
    public void writeToParcel(Parcel dest, int flags) {
        // Every value goes through writeValue, which records a type tag before the data, so null
        // strings are allowed.
        dest.writeValue(tr_id);
        dest.writeValue(user_id);
        dest.writeValue(tr_amount);
        dest.writeValue(tr_type);
        dest.writeValue(tr_id);
        dest.writeValue(created_date_time);
        dest.writeValue(status);
        dest.writeValue(tr_resource);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Platform hook that rebuilds WalletDetails objects and arrays through the parcel constructor.
     */
    public static final Parcelable.Creator<WalletDetails> CREATOR = new Parcelable.Creator<WalletDetails>() {
        @Override
        public WalletDetails createFromParcel(Parcel in) {
            return new WalletDetails(in);
        }

        @Override
        public WalletDetails[] newArray(int size) {
            return new WalletDetails[size];
        }
    };
}
