/*
 * Shows product data on a ProductScreen.View by sending form-encoded requests through a Retrofit
 * proxy of the nested ProductScreenService interface and passing each result or error to the view.
 * Every presenter method follows the same path: create the service, subscribe on the io scheduler
 * so the network call leaves the caller's thread, observe on the Android main thread, then call
 * one view method from onNext or showError from onError. Listing methods choose between an
 * anonymous and a user-specific endpoint, depending on whether the user id is null or empty. Both
 * collaborators come in through the constructor, and the view receives every response.
 */
package com.nordaza.mart.mvp.product;

import com.nordaza.mart.MyApplication;
import com.nordaza.mart.model.addtocart.AddToCartResponseModel;
import com.nordaza.mart.model.minimumOrder.MinimumOrderDetail;
import com.nordaza.mart.model.product.ProductMainModel;
import com.nordaza.mart.model.product.slider.ProductSliderMainModel;
import com.nordaza.mart.model.wishlist.WishMainModel;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Holds no request state of its own; each call starts an independent request whose result reaches
 * the view later, so results of overlapping calls arrive in whatever order the server answers.
 */
public class ProductScreenPresenter implements ProductScreen.Presenter {
    /**
     * Receives every callback, always on the main thread, because each chain observes on
     * AndroidSchedulers.mainThread().
     */
    ProductScreen.View mView;
    /**
     * Client whose create() builds the ProductScreenService proxy; the paths in that interface are
     * relative, so they resolve against this client's base URL.
     */
    public Retrofit retrofit;

    /**
     * Both arguments come from the dependency graph and are stored as given; every request method
     * dereferences them, so neither may be null once a request is made.
     */
    @Inject
    public ProductScreenPresenter(Retrofit retrofit, ProductScreen.View mView) {
        this.retrofit = retrofit;
        this.mView = mView;
    }

