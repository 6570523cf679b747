/*
 * Firebase messaging service that logs each incoming data payload. Only while the stored login
 * flag is true does it post a notification built from the payload's type, message, id and
 * notification_title fields. Tapping the notification opens HomeActivity with the type and id as
 * extras. On Android O and later, the notification uses a channel with id "0" that is created on
 * every message. Older versions build the notification without a channel and set the sound
 * explicitly.
 */
package com.nordaza.mart.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.nordaza.mart.MyApplication;
import com.nordaza.mart.R;
import com.nordaza.mart.activity.HomeActivity;

import java.util.Random;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        Log.d("MyFirebaseMessage", remoteMessage.getData().toString());
        // The flag defaults to false, so messages are only logged, never shown, when no login has
        // been stored.
        if (MyApplication.getmInstance().getSharedPreferences().getBoolean(getString(R.string.preferances_islogin), false)) {
            notificationForOrders(remoteMessage);
        }
    }

    private void notificationForOrders(RemoteMessage remoteMessage) {
        // Any key missing from the payload comes back as null and is passed unchanged into the
        // extras and the notification text.
        String Ntype = remoteMessage.getData().get("type");
        String message = remoteMessage.getData().get("message");
        String id = remoteMessage.getData().get("id");
        String title = remoteMessage.getData().get("notification_title");
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra(getString(R.string.bdl_not_type), Ntype);
        intent.putExtra(getString(R.string.bdl_order_id), id);
        // With CLEAR_TOP and SINGLE_TOP, an existing HomeActivity has the activities above it
        // cleared and, if it is on top, receives the intent through onNewIntent instead of being
        // recreated.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // A value from 0 to 999 serves as both the notification id and the PendingIntent request
        // code. Notifications posted with different draws sit side by side, while a repeated draw
        // replaces the earlier notification.
        int notificationId = new Random().nextInt(1000);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel takes its user-visible name from the message type. Creating it again
            // with the same id updates the name and description, but the channel keeps the
            // importance it was first given.
            NotificationChannel notificationChannel = new NotificationChannel("0", Ntype, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription(title);
            notificationChannel.enableVibration(true);
            notificationManager.createNotificationChannel(notificationChannel);
            // The builder's channel id must match the "0" used when creating the channel, or the
            // notification has no channel to post to.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "0");
            // FLAG_ONE_SHOT lets the pending intent be sent only once.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_ONE_SHOT);
            builder.setContentTitle(title)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setContentText(message)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setColor(ContextCompat.getColor(this, R.color.trans))
                    .setAutoCancel(true)
                    .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                    .setContentIntent(pendingIntent);
            Notification notification = builder.build();

            notificationManager.notify(notificationId, notification);
        } else {
            PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_ONE_SHOT);
            // This branch sets only the default notification sound, whereas the O branch asks for
            // all defaults, including vibration and lights.
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                    .setContentTitle(title)
                    .setContentText(message).setAutoCancel(true)
                    .setColor(ContextCompat.getColor(this, R.color.trans))
                    .setSound(defaultSoundUri)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                    .setContentIntent(pendingIntent);
            notificationManager.notify(notificationId, notificationBuilder.build());
        }
    }
}
