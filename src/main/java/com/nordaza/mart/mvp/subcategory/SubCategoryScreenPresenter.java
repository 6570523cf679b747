/*
 * Fetches the subcategory list for one category and language by posting a form request through a
 * service that Retrofit builds, then passes the parsed model or the failure message to the view.
 * The request runs on the io scheduler and callbacks arrive on the Android main thread, so view
 * methods may touch the UI. Each call builds a new service proxy and a new subscription.
 */
package com.nordaza.mart.mvp.subcategory;

import com.nordaza.mart.model.subcategory.SubCategoryMainModel;

import javax.inject.Inject;

import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SubCategoryScreenPresenter implements SubCategoryScreen.Presenter {
    public Retrofit retrofit;
    SubCategoryScreen.View mView;

    @Inject
    public SubCategoryScreenPresenter(Retrofit retrofit, SubCategoryScreen.View mView) {
        this.retrofit = retrofit;
        this.mView = mView;

    }


    /**
     * Posts the form fields categroy_id and lng_id to the relative path subcategroy, and the reply
     * body is converted into SubCategoryMainModel.
     */
    public interface SubCategoryScreenService {

        @FormUrlEncoded
        @POST("subcategroy")
        Observable<SubCategoryMainModel> getSubcategory(@Field("categroy_id") String categoryId, @Field("lng_id") String lng_id);
    }

    @Override
    public void getSubcategoryList(String categoryId, String languageId) {
        retrofit.create(SubCategoryScreenService.class)
                .getSubcategory(categoryId, languageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<SubCategoryMainModel>() {

                    @Override
                    public void onError(Throwable e) {
                        // Only the throwable's message is passed on, and that message can be null.
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(SubCategoryMainModel subCategoryMainModel) {
                        mView.showResponse(subCategoryMainModel);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }
}
