/*
 * Models a subcategory response with a status code, a message and a list of SubCategoryDetail
 * entries, and carries it through a Parcel; it is also marked Serializable. The parcel form writes
 * a presence byte and an int for the status, then the message string, then the typed list. The
 * parcel constructor reads them back in that same order.
 */
package com.nordaza.mart.model.subcategory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SubCategoryMainModel implements Serializable, Parcelable{
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("msg")
    @Expose
    private String msg;

    /**
     * The JSON key details maps to subCategory. The empty-list default is overwritten by the
     * parcel constructor, which yields null when a null list was written.
     */
    @SerializedName("details")
    @Expose
    private List<SubCategoryDetail> subCategory = new ArrayList<SubCategoryDetail>();
    /**
     * The platform calls this to rebuild the model from a parcel or to allocate an array of the
     * given size.
     */
    public static final  Parcelable.Creator<SubCategoryMainModel> CREATOR = new Parcelable.Creator<SubCategoryMainModel>() {
        @SuppressWarnings({
                "unchecked"
        })
        public SubCategoryMainModel createFromParcel(Parcel in) {
            return new SubCategoryMainModel(in);
        }

        public SubCategoryMainModel[] newArray(int size) {
            return (new SubCategoryMainModel[size]);
        }
    };

    protected SubCategoryMainModel(Parcel in) {
        // The status byte is 0 for null and 1 when an int follows; for example, status 1 is
        // written as byte 1 and then int 1.
        if (in.readByte() == 0) {
            this.status = null;
        } else {
            this.status = in.readInt();
        }
        // readString returns null when msg was written as null, and the list must be read last
        // because writeToParcel writes it last.
        this.msg = in.readString();
        this.subCategory = in.createTypedArrayList(SubCategoryDetail.CREATOR);
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<SubCategoryDetail> getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(List<SubCategoryDetail> subCategory) {
        this.subCategory = subCategory;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (status == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(status);
        }
        parcel.writeString(msg);
        parcel.writeTypedList(subCategory);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
