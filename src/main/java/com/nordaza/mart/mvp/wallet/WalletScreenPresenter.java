/*
 * Adds an amount to a user's wallet by posting five form fields through a service that Retrofit
 * builds, then reports the AddAmount reply or the failure message to the view. Work is done on the
 * io scheduler and results arrive on the Android main thread, so the view may update the UI
 * directly. Each call creates a new service proxy and a new subscription.
 */
package com.nordaza.mart.mvp.wallet;

import com.nordaza.mart.model.WalletModel.AddAmount;
import com.nordaza.mart.model.WalletModel.WalletModel;

import javax.inject.Inject;

import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WalletScreenPresenter implements WalletScreen.Presenter {

    public Retrofit retrofit;

    private WalletScreen.View mView;

    @Inject
    public WalletScreenPresenter(Retrofit retrofit, WalletScreen.View mView) {
        this.retrofit = retrofit;
        this.mView = mView;

    }

    @Override
    public void addAmount(String user_id, String tr_id, String resource_details, String amount, String tr_type) {

        // The arguments are passed positionally, so their order must match the service method:
        // user, transaction, resource details, amount, type.
        retrofit.create(WalletScreenService.class)
                .addAmountInWallet(user_id,tr_id,resource_details,amount,tr_type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<AddAmount>() {

                    @Override
                    public void onError(Throwable e) {
                        // The view gets only the throwable's message, which can be null.
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(AddAmount addAmount) {
                        mView.showResponse(addAmount);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });

    }

    public interface WalletScreenService {

        @FormUrlEncoded
        @POST("add_wallet_amount")
        Observable<AddAmount> addAmountInWallet(@Field("user_id") String user_id, @Field("tr_id") String tr_id, @Field("resource_details") String resource_details ,@Field("amount") String amout, @Field("tr_type") String tr_type);

        @FormUrlEncoded
        @POST("get_transaction_details")
        Observable<WalletModel> getWallet(@Field("user_id") String userId);

    }
}
