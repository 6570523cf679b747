/*
 * Posts the user's email as a form-encoded forgot-password request through a Retrofit service. The
 * reply or the error message is then handed to the injected view. The request runs on an IO
 * thread, and its results come back on the Android main thread.
 */
package com.nordaza.mart.mvp.forgot;

import com.nordaza.mart.MyApplication;
import com.nordaza.mart.model.forgot.ForgotResponseModel;

import javax.inject.Inject;

import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Sends the forgotten-password request by email and reports the result or error to the view on the
 * main thread.
 */
public class ForgotScreenPresenter implements ForgotScreen.Presenter {

    public Retrofit retrofit;
    ForgotScreen.View mView;

    @Inject
    public ForgotScreenPresenter(Retrofit retrofit, ForgotScreen.View mView) {
        this.retrofit = retrofit;
        this.mView = mView;
    }

    @Override
    public void doForgot(String email) {
        // Read afresh on each call, so a language change applies to the next request; "en" is sent
        // when no lngId is saved.
        String lang = MyApplication.getmInstance().getSharedPreferences().getString("lngId", "en");

        // Creates the service proxy on every call; subscribeOn runs the request on an IO thread
        // and observeOn delivers callbacks on the main thread.
        retrofit.create(ForgotScreenService.class)
                .doForgot(email, lang)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<ForgotResponseModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Transport failures and HTTP error statuses turned into exceptions end here;
                    // getMessage may be null and is passed on unchanged.
                    @Override
                    public void onError(Throwable e) {
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(ForgotResponseModel model) {
                        mView.showResponse(model);
                    }
                });
    }

    /**
     * Relative path forgot_password_api is resolved against the Retrofit base URL; arguments map
     * positionally to the email and lng_id form fields.
     */
    public interface ForgotScreenService {
        @FormUrlEncoded
        @POST("forgot_password_api")
        Observable<ForgotResponseModel> doForgot(@Field("email") String email,
                                                 @Field("lng_id") String lngId);
    }
}
