/*
 * Contract between the cart screen and its presenter. The presenter loads the cart, adds items and
 * deletes entries, and reports each outcome through a matching view callback.
 */
package com.nordaza.mart.mvp.cart;

import com.nordaza.mart.model.addtocart.AddToCartResponseModel;
import com.nordaza.mart.model.cart.CartDeleteModel;
import com.nordaza.mart.model.cart.CartMainModel;

public interface CartScreen {
    interface View {
        void showResponse(CartMainModel data);

        void showError(String msg);

        void showResponseAddToCart(AddToCartResponseModel data);

        /**
         * Receives back the position given to delete, so the view can tell which row the reply
         * belongs to.
         */
        void showResponseDeleteCart(CartDeleteModel data, int position);
    }

    interface Presenter {
        void getCartList(String userId, String lngId);

        void addToCart(String productId, String userId, String varId, String qty);

        void delete(String cart_id, int position);
    }
}
