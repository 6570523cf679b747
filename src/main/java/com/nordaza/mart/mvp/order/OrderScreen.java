/*
 * Order screen contract with three requests: list orders, load one order's details, and cancel an
 * order. Each request has its own success callback on the view, and all three share one error
 * callback.
 */
package com.nordaza.mart.mvp.order;

import com.nordaza.mart.model.cancelorder.CancelOrderModel;
import com.nordaza.mart.model.order.OrderDetailsMainModel;
import com.nordaza.mart.model.order.OrderMainModel;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface OrderScreen {


    interface View {


        void showResponse(OrderMainModel s);
        void showResponseDetails(OrderDetailsMainModel s);
        void showResponseCancelOrder(CancelOrderModel s);

        void showError(String s);
    }

    interface Presenter {


        void getOrderList(String userid,String lngid);
        void getOrderDetails(String userid,String lngid,String orderid);
        void cancelOrder(String userid,String orderid,String orderstatus);
    }

}
