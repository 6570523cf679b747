/*
 * Holds one cart line parsed from JSON by Gson and lets it cross Android component boundaries as a
 * Parcelable. All eleven values, including quantity, prices and discount, are kept as the strings
 * received, so any arithmetic needs parsing first. The Parcel constructor and writeToParcel move
 * the fields in the same fixed order. productQty is the only field with a setter, so code can
 * change the quantity locally before the object is parceled again.
 */
package com.nordaza.mart.model.cart;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CartListResult implements Parcelable {
    @SerializedName("cart_id")
    @Expose
    private String cartId;
    @SerializedName("product_id")
    @Expose
    private String product_id;
    @SerializedName("variant_id")
    @Expose
    private String variant_id;
    /**
     * Quantity arrives as a string. setProductQty replaces it without validation, so text such as
     * 0 or a negative number is stored as given.
     */
    @SerializedName("product_qty")
    @Expose
    private String productQty;
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("discount_price")
    @Expose
    private String discount_price;
    @SerializedName("discount")
    @Expose
    private String discount;
    /**
     * This field is filled from the product_name key even though it is named proname.
     */
    @SerializedName("product_name")
    @Expose
    private String proname;
    @SerializedName("subunit")
    @Expose
    private String subunit;
    @SerializedName("unit_option")
    @Expose
    private String unit_option;
    @SerializedName("variant_image")
    @Expose
    private String variant_image;

    public CartListResult() {
    }

    /**
     * Reads back in the order writeToParcel writes. Every field is a String, so swapping two lines
     * raises no error and puts values into the wrong fields.
     */
    protected CartListResult(Parcel in) {
        cartId = (String) in.readValue(String.class.getClassLoader());
        product_id = (String) in.readValue(String.class.getClassLoader());
        variant_id = (String) in.readValue(String.class.getClassLoader());
        productQty = (String) in.readValue(String.class.getClassLoader());
        price = (String) in.readValue(String.class.getClassLoader());
        discount_price = (String) in.readValue(String.class.getClassLoader());
        discount = (String) in.readValue(String.class.getClassLoader());
        proname = (String) in.readValue(String.class.getClassLoader());
        subunit = (String) in.readValue(String.class.getClassLoader());
        unit_option = (String) in.readValue(String.class.getClassLoader());
        variant_image = (String) in.readValue(String.class.getClassLoader());
    }

    public String getCartId() {
        return cartId;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getVariant_id() {
        return variant_id;
    }

    public String getProductQty() {
        return productQty;
    }

    public void setProductQty(String productQty) {
        this.productQty = productQty;
    }

    public String getPrice() {
        return price;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public String getDiscount() {
        return discount;
    }

    public String getProname() {
        return proname;
    }

    public String getSubunit() {
        return subunit;
    }

    public String getUnit_option() {
        return unit_option;
    }

    public String getVariant_image() {
        return variant_image;
    }

    /**
     * The write order here sets the parcel layout that the Parcel constructor expects.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(cartId);
        dest.writeValue(product_id);
        dest.writeValue(variant_id);
        dest.writeValue(productQty);
        dest.writeValue(price);
        dest.writeValue(discount_price);
        dest.writeValue(discount);
        dest.writeValue(proname);
        dest.writeValue(subunit);
        dest.writeValue(unit_option);
        dest.writeValue(variant_image);
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    /**
     * Android requires this static CREATOR by name to unparcel instances and arrays.
     */
    public static final Parcelable.Creator<CartListResult> CREATOR = new Parcelable.Creator<CartListResult>() {
        @Override
        public CartListResult createFromParcel(Parcel in) {
            return new CartListResult(in);
        }

        @Override
        public CartListResult[] newArray(int size) {
            return new CartListResult[size];
        }
    };
}
