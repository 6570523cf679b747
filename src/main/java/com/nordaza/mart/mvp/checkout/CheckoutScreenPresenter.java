/*
 * Runs the checkout-related network calls and reports their results to the checkout view. Each
 * public method builds a Retrofit proxy of CheckoutScreenService, posts form-encoded fields to one
 * endpoint, subscribes on the IO scheduler and observes on the Android main thread, so view
 * callbacks run on the UI thread. The presenter enforces no order between calls and shares no
 * state beyond the Retrofit instance and the view. Promo code, delivery date, slot and wallet
 * balance results go to their matching view methods; any failure goes to showError with the
 * exception message.
 */
package com.nordaza.mart.mvp.checkout;

import com.nordaza.mart.MyApplication;
import com.nordaza.mart.model.checkout.CheckoutModel;
import com.nordaza.mart.model.checkout.PromoCodeMainModel;
import com.nordaza.mart.model.checkout.UpdateWalletModel;
import com.nordaza.mart.model.checkout.WalletNewModel;
import com.nordaza.mart.model.slote.DeliveryDateResponse;
import com.nordaza.mart.model.slote.SloteMainResponseModel;

import javax.inject.Inject;

import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CheckoutScreenPresenter implements CheckoutScreen.Presenter {
    /**
     * Shared by every call; each method creates its own service proxy from it, and no proxy is
     * kept between calls.
     */
    public Retrofit retrofit;
    /**
     * Receives every callback on the main thread.
     */
    CheckoutScreen.View mView;

    @Inject
    public CheckoutScreenPresenter(Retrofit retrofit, CheckoutScreen.View view) {
        this.retrofit = retrofit;
        this.mView = view;
    }

    /**
     * Places an order by posting all eighteen fields to orders_api; the parsed CheckoutModel is
     * not forwarded to the view, so callers learn only of failures, through showError.
     */
    @Override
    public void checkout(String orderStatus, String orderMethod, String userId, String addressId,
                         String deliveryDate, String state, String country, String totalPrice,
                         String deliveryOption, String deliveryPrice, String subPrice, String lngId, String couponId,
                         String transactionId, String couponDiscount, String latitude, String logitude, String society) {
        // The lng_id field takes the value stored in shared preferences under "lngId", or "en"
        // when nothing is stored.
        String lang = MyApplication.getmInstance().getSharedPreferences().getString("lngId", "en");
        // The service takes its arguments by position, each bound to one @Field name; check every
        // value against CheckoutScreenService.checkout when editing.
        retrofit.create(CheckoutScreenService.class)
                .checkout(orderStatus, orderMethod, userId, addressId, deliveryDate, state, country, totalPrice,
                        deliveryOption, deliveryPrice, subPrice, lang, couponId, transactionId,
                        couponDiscount, latitude, logitude, society)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<CheckoutModel>() {
                    // Nothing to do on completion; the single-response call completes right after
                    // onNext.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // showError receives e.getMessage(), which is null for exceptions thrown
                        // without a message, so the view has to accept null.
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(CheckoutModel checkoutModel) {
                    }
                });
    }

    /**
     * Posts couponCode, totalPrice and userId to ApplyCoupon as coupon_code, total_amount and
     * user_id; the parsed PromoCodeMainModel goes to showResponsePromocode.
     */
    @Override
    public void promocode(String couponCode, String totalPrice, String userId) {
        retrofit.create(CheckoutScreenService.class)
                .promocode(couponCode, totalPrice, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<PromoCodeMainModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(PromoCodeMainModel promoCodeMainModel) {
                        mView.showResponsePromocode(promoCodeMainModel);
                    }
                });
    }

    /**
     * Fetches delivery time slots for one date from SlotDateTime; the date string is posted
     * unchanged as delivery_date, so its format must match what the server reads.
     */
    @Override
    public void getSlote(String deliveryDate) {
        retrofit.create(CheckoutScreenService.class)
                .getSlote(deliveryDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<SloteMainResponseModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(SloteMainResponseModel sloteMainResponseModel) {
                        mView.showResponseSlote(sloteMainResponseModel);
                    }
                });
    }

    /**
     * Fetches the delivery dates for a user from Delivery_slot_date, keyed only by user_id.
     */
    @Override
    public void getDateSlote(String userId) {
        retrofit.create(CheckoutScreenService.class)
                .getDateSlote(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<DeliveryDateResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(DeliveryDateResponse deliveryDateResponse) {
                        // Dates go to showResponseDateSlote; failures reach showError like the other calls.
                        mView.showResponseDateSlote(deliveryDateResponse);
                    }
                });
    }

    /**
     * Records a transaction at create_transaction; the arguments map in the same order to
     * tr_amount, user_id, tr_id, tr_type, tr_resource and status. The interface names them price,
     * txnId, txnType and responseBody, so, for example, the interface's responseBody becomes
     * tr_resource.
     */
    @Override
    public void createTransaction(String trAmount, String userId, String trId, String trType, String trResource, String status) {
        retrofit.create(CheckoutScreenService.class)
                .createTransaction(trAmount, userId, trId, trType, trResource, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<PromoCodeMainModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError(e.getMessage());
                    }

                    // The reply is parsed as PromoCodeMainModel, the same type as the coupon call,
                    // and is not passed on.
                    @Override
                    public void onNext(PromoCodeMainModel promoCodeMainModel) {
                    }
                });
    }

    @Override
    public void updateWallet(String userId, String price, String responseBody, String txnType, String txnId) {
        // The service takes a different order than this method's parameters: price goes first as
        // amount, then user_id, txnId as order_id, txnType as tr_type and responseBody as
        // resource_details. For example, updateWallet("7", "50", body, "credit", "T1") posts
        // amount=50, user_id=7, order_id=T1.
        retrofit.create(CheckoutScreenService.class)
                .updateWallet(price, userId, txnId, txnType, responseBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<UpdateWalletModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(UpdateWalletModel updateWalletModel) {
                    }
                });
    }

    /**
     * Looks up the user's wallet balance at get_wallet_amount and hands the WalletNewModel to
     * showWalletAmount.
     */
    @Override
    public void getWalletAmountByUserId(String userId) {
        retrofit.create(CheckoutScreenService.class)
                .getWalletNewAmount(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<WalletNewModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(WalletNewModel walletNewModel) {
                        mView.showWalletAmount(walletNewModel);
                    }
                });
    }

    public interface CheckoutScreenService {
        /**
         * The caller's logitude value lands in the longitude field.
         */
        @FormUrlEncoded
        @POST("orders_api")
        Observable<CheckoutModel> checkout(@Field("order_status") String orderStatus, @Field("pyment_method") String orderMethod,
                                           @Field("user_id") String userId, @Field("address_id") String addressId,
                                           @Field("delivery_date") String deliveryDate, @Field("state") String state, @Field("country") String country,
                                           @Field("total_price") String totalPrice, @Field("delivery_option") String deliveryOption,@Field("delivery_price") String deliveryPrice,
                                           @Field("sub_total") String subPrice, @Field("lng_id") String lngId, @Field("coupon_id") String couponId,
                                           @Field("transaction_id") String transactionId, @Field("coupon_discount") String couponDiscount,
                                           @Field("latitude") String latitude, @Field("longitude") String longitude, @Field("society") String society);

        @FormUrlEncoded
        @POST("create_transaction")
        Observable<PromoCodeMainModel> createTransaction(@Field("tr_amount") String trAmount, @Field("user_id") String userId,
                                                         @Field("tr_id") String trId, @Field("tr_type") String trType,
                                                         @Field("tr_resource") String trResource, @Field("status") String status);

        /**
         * The third argument is sent as order_id; updateWallet fills it with its txnId.
         */
        @FormUrlEncoded
        @POST("update_wallet")
        Observable<UpdateWalletModel> updateWallet(@Field("amount") String amount, @Field("user_id") String userId,
                                                   @Field("order_id") String orderId, @Field("tr_type") String trType,
                                                   @Field("resource_details") String resourceDetails);

        /**
         * total_amount receives totalPrice exactly as the caller formatted it; no rounding happens
         * here.
         */
        @FormUrlEncoded
        @POST("ApplyCoupon")
        Observable<PromoCodeMainModel> promocode(@Field("coupon_code") String couponCode, @Field("total_amount") String totalPrice, @Field("user_id") String userId);

        /**
         * Each slot endpoint takes a single field: dates are keyed by user, times by date.
         */
        @FormUrlEncoded
        @POST("Delivery_slot_date")
        Observable<DeliveryDateResponse> getDateSlote(@Field("user_id") String userId);

        @FormUrlEncoded
        @POST("SlotDateTime")
        Observable<SloteMainResponseModel> getSlote(@Field("delivery_date") String deliveryDate);

        @FormUrlEncoded
        @POST("get_wallet_amount")
        Observable<WalletNewModel> getWalletNewAmount(@Field("user_id") String userId);
    }
}
