/*
 * Checks that order notifications lead to that order's details screen, once through the
 * notification list in the drawer and once through a push handled by the messaging service. Both
 * first place an order straight on the shop with placeOrder, then wait for the details screen to
 * show ORDER ID for the returned id. The push test flips the stored login flag to show that a push
 * posts a notification only when logged in. It then delivers the notification's saved intent to a
 * running HomeActivity as a new intent.
 */
package com.nordaza.mart.fragment;

import static com.nordaza.mart.fragment.HomeScreenTest.hasText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.nordaza.mart.MyApplication;
import com.nordaza.mart.R;
import com.nordaza.mart.activity.HomeActivity;
import com.nordaza.mart.fcm.MyFirebaseMessagingService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

public class NotificationsTest extends SignedInBase {

    @Test
    public void orderNotificationOpensItsOrder() throws Exception {
        String orderId = placeOrder();
        HomeActivity a = openFromDrawer(R.id.notification_v);
        waitForScreen(NotificationListFragment.class);
        // The list text names the order by its id, so it must match the order just placed.
        waitFor(() -> hasText(a.getWindow().getDecorView(), "#" + orderId + " has been placed"));
        row(R.id.fragment_notification_rvNotification, 0, R.id.row_notification_tvTitle);
        ((RecyclerView) view(R.id.fragment_notification_rvNotification)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // waitFor does not move the clock, so the looper is run 300 ms for the delayed step after
        // the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitForScreen(OrderDetailsFragment.class);
        waitFor(() -> text(R.id.orderId).equals("ORDER ID : #" + orderId));
    }

    @Test
    public void pushMessageOpensItsOrderOnlyWhenLoggedIn() throws Exception {
        String orderId = placeOrder();
        // Built through a controller so a new intent can be delivered to it later.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        NotificationManager nm = (NotificationManager) home.get().getSystemService(Context.NOTIFICATION_SERVICE);
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // Type "2" with an order id; the steps below show this kind of push leads to that order's
        // details.
        RemoteMessage push = new RemoteMessage.Builder("shop").addData("type", "2").addData("id", orderId)
                .addData("message", "Your order is on its way").addData("notification_title", "Order shipped").build();
        MyApplication app = MyApplication.getmInstance();

        // Logged out: the same push must post nothing.
        app.savePreferenceDataBoolean(app.getString(R.string.preferances_islogin), false);
        service.onMessageReceived(push);
        assertEquals(0, shadowOf(nm).getAllNotifications().size());

        // Logged in: exactly one notification is posted.
        app.savePreferenceDataBoolean(app.getString(R.string.preferances_islogin), true);
        service.onMessageReceived(push);
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        assertEquals(1, posted.size());
        // The notification's PendingIntent holds the intent it would send; delivering that as a
        // new intent plays the tap.
        home.newIntent(shadowOf(posted.get(0).contentIntent).getSavedIntent());
        waitForScreen(OrderDetailsFragment.class);
        waitFor(() -> text(R.id.orderId).equals("ORDER ID : #" + orderId));
    }

    /** Logs user "1" in and places an order straight on the shop (setup, not what is under test). */
    static String placeOrder() throws Exception {
        logInWithCart("101", "1011", "2");
        // Payment method "0" is the cash method, as in OrdersTest; the shop's reply carries the
        // new order_id.
        return post("create_order", "user_id", "1", "address_id", ensureAddress(), "pyment_method", "0").getString("order_id");
    }
}
