package com.nordaza.mart.mvp.notification;

import com.nordaza.mart.model.notification.NotificationMainModel;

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
 * Loads the notification list for a user and language and passes the result or error to the view.
 */
public class NotificationScreenPresenter implements NotificationScreen.Presenter {


    public Retrofit retrofit;
    NotificationScreen.View mView;

    @Inject
    public NotificationScreenPresenter(Retrofit retrofit, NotificationScreen.View view) {
        this.retrofit = retrofit;
        this.mView = view;
    }

    public void getNotificationList(String userid, String lngid) {

        // A new service proxy is built from the shared Retrofit on every call.
        // The request runs on the io scheduler and results are delivered on the main thread, so
        // the view may touch UI directly.
        retrofit.create(NotificationScreenService.class).getNotificationList(userid,lngid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<NotificationMainModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The message can be null for some throwables; the view receives it as is.
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(NotificationMainModel mainModel) {
                        // A single response body is expected per request, so this is the only
                        // success callback that reaches the view.
                        mView.showResponse(mainModel);
                    }
                });
    }


    //Retrofit service
    public interface NotificationScreenService {
        @FormUrlEncoded
        @POST("notification_api")
        Observable<NotificationMainModel> getNotificationList(@Field("user_id") String userid, @Field("lng_id") String lngid);

    }

}