    @Override
    public void getProductList(String catId, String uid, String sub_cat, String lng_id) {

        // A null or empty uid selects getProduct, which posts no user_id field; any other value
        // adds user_id. For example, uid "" with catId "3" posts only categoryID=3, subCategoryID
        // and lng_id.
        if (uid == null || uid.isEmpty()) {

            // subscribeOn(io) runs the HTTP call off the calling thread, and observeOn(mainThread)
            // brings the callbacks back so the view can update widgets directly.
            retrofit.create(ProductScreenService.class).getProduct(catId, sub_cat, lng_id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io())
                    .subscribe(new rx.Observer<ProductMainModel>() {

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // getMessage() may return null, so the view can receive null for an
                            // error that has no message.
                            mView.showError(e.getMessage());

                        }

                        @Override
                        public void onNext(final ProductMainModel model) {
                            // Each model goes to showResponse, the same callback used by the
                            // popular, new, search and details requests, so nothing in the call
                            // tells the view which request produced it.
                            mView.showResponse(model);
                        }
                    });
        } else {

            // Same endpoint and fields as the anonymous branch, plus user_id.
            retrofit.create(ProductScreenService.class).getProductWithUid(catId, uid, sub_cat, lng_id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io())
                    .subscribe(new rx.Observer<ProductMainModel>() {

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.showError(e.getMessage());

                        }

                        @Override
                        public void onNext(final ProductMainModel model) {
                            mView.showResponse(model);
                        }
                    });
        }

    }

    @Override
    public void getPopulerProductList(String uid, String lng_id) {
        // Same null-or-empty rule as getProductList, against toppopular_api, which posts only the
        // language and, when present, the user.
        if (uid == null || uid.isEmpty()) {
            retrofit.create(ProductScreenService.class).getPopUlerProduct(lng_id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io())
                    .subscribe(new rx.Observer<ProductMainModel>() {

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.showError(e.getMessage());

                        }

                        @Override
                        public void onNext(final ProductMainModel model) {
                            mView.showResponse(model);
                        }
                    });
        } else {

            // Non-empty uid: adds user_id to the toppopular_api form.
            retrofit.create(ProductScreenService.class).getPopulerProductWithUid(uid, lng_id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io())
                    .subscribe(new rx.Observer<ProductMainModel>() {

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.showError(e.getMessage());

                        }

                        @Override
                        public void onNext(final ProductMainModel model) {
                            mView.showResponse(model);
                        }
                    });
        }
    }

    @Override
    public void getProductSliderImg(String productId) {
        // Not split by user and sends no language field; only productid is posted, and the result
        // goes to showResponseProductSliderlist instead of showResponse.
        retrofit.create(ProductScreenService.class).getProductSliderImg(productId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io())
                .subscribe(new rx.Observer<ProductSliderMainModel>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError(e.getMessage());

                    }

                    @Override
                    public void onNext(final ProductSliderMainModel model) {
                        mView.showResponseProductSliderlist(model);
                    }
                });
    }


    @Override
    public void getWhatsNewProductList(String uid, String lng_id) {
        // Posts to product_api like getProductList but without categoryID or subCategoryID, so the
        // request carries only the language and the optional user.
        if (uid == null || uid.isEmpty()) {

            retrofit.create(ProductScreenService.class).getNewProduct(lng_id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io())
                    .subscribe(new rx.Observer<ProductMainModel>() {

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.showError(e.getMessage());

                        }

                        @Override
                        public void onNext(final ProductMainModel model) {
                            mView.showResponse(model);
                        }
                    });
        } else {
            // Non-empty uid: the same product_api call with user_id added.
            retrofit.create(ProductScreenService.class).getNewProductWithUid(uid, lng_id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io())
                    .subscribe(new rx.Observer<ProductMainModel>() {

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.showError(e.getMessage());

                        }

                        @Override
                        public void onNext(final ProductMainModel model) {
                            mView.showResponse(model);
                        }
                    });
        }
    }

    @Override
    public void getSearchProductList(String uid, String product_name, String lng_id) {
        // The search text is passed through unchanged; this method does not check it for null or
        // empty.
        if (uid == null || uid.isEmpty()) {
            retrofit.create(ProductScreenService.class).getSearchProduct(product_name, lng_id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io())
                    .subscribe(new rx.Observer<ProductMainModel>() {

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.showError(e.getMessage());

                        }

                        @Override
                        public void onNext(final ProductMainModel model) {
                            mView.showResponse(model);
                        }
                    });
        } else {
            // Note the argument order: product_name comes first and uid second, matching the
            // interface method's parameters.
            retrofit.create(ProductScreenService.class).getSearchProductWithUid(product_name, uid, lng_id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io())
                    .subscribe(new rx.Observer<ProductMainModel>() {

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.showError(e.getMessage());

                        }

                        @Override
                        public void onNext(final ProductMainModel model) {
                            mView.showResponse(model);
                        }
                    });
        }
    }

    @Override
    public void getWishList(String user_id, String lng_id) {
        // No anonymous branch: user_id is always posted, and the list arrives as a
        // ProductMainModel delivered to showWishlistResponse.
        retrofit.create(ProductScreenService.class).getWishlist(user_id, lng_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io())
                .subscribe(new rx.Observer<ProductMainModel>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError(e.getMessage());

                    }

                    @Override
                    public void onNext(final ProductMainModel model) {
                        mView.showWishlistResponse(model);
                    }
                });
    }

    @Override
    public void addToCart(String productId, String qty, String userId, String variant_id) {
        // The language comes from the stored lngId preference rather than a parameter and defaults
        // to "en" when none has been saved; addToWishlist and deleteWishlist use the same lookup.
        String lng_id = MyApplication.getmInstance().getSharedPreferences().getString("lngId", "en");

        // Quantity and variant are sent as strings exactly as given, so any number formatting is
        // up to the caller.
        retrofit.create(ProductScreenService.class).addTocart(productId, qty, userId, variant_id, lng_id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io())
                .subscribe(new rx.Observer<AddToCartResponseModel>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError(e.getMessage());

                    }

                    @Override
                    public void onNext(final AddToCartResponseModel model) {
                        mView.showResponseAddToCart(model);
                    }
                });
    }

    @Override
    public void addToWishlist(String productId, String userId) {
        String lng_id = MyApplication.getmInstance().getSharedPreferences().getString("lngId", "en");

        // This endpoint takes the product under the key productid, while the delete and cart
        // endpoints use product_id.
        retrofit.create(ProductScreenService.class).addToWishlist(productId, userId, lng_id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io())
                .subscribe(new rx.Observer<WishMainModel>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError(e.getMessage());

                    }

                    @Override
                    public void onNext(final WishMainModel model) {
                        mView.showResponseAddToWishlist(model);
                    }
                });
    }


    @Override
    public void deleteWishlist(String productId, String userId) {
        String lng_id = MyApplication.getmInstance().getSharedPreferences().getString("lngId", "en");

        // Deletion reports through showResponseDeleteWishlist, a separate callback from the add
        // result, although both carry a WishMainModel.
        retrofit.create(ProductScreenService.class).deleteWishlistItem(productId, userId, lng_id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io())
                .subscribe(new rx.Observer<WishMainModel>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError(e.getMessage());

                    }

                    @Override
                    public void onNext(final WishMainModel model) {
                        mView.showResponseDeleteWishlist(model);
                    }
                });
    }

    @Override
    public void getProductDetails(String productId, String userId, String lng_id) {
        // Posts userId as given, with no null-or-empty branch unlike the listing methods; the
        // details arrive through the shared showResponse callback.
        retrofit.create(ProductScreenService.class).getProductDetails(productId, userId, lng_id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io())
                .subscribe(new rx.Observer<ProductMainModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError(e.getMessage());

                    }

                    @Override
                    public void onNext(final ProductMainModel model) {
                        mView.showResponse(model);

                    }
                });
    }


    public interface ProductScreenService {
        @FormUrlEncoded
        @POST("product_api")
        rx.Observable<ProductMainModel> getProduct(@Field("categoryID") String catId, @Field("subCategoryID") String sub_cat, @Field("lng_id") String lng_id);

        @FormUrlEncoded
        @POST("product_api")
        rx.Observable<ProductMainModel> getProductWithUid(@Field("categoryID") String catId, @Field("user_id") String uid, @Field("subCategoryID") String sub_cat, @Field("lng_id") String lng_id);

        @FormUrlEncoded
        @POST("toppopular_api")
        rx.Observable<ProductMainModel> getPopUlerProduct(@Field("lng_id") String lng_id);

        @FormUrlEncoded
        @POST("toppopular_api")
        rx.Observable<ProductMainModel> getPopulerProductWithUid(@Field("user_id") String uid, @Field("lng_id") String lng_id);

        @FormUrlEncoded
        @POST("productSlider_api")
        rx.Observable<ProductSliderMainModel> getProductSliderImg(@Field("productid") String productId);

        /**
         * Shares product_api with getProduct; only the set of posted fields differs.
         */
        @FormUrlEncoded
        @POST("product_api")
        rx.Observable<ProductMainModel> getNewProduct(@Field("lng_id") String lng_id);

        @FormUrlEncoded
        @POST("product_api")
        rx.Observable<ProductMainModel> getNewProductWithUid(@Field("user_id") String uid, @Field("lng_id") String lng_id);


        @FormUrlEncoded
        @POST("search_api")
        rx.Observable<ProductMainModel> getSearchProduct(@Field("product_name") String prodName, @Field("lng_id") String lng_id);

        @FormUrlEncoded
        @POST("search_api")
        rx.Observable<ProductMainModel> getSearchProductWithUid(@Field("product_name") String prodName, @Field("user_id") String uid, @Field("lng_id") String lng_id);

        @FormUrlEncoded
        @POST("wishlistview_api")
        rx.Observable<ProductMainModel> getWishlist(@Field("user_id") String user_id, @Field("lng_id") String lng_id);


        @FormUrlEncoded
        @POST("cart_api")
        rx.Observable<AddToCartResponseModel> addTocart(@Field("product_id") String item_id, @Field("qty") String qty, @Field("user_id") String uid, @Field("variant_id") String variant_id, @Field("lng_id") String lng_id);

        @FormUrlEncoded
        @POST("wishlist_api")
        rx.Observable<WishMainModel> addToWishlist(@Field("productid") String productId, @Field("user_id") String userId, @Field("lng_id") String lng_id);

        @FormUrlEncoded
        @POST("wishlistdelete_api")
        rx.Observable<WishMainModel> deleteWishlistItem(@Field("product_id") String productid, @Field("user_id") String userId, @Field("lng_id") String lng_id);

        /**
         * A GET with no body, so it has no form annotation; it returns a bare list of
         * MinimumOrderDetail rather than a wrapper model.
         */
        @GET("minimum_order_amount")
        rx.Observable<List<MinimumOrderDetail>> getMinimumOrderAmount();

        /**
         * The path is case-sensitive as written, unlike the lowercase paths above.
         */
        @FormUrlEncoded
        @POST("ProductDetails")
        rx.Observable<ProductMainModel> getProductDetails(@Field("product_id") String productId, @Field("user_id") String uid, @Field("lng_id") String lng_id);
    }

}
