/*
 * Runs the menu screen's two network requests with RxJava and hands the results to the view. Each
 * public method builds a MenuScreenService from the injected Retrofit and performs the HTTP call
 * on the io scheduler. The outcome is delivered on the Android main thread, so showMenuResponse,
 * showResponse and showError run where the UI may be touched. Errors reach the view only as the
 * throwable's message, which may be null.
 */
package com.nordaza.mart.mvp.Menu;

import com.nordaza.mart.model.MenuModel.MenuModel;
import com.nordaza.mart.model.Referal.Referal;

import javax.inject.Inject;

import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MenuScreenPresenter implements MenuScreen.Presenter{
    private MenuScreen.View mView;
    public Retrofit retrofit;

    @Inject
    public MenuScreenPresenter(Retrofit retrofit, MenuScreen.View view) {
        this.retrofit = retrofit;
        this.mView = view;
    }

    @Override
    public void getReferal(String userId) {
        // A new service proxy is created on every call from the shared Retrofit instance.
        retrofit.create(MenuScreenService.class).fetchReferal(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Referal>() {
                    // Completion needs no action because the single result was already passed on
                    // in onNext.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(Referal result) {
                        mView.showResponse(result);
                    }
                });
    }

    @Override
    public void getMenuList() {
        retrofit.create(MenuScreenService.class).getMenuList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<MenuModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(MenuModel result) {
                        mView.showMenuResponse(result);
                    }
                });
    }

    /**
     * Mirrors the page_api and get_referral_code endpoints of InterfaceApi but returns
     * Observables, which needs an RxJava call adapter on the injected Retrofit.
     */
    public interface MenuScreenService {

        @FormUrlEncoded
        @POST("get_referral_code")
        Observable<Referal> fetchReferal(@Field("user_id") String user_id);

        @GET("page_api")
        Observable<MenuModel> getMenuList();
    }
}
