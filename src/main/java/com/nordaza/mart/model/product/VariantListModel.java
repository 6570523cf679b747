/*
 * Holds one variant of a product: variant ID, unit, price, discount, discount price, quantities,
 * image, unit option and subunit. All are strings mapped by Gson from the annotated JSON keys. An
 * extra int, pos, has no JSON annotation; it is set through setPos and kept across parceling. The
 * only constructor reads from a Parcel, and writeToParcel writes the same eleven values in the
 * same order, which is how ProductResultModel stores its variant list.
 */
package com.nordaza.mart.model.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VariantListModel implements Parcelable {
    @SerializedName("variant_id")
    @Expose
    private String variant_id;
    @SerializedName("unit")
    @Expose
    private String unit;
    @SerializedName("price")
    @Expose
    private String price;
    /**
     * discount and discount_price are stored as received, with no price arithmetic done here.
     */
    @SerializedName("discount")
    @Expose
    private String discount;
    @SerializedName("discount_price")
    @Expose
    private String discount_price;
    /**
     * total_qty and p_qty are separate strings. This class does not compare or convert them.
     */
    @SerializedName("total_qty")
    @Expose
    private String total_qty;
    @SerializedName("variant_image")
    @Expose
    private String variant_image;
    @SerializedName("p_qty")
    @Expose
    private String p_qty;
    @SerializedName("unit_option")
    @Expose
    private String unit_option;
    @SerializedName("subunit")
    @Expose
    private String subunit;

    public String getSubunit() {
        return subunit;
    }

    public void setSubunit(String subunit) {
        this.subunit = subunit;
    }
    /**
     * Static accessor returning the CREATOR field.
     */
    public static Creator<VariantListModel> getCREATOR() {
        return CREATOR;
    }

    /**
     * Defaults to 0 and is written last in the parcel, after all ten strings.
     */
    private int pos;

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    /**
     * Protected and used only for parcels. It reads ten strings, then pos, mirroring
     * writeToParcel, and readString returns null where a null string was written.
     */
    protected VariantListModel(Parcel in) {
        variant_id = in.readString();
        unit = in.readString();
        price = in.readString();
        discount = in.readString();
        discount_price = in.readString();
        total_qty = in.readString();
        variant_image = in.readString();
        p_qty = in.readString();
        unit_option = in.readString();
        subunit = in.readString();
        // Must stay the final read because pos is the final write. Moving it would make the reader
        // treat a string slot as an int.
        pos=in.readInt();
    }

    /**
     * @return The variantId
     */
    public String getVariant_id() {
        return variant_id;
    }

    /**
     * @param variant_id The variant_id
     */
    public void setVariant_id(String variant_id) {
        this.variant_id = variant_id;
    }

    /**
     * @return The unit
     */
    public String getUnit() {
        return unit;
    }

    /**
     * @param unit The unit
     */
    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * @return The price
     */
    public String getPrice() {
        return price;
    }

    /**
     * @param price The price
     */
    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * @return The discount
     */
    public String getDiscount() {
        return discount;
    }

    /**
     * @param discount The discount
     */
    public void setDiscount(String discount) {
        this.discount = discount;
    }

    /**
     * @return The discountPrice
     */
    public String getDiscount_price() {
        return discount_price;
    }

    /**
     * @param discount_price The discount_price
     */
    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    /**
     * @return The totalQty
     */
    public String getTotal_qty() {
        return total_qty;
    }

    /**
     * @param total_qty The total_qty
     */
    public void setTotal_qty(String total_qty) {
        this.total_qty = total_qty;
    }

    /**
     * @return The variantImage
     */
    public String getVariant_image() {
        return variant_image;
    }

    /**
     * @param variant_image The variant_image
     */
    public void setVariant_image(String variant_image) {
        this.variant_image = variant_image;
    }

    /**
     * @return The pQty
     */
    public String getP_qty() {
        return p_qty;
    }

    /**
     * @param p_qty The p_qty
     */
    public void setP_qty(String p_qty) {
        this.p_qty = p_qty;
    }

    /**
     * @return The unitOption
     */
    public String getUnit_option() {
        return unit_option;
    }

    /**
     * @param unit_option The unit_option
     */
    public void setUnit_option(String unit_option) {
        this.unit_option = unit_option;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes variant_id through subunit with writeString, then pos with writeInt. For example, a
     * variant with pos 2 ends its record with the int 2 after the subunit string.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(variant_id);
        parcel.writeString(unit);
        parcel.writeString(price);
        parcel.writeString(discount);
        parcel.writeString(discount_price);
        parcel.writeString(total_qty);
        parcel.writeString(variant_image);
        parcel.writeString(p_qty);
        parcel.writeString(unit_option);
        parcel.writeString(subunit);
        parcel.writeInt(pos);
    }

    /**
     * Parcel.createTypedArrayList in ProductResultModel uses this to rebuild each variant.
     * newArray gives an array of nulls of the requested size.
     */
    public static final Creator<VariantListModel> CREATOR = new Creator<VariantListModel>() {
        @Override
        public VariantListModel createFromParcel(Parcel in) {
            return new VariantListModel(in);
        }

        @Override
        public VariantListModel[] newArray(int size) {
            return new VariantListModel[size];
        }
    };

}
