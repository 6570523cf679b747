/*
 * Posts a search query and a language id as a form-encoded request, and passes the single parsed
 * result, or the error message, to the view. Requests run on the IO scheduler, and the callbacks
 * are delivered on the Android main thread.
 */
package com.nordaza.mart.mvp.search;

import com.nordaza.mart.model.search.SearchMainModel;

import javax.inject.Inject;

import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchListScreenPresenter implements SearchListPostScreen.Presenter {

    public Retrofit retrofit;
    SearchListPostScreen.View mView;

    @Inject
    public SearchListScreenPresenter(Retrofit retrofit, SearchListPostScreen.View mView) {
        this.retrofit = retrofit;
        this.mView = mView;
    }

    @Override
    public void getSearchList(String search, String lng_id) {
        // Each call creates a service proxy and starts its own request; when searches overlap,
        // each reply reaches showResponse at the time it arrives.
        retrofit.create(SearchListScreenService.class)
                .getSearchList( search, lng_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<SearchMainModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                        mView.showError(e.getMessage());

                    }

                    @Override
                    public void onNext(SearchMainModel model) {
                        mView.showResponse(model);
                    }
                });

    }


    public interface SearchListScreenService {

        /**
         * Sends search and lng_id as URL-encoded form fields to the SearchListing endpoint.
         */
        @FormUrlEncoded
        @POST("SearchListing")
        Observable<SearchMainModel> getSearchList(
                @Field("search") String search,
                @Field("lng_id") String lng_id
        );

    }

}
