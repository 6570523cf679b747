/*
 * Posts a form-encoded change-password request through a Retrofit service. The parsed reply, or
 * the error message, goes to the injected view. The request runs on an IO thread, and its results
 * are delivered on the Android main thread.
 */
package com.nordaza.mart.mvp.changepsw;

import com.nordaza.mart.MyApplication;
import com.nordaza.mart.model.changePsw.ChangePswModel;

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
 * Sends the change-password request and reports the result or error to the view on the main thread.
 */
public class ChangePswScreenPresenter implements ChangePswScreen.Presenter {

    public Retrofit retrofit;
    ChangePswScreen.View mView;

    @Inject
    public ChangePswScreenPresenter(Retrofit retrofit, ChangePswScreen.View mView) {
        this.retrofit = retrofit;
        this.mView = mView;
    }

    /**
     * The only caller (DialogFragmentChangePsw) passes (old password, new password, user id).
     */
    @Override
    public void changePassword(String oldPassword, String newPassword, String userId) {
        // Read on each call, so a language change takes effect on the next request; "en" is used
        // when no lngId is saved.
        String lang = MyApplication.getmInstance().getSharedPreferences().getString("lngId", "en");

        // Builds the service proxy on every call; subscribeOn starts the request on an IO thread
        // and observeOn moves callbacks to the main thread, where the view can be updated.
        retrofit.create(ChangePswScreenService.class)
                .changePassword(userId, oldPassword, newPassword, lang)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<ChangePswModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Network failures and HTTP error statuses turned into exceptions end here;
                    // getMessage may be null and is passed on as is.
                    @Override
                    public void onError(Throwable e) {
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(ChangePswModel model) {
                        mView.showResponse(model);
                    }
                });
    }

    /**
     * Form fields bind by position, so the call above must pass user id, old password, new
     * password, then language id in this order.
     */
    public interface ChangePswScreenService {
        @FormUrlEncoded
        @POST("change_password_api")
        Observable<ChangePswModel> changePassword(@Field("user_id") String userId,
                                                 @Field("oldpassword") String oldPassword,
                                                 @Field("newpassword") String newPassword,
                                                 @Field("lng_id") String lngId);
    }
}
