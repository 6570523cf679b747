/*
 * Contract between the product, wishlist and cart screens and their presenter. The presenter takes
 * ids, names and quantities as strings. It answers through View with one callback for each kind of
 * response, or with showError.
 */
package com.nordaza.mart.mvp.product;

import com.nordaza.mart.model.addtocart.AddToCartResponseModel;
import com.nordaza.mart.model.product.ProductMainModel;
import com.nordaza.mart.model.product.slider.ProductSliderMainModel;
import com.nordaza.mart.model.wishlist.WishMainModel;

public interface ProductScreen {
    interface View {
        void showResponse(ProductMainModel response);

        /**
         * Deleting from and adding to the wishlist both return a WishMainModel but arrive through
         * separate callbacks.
         */
        void showResponseDeleteWishlist(WishMainModel response);

        void showResponseAddToWishlist(WishMainModel response);

        /**
         * The wishlist arrives as a ProductMainModel; within View, WishMainModel is used only for
         * wishlist add and delete results.
         */
        void showWishlistResponse(ProductMainModel response);

        void showResponseAddToCart(AddToCartResponseModel response);

        void showResponseProductSliderlist(ProductSliderMainModel response);

        void showError(String error);
    }

    /**
     * Every argument is passed as a String, including language ids and quantities.
     */
    interface Presenter {
        void getWhatsNewProductList(String uid, String lng_id);

        void getPopulerProductList(String uid, String lng_id);

        void getProductList(String catId, String uid, String sub_cat, String lng_id);

        void getSearchProductList(String uid, String product_name, String lng_id);

        void getProductDetails(String productId, String userId, String lng_id);

        void deleteWishlist(String productId, String userId);

        void addToWishlist(String productId, String userId);

        void getWishList(String user_id, String lng_id);

        void addToCart(String productId, String qty, String userId, String variant_id);

        void getProductSliderImg(String productId);

    }
}
