/*
 * Notification screen contract: the presenter requests a list by user and language id, and the
 * view receives the model or an error text.
 */
package com.nordaza.mart.mvp.notification;

import com.nordaza.mart.model.notification.NotificationMainModel;

public interface NotificationScreen {


    interface View {


        void showResponse(NotificationMainModel s);

        void showError(String s);
    }

    interface Presenter {


        void getNotificationList(String userid,String lngid);
    }

}
