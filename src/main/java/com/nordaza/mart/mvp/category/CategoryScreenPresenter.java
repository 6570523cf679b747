/*
 * Fetches the category slider data and hands it to the category view. getProductList normalises
 * the language id and posts it as the lng_id form field through a Retrofit service. The request
 * runs on the IO scheduler, and the model or the error message is delivered to the injected view
 * on the Android main thread.
 */
package com.nordaza.mart.mvp.category;

import com.nordaza.mart.model.category.CategoryMainModel;

import javax.inject.Inject;

import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CategoryScreenPresenter implements CategoryScreen.Presenter {
    public Retrofit retrofit;
    CategoryScreen.View mView;

    @Inject
    public CategoryScreenPresenter(Retrofit retrofit, CategoryScreen.View view) {
        this.retrofit = retrofit;
        this.mView = view;
    }

    @Override
    public void getProductList(String lngId) {
        String lang;
        // A language id of "hi" in any letter case, such as "HI", is sent as "ar"; any other
        // value, such as "en", is sent unchanged. A null lngId throws NullPointerException here,
        // before any request is made.
        if (lngId.equalsIgnoreCase("hi")){
             lang = "ar";
        }else {
             lang = lngId;
        }
        retrofit.create(CategoryScreenService.class)
                .getProduct(lang)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<CategoryMainModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(CategoryMainModel categoryMainModel) {
                        mView.showResponse(categoryMainModel);
                    }
                });
    }

    public interface CategoryScreenService {

        @FormUrlEncoded
        @POST("slider_category_api")
        Observable<CategoryMainModel> getProduct(@Field("lng_id") String lng_id);
    }
}
