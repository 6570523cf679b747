/*
 * Sends the register form to the server and reports the outcome to the view. doRegister builds a
 * service proxy from the injected Retrofit instance and issues a form-encoded POST. The request
 * runs on the IO scheduler, and its result is handed to the view's showResponse or showError on
 * the Android main thread. Each call builds its own proxy and subscription, and nothing is kept
 * between calls.
 */
package com.nordaza.mart.mvp.Register;

import com.nordaza.mart.model.Register.RegisterResponsMainModel;

import javax.inject.Inject;

import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterScreenPresenter implements RegisterScreen.Presenter {

    /**
     * Each doRegister call runs create on this instance, so a new service proxy is built per
     * request.
     */
    public Retrofit retrofit;

    RegisterScreen.View mView;

    @Inject
    public RegisterScreenPresenter(Retrofit retrofit, RegisterScreen.View mView) {
        this.retrofit = retrofit;
        this.mView = mView;
    }


    @Override
    public void doRegister(final String username, String password, String deviceToken, String email, String phoneNo,
                           String deviceType, String deviceName, String deviceId) {
        // subscribeOn moves the HTTP call off the main thread, observeOn runs the Observer
        // callbacks on the UI thread where the view is updated, and unsubscribeOn releases the
        // subscription on the IO scheduler.
        retrofit
                .create(RegisterScreenService.class)
                .doRegister(username, password, deviceToken, email, phoneNo, deviceType, deviceName, deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<RegisterResponsMainModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure, network or parsing, reaches the view only as the
                        // throwable's message, which can be null.
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(RegisterResponsMainModel registerResponsMainModel) {
                        mView.showResponse(registerResponsMainModel);
                    }
                });
    }



    /**
     * Retrofit interface for the signup endpoint; each parameter is sent as a form field named by
     * its Field annotation, for example phoneNo goes out as phoneno.
     */
    public interface RegisterScreenService {
        @POST("signup")
        @FormUrlEncoded
        Observable<RegisterResponsMainModel> doRegister(@Field("username") String username,
                                                        @Field("password") String password,
                                                        @Field("device_token") String deviceToken,
                                                        @Field("email") String email,
                                                        @Field("phoneno") String phoneNo,
                                                        @Field("device_type") String device_type,
                                                        @Field("device_name") String device_name,
                                                        @Field("device_id") String device_id
        );
    }
}
