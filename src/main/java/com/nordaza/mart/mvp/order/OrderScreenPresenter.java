/*
 * Presenter for the order screens that turns each contract call into a form-encoded POST through a
 * Retrofit service proxy. It routes the parsed model to the matching view callback. Every request
 * follows one pattern: it subscribes on the io scheduler, delivers results on the Android main
 * thread, and sends failures to showError. The Retrofit and view come from the injected
 * constructor, and the presenter holds no other state.
 */
package com.nordaza.mart.mvp.order;

import com.nordaza.mart.MyApplication;
import com.nordaza.mart.model.cancelorder.CancelOrderModel;
import com.nordaza.mart.model.order.OrderDetailsMainModel;
import com.nordaza.mart.model.order.OrderMainModel;

import javax.inject.Inject;

import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderScreenPresenter implements OrderScreen.Presenter {


    /**
     * Its base URL resolves the relative endpoint paths declared in OrderScreenService.
     */
    public Retrofit retrofit;
    OrderScreen.View mView;

    @Inject
    public OrderScreenPresenter(Retrofit retrofit, OrderScreen.View view) {
        this.retrofit = retrofit;
        this.mView = view;
    }

    @Override
    public void getOrderList(String userid, String lngid) {

        // The HTTP work never blocks the caller, while the view callbacks run on the main thread,
        // where Android widgets may be touched.
        retrofit.create(OrderScreenService.class).getOrderList(userid,lngid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<OrderMainModel>() {
                    // Nothing is done here because the single response is already handled in
                    // onNext.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the message string reaches the view, and Throwable.getMessage can
                        // return null.
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(OrderMainModel mainModel) {
                        mView.showResponse(mainModel);
                    }
                });
    }

    /**
     * The result goes to showResponseDetails rather than showResponse, so the view can tell
     * details apart from the list.
     */
    @Override
    public void getOrderDetails(String userid, String lngid, String orderid) {

        retrofit.create(OrderScreenService.class).getOrderDetails(userid,lngid,orderid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<OrderDetailsMainModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(OrderDetailsMainModel mainModel) {
                        mView.showResponseDetails(mainModel);
                    }
                });
    }

    /**
     * Unlike the other two requests, the language id is not a parameter here; it is read from the
     * app's shared preferences.
     */
    public void cancelOrder(String userid, String orderid, String orderstatus) {
        // When no "lngId" preference has been saved, "en" is used.
        String lngId = MyApplication.getmInstance().getSharedPreferences().getString("lngId", "en");

        // The arguments follow the service signature: user, order, status, then language.
        retrofit.create(OrderScreenService.class).cancelOrder(userid,orderid,orderstatus,lngId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<CancelOrderModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(CancelOrderModel mainModel) {
                        mView.showResponseCancelOrder(mainModel);
                    }
                });
    }




    //Retrofit service
    public interface OrderScreenService {
        @FormUrlEncoded
        @POST("ordersview_api")
        Observable<OrderMainModel> getOrderList(@Field("user_id") String userid, @Field("lng_id") String lngid);
        @FormUrlEncoded
        @POST("Order_Details")
        Observable<OrderDetailsMainModel> getOrderDetails(@Field("user_id") String userid, @Field("lng_id") String lngid, @Field("order_id") String orderid);

        @FormUrlEncoded
        @POST("orderscancle_api")
        Observable<CancelOrderModel> cancelOrder(@Field("user_id") String userId, @Field("order_id") String orderId, @Field("order_status") String orderstatus, @Field("lng_id") String lngId);

    }

}
