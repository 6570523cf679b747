package com.nordaza.mart.fragment;

import static com.nordaza.mart.fragment.HomeScreenTest.hasText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.nordaza.mart.MyApplication;
import com.nordaza.mart.R;
import com.nordaza.mart.ShopTestBase;
import com.nordaza.mart.activity.HomeActivity;
import com.nordaza.mart.fcm.MyFirebaseMessagingService;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

public class NotificationsTest extends ShopTestBase {

    @Test
    public void orderNotificationOpensItsOrder() throws Exception {
        login(true);
        String orderId = placeOrder();
        HomeActivity a = launch();
        a.findViewById(R.id.notification_v).performClick();
        View root = a.getWindow().getDecorView();
        waitFor(() -> hasText(root, "#" + orderId + " has been placed"));
        RecyclerView list = a.findViewById(R.id.fragment_notification_rvNotification);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitFor(() -> hasText(root, "ORDER ID : #" + orderId));
    }

    @Test
    public void pushMessageOpensItsOrderOnlyWhenLoggedIn() throws Exception {
        login(true);
        String orderId = placeOrder();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        NotificationManager nm = (NotificationManager) home.get().getSystemService(Context.NOTIFICATION_SERVICE);
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        RemoteMessage push = new RemoteMessage.Builder("shop").addData("type", "2").addData("id", orderId)
                .addData("message", "Your order is on its way").addData("notification_title", "Order shipped").build();

        login(false);
        service.onMessageReceived(push);
        assertEquals(0, shadowOf(nm).getAllNotifications().size());

        login(true);
        service.onMessageReceived(push);
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        assertEquals(1, posted.size());
        Intent open = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        home.newIntent(open);
        waitFor(() -> hasText(home.get().getWindow().getDecorView(), "ORDER ID : #" + orderId));
    }

    static void login(boolean in) {
        MyApplication app = MyApplication.getmInstance();
        app.savePreferenceDataString(app.getString(R.string.preferances_userID), in ? "1" : "");
        app.savePreferenceDataBoolean(app.getString(R.string.preferances_islogin), in);
    }

    /** Places an order for user 1 straight on the shop stand-in (setup, not the job under test). */
    static String placeOrder() throws Exception {
        post("cart_api", "user_id=1&variant_id=1011&qty=2");
        String address = post("Addaddress_api", "user_id=1&name=Ann&address=Main+St&phoneno=9800000001")
                .getString("address_id");
        JSONObject order = post("create_order", "user_id=1&address_id=" + address + "&pyment_method=0");
        assertEquals(order.toString(), 1, order.getInt("status"));
        return order.getString("order_id");
    }

    static JSONObject post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(SHOP.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
