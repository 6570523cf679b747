/*
 * Drives four account flows against the backend: email login, registration, phone login with a
 * message key, and social login. Each method builds a Retrofit proxy of the nested
 * LoginScreenService, issues one form-encoded POST, and subscribes with an Observer that forwards
 * the parsed reply or the exception message to the injected view. Network work is subscribed on
 * the IO scheduler and results are observed on the Android main thread, so view callbacks can
 * touch the UI. The email, registration and social flows also read the saved language id and send
 * it as lng_id.
 */
package com.nordaza.mart.mvp.login;

import com.nordaza.mart.MyApplication;
import com.nordaza.mart.model.Register.RegisterResponsMainModel;
import com.nordaza.mart.model.login.LoginResponseModel;

import javax.inject.Inject;

import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginScreenPresenter implements LoginScreen.Presenter {

    /**
     * Comes from NetComponent through Dagger, and its base URL and converter decide where the
     * relative paths below resolve and how replies become model objects.
     */
    public Retrofit retrofit;
    /**
     * This is the view given to LoginScreenModule, and every callback below reports to it.
     */
    LoginScreen.View mView;

    @Inject
    public LoginScreenPresenter(Retrofit retrofit, LoginScreen.View mView) {
        this.retrofit = retrofit;
        this.mView = mView;
    }


    /**
     * Email and password login: success goes to showResponse and the message of any failure goes
     * to showError.
     */
    @Override
    public void doLogin(final String device_id, final String device_token, final String device_type, String email, final String password) {
        // Reads the language id saved under lngId, falls back to en when none is stored, and sends
        // it as lng_id.
        String lang= MyApplication.getmInstance().getSharedPreferences().getString("lngId","en");

        // The parameters are reordered to match the service method: email and password first, then
        // the device fields, then the language.
        retrofit.create(LoginScreenService.class)
                .doLogin(email, password, device_id, device_token, device_type, lang)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<LoginResponseModel>() {
                    // The call emits a single reply, so completion needs no extra handling.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError(e.getMessage());

                    }

                    @Override
                    public void onNext(LoginResponseModel loginResponseModel) {
                        mView.showResponse(loginResponseModel);
                    }
                });

    }


    @Override
    public void doLoginWithOtp(final String deviceId,final String deviceToken,final String deviceType, String userPhone,  String msg_key) {
        retrofit.create(LoginScreenService.class)
                .doLoginWithOtp(userPhone, msg_key)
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
                    public void onNext(LoginResponseModel loginResponseModel) {
                        mView.showResponse(loginResponseModel);
                    }
                });

    }


    @Override
    public void doRegister(String fName, String psw, String deviceToken, String email, String number, String device_type, String device_id, String lName, String refCode, String msgKey) {
        String lang= MyApplication.getmInstance().getSharedPreferences().getString("lngId","en");

        // Sends the email, first name, password, last name, device token, phone, device id, device
        // type, language, referral code and message key to signup, in that order.
        retrofit.create(LoginScreenService.class)
                .doRegister(email, fName, psw,  lName,deviceToken, number, device_id, device_type,lang, refCode, msgKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<RegisterResponsMainModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError(e.getMessage());

                    }

                    @Override
                    public void onNext(RegisterResponsMainModel registerResponsMainModel) {
                        // Registration replies use their own callback because they carry
                        // RegisterResponsMainModel rather than LoginResponseModel.
                        mView.showResponseRegister(registerResponsMainModel);

                    }


                });

    }

    @Override
    public void doSocialLogin(String name, String deviceToken, String email, String device_type, String device_id, String social_id) {

        // Does the same lngId lookup as doLogin, with en as the default.
        String lang= MyApplication.getmInstance().getSharedPreferences().getString("lngId","en");
        retrofit.create(LoginScreenService.class)
                .doSocialLogin(email, name, deviceToken, device_id, device_type, social_id, lang)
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
                    public void onNext(LoginResponseModel loginResponseModel) {
                        mView.showResponse(loginResponseModel);
                    }
                });

    }

    public interface LoginScreenService {

        @FormUrlEncoded
        @POST("login_api")
        Observable<LoginResponseModel> doLogin(@Field("email") String email,
                                               @Field("password") String password,
                                               @Field("device_id") String deviceId,
                                               @Field("device_token") String deviceToken,
                                               @Field("device_type") String deviceType,
                                               @Field("lng_id") String lngId);

        /**
         * Takes eleven fields, all Strings, so the Java parameter order must match the call in
         * doRegister exactly.
         */
        @FormUrlEncoded
        @POST("signup")
        Observable<RegisterResponsMainModel> doRegister(@Field("email") String email,
                                                        @Field("firstname") String firstname,
                                                        @Field("password") String password,
                                                        @Field("lastname") String lastname,
                                                        @Field("device_token") String deviceToken,
                                                        @Field("phoneno") String phonno,
                                                        @Field("device_id") String device_id,
                                                        @Field("device_type") String deviceType,
                                                        @Field("lng_id") String lngId,
                                                        @Field("referral_code") String referral_code,
                                                        @Field("msg_key") String msg_key
        );

        @FormUrlEncoded
        @POST("social_login")
        Observable<LoginResponseModel> doSocialLogin(@Field("email") String email,
                                                     @Field("username") String username,
                                                     @Field("device_token") String device_token,
                                                     @Field("device_id") String device_id,
                                                     @Field("device_type") String device_type,
                                                     @Field("social_id") String social_id,
                                                     @Field("lng_id") String lngId
        );

        /**
         * Posts two fields, user_phone and msg_key, to UserLogin.
         */
        @FormUrlEncoded
        @POST("UserLogin")
        Observable<LoginResponseModel> doLoginWithOtp(@Field("user_phone") String countryCode_phoneno,
                                                      @Field("msg_key") String otpKey);
    }
}
