/*
 * Presenter that sends OTP and phone input as form-encoded POST requests through a service proxy
 * built from the injected Retrofit. Each of the three methods creates a fresh proxy and subscribes
 * once. The request runs on the IO scheduler, and its callbacks run on the Android main thread, so
 * the view can update UI directly. OTP responses go to View.showResponse. Every failure forwards
 * its message to View.showError. The login response from doLoginWithOtp is received but not passed
 * to the view.
 */
package com.nordaza.mart.mvp.otp;

import com.nordaza.mart.model.login.LoginResponseModel;
import com.nordaza.mart.model.otpverifai.OtpResponseModel;

import javax.inject.Inject;

import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OtpVerifaiScreenPresenter implements OtpVerifaiScreen.Presenter {
    /**
     * Supplied by Dagger and used on every call to build the service interface declared below.
     */
    public Retrofit retrofit;
    OtpVerifaiScreen.View mView;

    @Inject
    public OtpVerifaiScreenPresenter(Retrofit retrofit, OtpVerifaiScreen.View mView) {
        this.retrofit = retrofit;
        this.mView = mView;
    }

    @Override
    public void checkOtp(String enterotp) {
        // The Observable sends nothing until subscribe runs at the end of this chain; subscribeOn
        // keeps the network call off the main thread and observeOn moves the callbacks back onto
        // it.
        retrofit.create(OtpVerifaiScreenService.class).verifayOtp(enterotp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<OtpResponseModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Throwable.getMessage() may return null, so the view must accept a null
                        // error string.
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(OtpResponseModel otpResponseModel) {
                        mView.showResponse(otpResponseModel);

                    }
                });
    }

    @Override
    public void checkOtpNew(String otp, String deviceId,String deviceToken,String deviceType,String userId) {
        // The presenter receives (otp, deviceId, deviceToken, deviceType, userId) but the service
        // takes (otp, userId, deviceToken, deviceId, deviceType); arguments are passed by name
        // here, so reordering either list must keep this mapping intact.
        retrofit.create(OtpVerifaiScreenService.class).verifayOtpNew(otp,userId,deviceToken,deviceId,deviceType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<OtpResponseModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(OtpResponseModel otpResponseModel) {
                        mView.showResponse(otpResponseModel);

                    }
                });
    }

    @Override
    public void doLoginWithOtp(String user_phone) {
        // Posts the phone number to UserLogin; only a failure reaches the view, and a successful
        // LoginResponseModel ends in the empty onNext.
        retrofit.create(OtpVerifaiScreenService.class).doLoginWithOtp(user_phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<LoginResponseModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(LoginResponseModel model) {

                    }
                });
    }

    public interface OtpVerifaiScreenService {
        @FormUrlEncoded
        @POST("verifyOTP")
        Observable<OtpResponseModel> verifayOtp(@Field("enterotp") String enterotp);

        /**
         * This path differs only in letter case from the one above (VerifyOTP versus verifyOTP),
         * and it sends device details and the user id along with the OTP.
         */
        @FormUrlEncoded
        @POST("VerifyOTP")
        Observable<OtpResponseModel> verifayOtpNew(@Field("otp") String otp,
                                                   @Field("user_id") String userId,
                                                   @Field("device_token") String deviceToken,
                                                   @Field("device_id") String deviceId,
                                                   @Field("device_type") String deviceType);

        @FormUrlEncoded
        @POST("UserLogin")
        Observable<LoginResponseModel> doLoginWithOtp(@Field("user_phone") String user_phone);
    }
}
