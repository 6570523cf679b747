/*
 * Fetches a user's saved addresses from the server and passes the parsed reply or an error message
 * to the view. getAddress reads the stored language code and sends a form-encoded POST through
 * Retrofit. The request runs on the I/O scheduler and its results arrive on the Android main
 * thread, so the view's callbacks can touch the UI directly.
 */
package com.nordaza.mart.mvp.address.list;

import com.nordaza.mart.MyApplication;
import com.nordaza.mart.model.addressBook.list.ListAddressMainModel;

import javax.inject.Inject;

import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ListAddressScreenPresenter implements ListAddressScreen.Presenter {
    public  Retrofit retrofit;
    ListAddressScreen.View mView;
    // ------------------------------------------------------------------------------------------//
// W E B P A N E L
    public interface ListAddressScreenService {
        @FormUrlEncoded
        @POST("addressview_api")
        Observable<ListAddressMainModel> listAddress(@Field("user_id") String user_id,
                                                     @Field("lng_id") String lng_id);
    }

    @Inject
    public ListAddressScreenPresenter(Retrofit retrofit, ListAddressScreen.View mView) {
        this.retrofit = retrofit;
        this.mView = mView;
    }

    @Override
    public void getAddress(String userId) {
        // Falls back to "en" when no language has been saved under the lngId key.
        String lngId = MyApplication.getmInstance().getSharedPreferences().getString("lngId", "en");
        // A fresh service proxy is created on every call; the only state shared between calls is
        // the injected Retrofit instance and view.
        retrofit.create(ListAddressScreenService.class).listAddress(userId, lngId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<ListAddressMainModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        // Only the throwable's message reaches the view, and that message can be
                        // null.
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(ListAddressMainModel data) {
                        mView.showResponse(data);
                    }
                });
    }
}
