/*
 * Drives the cart screen's server calls: listing the cart, adding a product and deleting an entry.
 * Each method builds a Retrofit proxy for the form-encoded endpoints below and runs the request on
 * the I/O scheduler. Results are delivered on the Android main thread, and each method forwards
 * either the parsed reply to its own view callback or the error message to showError. The methods
 * share only the injected Retrofit instance and view, and each request is independent of the
 * others.
 */
package com.nordaza.mart.mvp.cart;

import com.nordaza.mart.model.addtocart.AddToCartResponseModel;
import com.nordaza.mart.model.cart.CartDeleteModel;
import com.nordaza.mart.model.cart.CartMainModel;

import javax.inject.Inject;

import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CartScreenPresenter implements CartScreen.Presenter {
    public  Retrofit retrofit;
    CartScreen.View mView;
    // ------------------------------------------------------------------------------------------//
// W E B P A N E L
    public interface CartScreenService {
        @FormUrlEncoded
        @POST("cartview_api")
        Observable<CartMainModel> getCartList(@Field("user_id") String user_id,
                                              @Field("lng_id") String lng_id);

        @FormUrlEncoded
        @POST("cart_api")
        Observable<AddToCartResponseModel> addTocart(@Field("product_id") String prodId,
                                                     @Field("user_id") String userId,
                                                     @Field("variant_id") String varId,
                                                     @Field("qty") String qty);

        @FormUrlEncoded
        @POST("cartdelete_api")
        Observable<CartDeleteModel> deleteCart(@Field("cart_id") String cart_id);
    }

    @Inject
    public CartScreenPresenter(Retrofit retrofit, CartScreen.View mView) {
        this.retrofit = retrofit;
        this.mView = mView;
    }

    @Override
    public void getCartList(String userId, String lngId) {
        retrofit.create(CartScreenService.class).getCartList(userId, lngId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<CartMainModel>() {
                    // Completion does nothing; the view hears only about the reply or an error.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        // Errors from all three requests go to the same showError callback, so the
                        // view cannot tell which call failed.
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(CartMainModel data) {
                        mView.showResponse(data);
                    }
                });
    }

    @Override
    public void addToCart(String productId, String userId, String varId, String qty) {
        // The quantity is passed through unchanged as a string; nothing parses or range-checks it
        // before it is sent.
        retrofit.create(CartScreenService.class).addTocart(productId, userId, varId, qty)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<AddToCartResponseModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(AddToCartResponseModel data) {
                        // Add-to-cart replies get their own callback, so the view can tell them
                        // apart from cart listings.
                        mView.showResponseAddToCart(data);
                    }
                });
    }

    @Override
    public void delete(String cart_id, int position) {
        retrofit.create(CartScreenService.class).deleteCart(cart_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<CartDeleteModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        // A failed delete reports only the message; the position is not passed
                        // along in this case.
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(CartDeleteModel data) {
                        // Returns the caller's position unchanged, e.g. delete("c7", 3) ends with
                        // showResponseDeleteCart(reply, 3).
                        mView.showResponseDeleteCart(data, position);
                    }
                });
    }
}
