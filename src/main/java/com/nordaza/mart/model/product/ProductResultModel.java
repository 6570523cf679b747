/*
 * Holds one product from a product listing: IDs, name, brand, a wishlist string, a description, a
 * list of slider images and a list of variants, filled by Gson from the annotated JSON keys. The
 * unannotated int selecteVariant defaults to 0 and is carried along when parceling. writeToParcel
 * and the Parcel constructor write and read ten values in the same order. The two lists are stored
 * through the element classes' CREATORs.
 */
package com.nordaza.mart.model.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@SuppressWarnings("Generated")
public class ProductResultModel implements Parcelable {

    @SerializedName("product_id")
    @Expose
    private String product_id;
    @SerializedName("catid")
    @Expose
    private String catid;
    @SerializedName("subcatid")
    @Expose
    private String subcatid;
    @SerializedName("product_name")
    @Expose
    private String product_name;
    @SerializedName("brand_name")
    @Expose
    private String brand_name;
    @Expose
    @SerializedName("wishlist")
    private String wishlist;
    @Expose
    @SerializedName("description")
    private String description;
    /**
     * Starts null and stays null when nothing sets it. Read it through getSlider_image, which
     * replaces null with an empty list.
     */
    @SerializedName("slider_image")
    @Expose
    private ArrayList<SliderImage> slider_image = null;
    public ArrayList<SliderImage> getSlider_image() {
        // Creates and stores an empty list on first access, so the getter never returns null and
        // additions made through the returned list are kept in this object.
        if (slider_image == null) {
            slider_image = new ArrayList<>();
        }
        return slider_image;
    }

    public void setSlider_image(ArrayList<SliderImage> slider_image) {
        this.slider_image = slider_image;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getWishlist() {
        return wishlist;
    }

    public void setWishlist(String wishlist) {
        this.wishlist = wishlist;
    }

    public static Creator<ProductResultModel> getCREATOR() {
        return CREATOR;
    }

    public int getSelecteVariant() {
        return selecteVariant;
    }

    public void setSelecteVariant(int selecteVariant) {
        this.selecteVariant = selecteVariant;
    }

    /**
     * Unlike the fields around it, this one has no JSON annotation. It is set through
     * setSelecteVariant and kept across parceling with writeInt and readInt.
     */
    private int selecteVariant = 0;
    @SerializedName("variant")
    @Expose
    ArrayList<VariantListModel> variantListModel = new ArrayList<>();

    public ProductResultModel() {
    }

    /**
     * Reads back in writeToParcel order. The two lists come through createTypedArrayList with each
     * element class's CREATOR, and selecteVariant sits between the lists and the trailing wishlist
     * and description strings.
     */
    public ProductResultModel(Parcel in) {
        product_id = in.readString();
        catid = in.readString();
        subcatid = in.readString();
        product_name = in.readString();
        brand_name = in.readString();
        variantListModel = in.createTypedArrayList(VariantListModel.CREATOR);
        // Replaces the field with the parceled list, which is null if a null list was written.
        // getSlider_image then creates an empty one again.
        slider_image = in.createTypedArrayList(SliderImage.CREATOR);
        selecteVariant = in.readInt();
        wishlist = in.readString();
        description = in.readString();
    }


    /**
     * @return The product_id
     */
    public String getProduct_id() {
        return product_id;
    }

    /**
     * @param product_id The product_id
     */
    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    /**
     * @return The catid
     */
    public String getCatid() {
        return catid;
    }

    /**
     * @param catid The catid
     */
    public void setCatid(String catid) {
        this.catid = catid;
    }

    /**
     * @return The subcatid
     */
    public String getSubcatid() {
        return subcatid;
    }

    /**
     * @param subcatid The subcatid
     */
    public void setSubcatid(String subcatid) {
        this.subcatid = subcatid;
    }

    /**
     * @return The product_name
     */
    public String getProduct_name() {
        return product_name;
    }

    /**
     * @param product_name The product_name
     */
    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    /**
     * @return The brand_name
     */
    public String getBrand_name() {
        return brand_name;
    }

    /**
     * @param brand_name The brand_name
     */
    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    /**
     * @return The variantListModel
     */
    public ArrayList<VariantListModel> getVariantListModel() {
        return variantListModel;
    }

    /**
     * @param variantListModel The variantListModel
     */
    public void setVariantListModel(ArrayList<VariantListModel> variantListModel) {
        this.variantListModel = variantListModel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(product_id);
        parcel.writeString(catid);
        parcel.writeString(subcatid);
        parcel.writeString(product_name);
        parcel.writeString(brand_name);
        // writeTypedList writes each element with its own writeToParcel, so VariantListModel and
        // SliderImage must keep their own read and write orders in step.
        parcel.writeTypedList(variantListModel);
        parcel.writeTypedList(slider_image);
        parcel.writeInt(selecteVariant);
        parcel.writeString(wishlist);
        parcel.writeString(description);
    }
    public static final Creator<ProductResultModel> CREATOR = new Creator<ProductResultModel>() {
        @Override
        public ProductResultModel createFromParcel(Parcel in) {
            return new ProductResultModel(in);
        }

        @Override
        public ProductResultModel[] newArray(int size) {
            return new ProductResultModel[size];
        }
    };

}
