/*
 * Wraps a product list response: a list of ProductResultModel entries, a message and a numeric
 * status. Gson reads these from the annotated JSON keys, and the object passes between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor share the order details,
 * msg, status.
 */
package com.nordaza.mart.model.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("Generated")
public class ProductMainModel implements Parcelable {

    @SerializedName("details")
    @Expose
    private List<ProductResultModel> details;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("status")
    @Expose
    private Integer status;

    protected ProductMainModel(Parcel in) {
        // Uses ProductResultModel.CREATOR to rebuild each element, matching writeTypedList on the
        // writing side.
        details = in.createTypedArrayList(ProductResultModel.CREATOR);
        msg = in.readString();
        // A leading byte records whether status was present. A 0 means null and no int follows;
        // otherwise the int is read. For example, status 1 is written as byte 1, then int 1.
        status = in.readByte() == 0x00 ? null : in.readInt();
    }

    /**
     * @return The details
     */
    public List<ProductResultModel> getDetails() {
        return details;
    }

    /**
     * @param details The details
     */
    public void setDetails(List<ProductResultModel> details) {
        this.details = details;
    }

    /**
     * @return The msg
     */
    public String getMsg() {
        return msg;
    }

    /**
     * @param msg The msg
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * @return The status
     */
    public Integer getStatus() {
        return status;
    }

    /**
     * @param status The status
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(details);
        dest.writeString(msg);
        // The presence byte is needed because writeInt cannot store null, and unboxing a null
        // Integer would throw.
        if (status == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(status);
        }
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<ProductMainModel> CREATOR = new Parcelable.Creator<ProductMainModel>() {
        @Override
        public ProductMainModel createFromParcel(Parcel in) {
            return new ProductMainModel(in);
        }

        @Override
        public ProductMainModel[] newArray(int size) {
            return new ProductMainModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
