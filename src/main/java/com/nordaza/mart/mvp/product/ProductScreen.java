package com.nordaza.mart.mvp.product;

import com.nordaza.mart.model.addtocart.AddToCartResponseModel;
import com.nordaza.mart.model.product.ProductMainModel;
import com.nordaza.mart.model.product.slider.ProductSliderMainModel;
import com.nordaza.mart.model.wishlist.WishMainModel;

/**
 * Contract between the product and wishlist fragments and their shared presenter.
 */
public interface ProductScreen {
    /**
     * One callback per response type, so a single view can receive list, wishlist, cart and slider
     * results.
     */
    interface View {
        void showResponse(ProductMainModel response);

        void showResponseDeleteWishlist(WishMainModel response);

        void showResponseAddToWishlist(WishMainModel response);

        void showWishlistResponse(ProductMainModel response);

        void showResponseAddToCart(AddToCartResponseModel response);

        void showResponseProductSliderlist(ProductSliderMainModel response);

        void showError(String error);
    }

    /**
     * Every argument is passed as a String, including page numbers and quantities.
     */
    interface Presenter {
        void getWhatsNewProductList(String user_id, String page);

        void getPopulerProductList(String user_id, String page);

        void getProductList(String maincategory_id, String subcategory_id, String user_id, String page);

        void getSearchProductList(String search, String user_id, String page);

        void getProductDetails(String user_id, String id, String variant_id);

        void deleteWishlist(String user_id, String product_id);

        void addToWishlist(String user_id, String product_id);

        void getWishList(String user_id, String page);

        void addToCart(String quentity, String user_id, String product_id, String variant_id);

        void getProductSliderImg(String user_id);

    }
}
