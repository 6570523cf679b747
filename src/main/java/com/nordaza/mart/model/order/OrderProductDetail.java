/*
 * Holds one product line of an order. It combines order-side values (po_id, order_id, user_id,
 * po_qty, po_price) with product values such as name, image, price, unit, discount and variant,
 * each mapped by Gson from the JSON key in its annotation. Every value is kept as a String,
 * including quantities and prices, and the class does no numeric conversion. Instances pass
 * between Android components as a Parcelable, where writeToParcel and the Parcel constructor write
 * and read the same 24 values in the same order. They can also be Java-serialized.
 */
package com.nordaza.mart.model.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderProductDetail implements Serializable, Parcelable {

    @SerializedName("po_id")
    @Expose
    private String poId;
    @SerializedName("order_id")
    @Expose
    private String orderId;
    @SerializedName("user_id")
    @Expose
    private String userId;
    /**
     * There are two separate ID fields: productid maps the JSON key "productid" and productId maps
     * "product_id". They are independent, and nothing in this class copies one into the other.
     */
    @SerializedName("productid")
    @Expose
    private String productid;
    /**
     * po_qty and po_price sit beside qty and price as separate strings. This class never compares
     * them or derives one from the other.
     */
    @SerializedName("po_qty")
    @Expose
    private String poQty;
    @SerializedName("po_price")
    @Expose
    private String poPrice;
    @SerializedName("product_id")
    @Expose
    private String productId;
    @SerializedName("catid")
    @Expose
    private String catid;
    /**
     * The Java name proname differs from its JSON key product_name. Renaming the field keeps Gson
     * mapping correct only while the annotation stays unchanged.
     */
    @SerializedName("product_name")
    @Expose
    private String proname;
    @SerializedName("proimage")
    @Expose
    private String proimage;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("unit")
    @Expose
    private String unit;
    @SerializedName("qty")
    @Expose
    private String qty;
    /**
     * Kept as the raw string received, with no date parsing here.
     */
    @SerializedName("pro_create_date")
    @Expose
    private String proCreateDate;
    @SerializedName("prostatus")
    @Expose
    private String prostatus;
    /**
     * The fields from selected_unit onward also take part in parceling, placed after prostatus in
     * both the writer and the reader.
     */
    @SerializedName("selected_unit")
    @Expose
    private String selected_unit;
    /**
     * discount_price, discount and discounttotal are three independent strings. No total is
     * computed here, so discounttotal holds only what was deserialized, parceled or set.
     */
    @SerializedName("discount_price")
    @Expose
    private String discount_price;
    @SerializedName("discount")
    @Expose
    private String discount;
    @SerializedName("discounttotal")
    @Expose
    private String discounttotal;
    @SerializedName("variant_id")
    @Expose
    private String variant_id;
    @SerializedName("brand_name")
    @Expose
    private String brand_name;
    @SerializedName("unit_option")
    @Expose
    private String unit_option;
    @SerializedName("subunit")
    @Expose
    private String subunit;
    /**
     * Fixed Java serialization ID. Changing it breaks reading of instances serialized under the
     * old value. The static field itself is not part of the serialized state.
     */
    private   final static long serialVersionUID = 6042726943341996108L;

    public String getVariant_id() {
        return variant_id;
    }

    public void setVariant_id(String variant_id) {
        this.variant_id = variant_id;
    }

    public String getDiscounttotal() {
        return discounttotal;
    }

    public void setDiscounttotal(String discounttotal) {
        this.discounttotal = discounttotal;
    }

    public String getSubunit() {
        return subunit;
    }

    public void setSubunit(String subunit) {
        this.subunit = subunit;
    }
    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }
    public String getUnit_option() {
        return unit_option;
    }

    public void setUnit_option(String unit_option) {
        this.unit_option = unit_option;
    }
    /**
     * Static accessor returning the same CREATOR instance as the field below.
     */
    public static Creator<OrderProductDetail> getCREATOR() {
        return CREATOR;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    public String getSelected_unit() {
        return selected_unit;
    }

    public void setSelected_unit(String selected_unit) {
        this.selected_unit = selected_unit;
    }

    /**
     * Rebuilds an instance from a Parcel in the exact order writeToParcel uses. Each readValue
     * returns the value, or the null, that writeValue recorded, and the cast to String expects
     * that slot to hold a string. Inserting, removing or reordering one read without the matching
     * write shifts every later field.
     */
    protected OrderProductDetail(Parcel in) {
        poId = (String) in.readValue(String.class.getClassLoader());
        orderId = (String) in.readValue(String.class.getClassLoader());
        userId = (String) in.readValue(String.class.getClassLoader());
        productid = (String) in.readValue(String.class.getClassLoader());
        poQty = (String) in.readValue(String.class.getClassLoader());
        poPrice = (String) in.readValue(String.class.getClassLoader());
        productId = (String) in.readValue(String.class.getClassLoader());
        catid = (String) in.readValue(String.class.getClassLoader());
        proname = (String) in.readValue(String.class.getClassLoader());
        proimage = (String) in.readValue(String.class.getClassLoader());
        description = (String) in.readValue(String.class.getClassLoader());
        price = (String) in.readValue(String.class.getClassLoader());
        unit = (String) in.readValue(String.class.getClassLoader());
        qty = (String) in.readValue(String.class.getClassLoader());
        proCreateDate = (String) in.readValue(String.class.getClassLoader());
        prostatus = (String) in.readValue(String.class.getClassLoader());
        // These reads correspond to the last eight writes. A new field must be added at the same
        // position on both sides.
        selected_unit = (String) in.readValue(String.class.getClassLoader());
        discount_price = (String) in.readValue(String.class.getClassLoader());
        discount = (String) in.readValue(String.class.getClassLoader());
        discounttotal = (String) in.readValue(String.class.getClassLoader());
        variant_id = (String) in.readValue(String.class.getClassLoader());
        brand_name = (String) in.readValue(String.class.getClassLoader());
        unit_option = (String) in.readValue(String.class.getClassLoader());
        subunit = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * No args constructor for use in serialization
     *
     */
    public OrderProductDetail() {
    }

    /**
     *
     * @return
     * The poId
     */
    public String getPoId() {
        return poId;
    }

    /**
     *
     * @param poId
     * The po_id
     */
    public void setPoId(String poId) {
        this.poId = poId;
    }

    /**
     *
     * @return
     * The orderId
     */
    public String getOrderId() {
        return orderId;
    }

    /**
     *
     * @param orderId
     * The order_id
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     *
     * @return
     * The userId
     */
    public String getUserId() {
        return userId;
    }

    /**
     *
     * @param userId
     * The user_id
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     *
     * @return
     * The productid
     */
    public String getProductid() {
        return productid;
    }

    /**
     *
     * @param productid
     * The productid
     */
    public void setProductid(String productid) {
        this.productid = productid;
    }

    /**
     *
     * @return
     * The poQty
     */
    public String getPoQty() {
        return poQty;
    }

    /**
     *
     * @param poQty
     * The po_qty
     */
    public void setPoQty(String poQty) {
        this.poQty = poQty;
    }

    /**
     *
     * @return
     * The poPrice
     */
    public String getPoPrice() {
        return poPrice;
    }

    /**
     *
     * @param poPrice
     * The po_price
     */
    public void setPoPrice(String poPrice) {
        this.poPrice = poPrice;
    }

    /**
     *
     * @return
     * The productId
     */
    public String getProductId() {
        return productId;
    }

    /**
     *
     * @param productId
     * The product_id
     */
    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     *
     * @return
     * The catid
     */
    public String getCatid() {
        return catid;
    }

    /**
     *
     * @param catid
     * The catid
     */
    public void setCatid(String catid) {
        this.catid = catid;
    }

    /**
     *
     * @return
     * The proname
     */
    public String getProname() {
        return proname;
    }

    /**
     *
     * @param proname
     * The product_name
     */
    public void setProname(String proname) {
        this.proname = proname;
    }

    /**
     *
     * @return
     * The proimage
     */
    public String getProimage() {
        return proimage;
    }

    /**
     *
     * @param proimage
     * The proimage
     */
    public void setProimage(String proimage) {
        this.proimage = proimage;
    }

    /**
     *
     * @return
     * The description
     */
    public String getDescription() {
        return description;
    }

    /**
     *
     * @param description
     * The description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     *
     * @return
     * The price
     */
    public String getPrice() {
        return price;
    }

    /**
     *
     * @param price
     * The price
     */
    public void setPrice(String price) {
        this.price = price;
    }

    /**
     *
     * @return
     * The unit
     */
    public String getUnit() {
        return unit;
    }

    /**
     *
     * @param unit
     * The unit
     */
    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     *
     * @return
     * The qty
     */
    public String getQty() {
        return qty;
    }

    /**
     *
     * @param qty
     * The qty
     */
    public void setQty(String qty) {
        this.qty = qty;
    }

    /**
     *
     * @return
     * The proCreateDate
     */
    public String getProCreateDate() {
        return proCreateDate;
    }

    /**
     *
     * @param proCreateDate
     * The pro_create_date
     */
    public void setProCreateDate(String proCreateDate) {
        this.proCreateDate = proCreateDate;
    }

    /**
     *
     * @return
     * The prostatus
     */
    public String getProstatus() {
        return prostatus;
    }

    /**
     *
     * @param prostatus
     * The prostatus
     */
    public void setProstatus(String prostatus) {
        this.prostatus = prostatus;
    }

    /**
     * Writes all 24 fields with writeValue, which tags each value with its type so null strings
     * survive the round trip. The order here is the contract the Parcel constructor relies on.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(poId);
        dest.writeValue(orderId);
        dest.writeValue(userId);
        dest.writeValue(productid);
        dest.writeValue(poQty);
        dest.writeValue(poPrice);
        dest.writeValue(productId);
        dest.writeValue(catid);
        dest.writeValue(proname);
        dest.writeValue(proimage);
        dest.writeValue(description);
        dest.writeValue(price);
        dest.writeValue(unit);
        dest.writeValue(qty);
        dest.writeValue(proCreateDate);
        dest.writeValue(prostatus);
        // The remaining eight values follow prostatus here, matching the reads that start at
        // selected_unit.
        dest.writeValue(selected_unit);
        dest.writeValue(discount_price);
        dest.writeValue(discount);
        dest.writeValue(discounttotal);
        dest.writeValue(variant_id);
        dest.writeValue(brand_name);
        dest.writeValue(unit_option);
        dest.writeValue(subunit);
    }

    /**
     * Android uses this to recreate instances. createFromParcel delegates to the Parcel
     * constructor, and newArray returns an array of nulls of the given size for typed-array reads.
     */
    @SuppressWarnings("unused")
    public static final Creator<OrderProductDetail> CREATOR = new Creator<OrderProductDetail>() {
        @Override
        public OrderProductDetail createFromParcel(Parcel in) {
            return new OrderProductDetail(in);
        }

        @Override
        public OrderProductDetail[] newArray(int size) {
            return new OrderProductDetail[size];
        }
    };

    /**
     * Returns the constant serialization ID. Calling it has no effect on serialization.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * No file descriptors are written, so the contents flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
