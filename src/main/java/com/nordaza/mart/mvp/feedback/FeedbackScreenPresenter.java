/*
 * Submits a user's feedback to the backend as a form-encoded POST and hands the parsed reply or
 * the failure to the view. The request runs on the IO scheduler and the view callbacks run on the
 * Android main thread, so the view may update widgets directly.
 */
package com.nordaza.mart.mvp.feedback;

import com.nordaza.mart.model.feedback.FeedbackModel;

import javax.inject.Inject;

import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FeedbackScreenPresenter implements FeedbackScreen.Presenter {

    public Retrofit retrofit;
    FeedbackScreen.View mView;

    @Inject
    public FeedbackScreenPresenter(Retrofit retrofit, FeedbackScreen.View mView) {
        this.retrofit = retrofit;
        this.mView = mView;
    }

    @Override
    public void feedBack(String feedBackTyoe, String msg, String userId) {

        // A fresh service proxy is built per call, and the arguments are reordered because
        // doFeedback takes the user id first.
        retrofit.create(FeedbackScreenService.class)
                .doFeedback(userId, feedBackTyoe, msg)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<FeedbackModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Passes only the exception text, which can be null for some exceptions.
                        mView.showError(e.getMessage());

                    }

                    @Override
                    public void onNext(FeedbackModel msgModel) {
                        mView.showResponse(msgModel);
                    }
                });

    }

    /**
     * Maps to a POST on the relative path feedback_api with the form keys user_id, feedback_type
     * and msg.
     */
    public interface FeedbackScreenService {
        @FormUrlEncoded
        @POST("feedback_api")
        Observable<FeedbackModel> doFeedback(@Field("user_id") String userId, @Field("feedback_type") String feedbackType,
                                             @Field("msg") String msg);
    }
}
