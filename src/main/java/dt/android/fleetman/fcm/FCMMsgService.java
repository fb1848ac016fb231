/*
 * Receives Firebase Cloud Messaging data messages that carry the body and title as flat entries.
 * Only when both are non-empty does it save them as the last received push notification in the
 * user session. It then posts a PushNotificationReceived event on the default EventBus and shows a
 * system notification that opens MainActivity. Unlike AppFirebaseMessagingService, it reads no
 * nested JSON and no numeric fields.
 */
package dt.android.fleetman.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import dt.android.fleetman.R;
import dt.android.fleetman.activity.MainActivity;
import dt.android.fleetman.model.MessageEvent;
import dt.android.fleetman.model.PushMessage;
import dt.android.fleetman.utils.UserSession;
import dt.commons.enums.MessageType;
import dt.commons.utils.FCM_KEY;
import dt.commons.utils.Validate;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class FCMMsgService extends FirebaseMessagingService {

    public FCMMsgService() {
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if(remoteMessage.getData() != null){
            SharedPreferences preferences = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);

            // The session is rebuilt for every message over the private preferences file named by
            // the app_name string.
            UserSession userSession = new UserSession(preferences, new Gson(), getApplicationContext());

            PushMessage pushMessage = new PushMessage();
            pushMessage.NotificationBody = remoteMessage.getData().get(FCM_KEY.NOTIFICATION_MESSAGE_KEY);
            pushMessage.title = remoteMessage.getData().get(FCM_KEY.TITLE_KEY);

            // A message missing either entry is dropped silently, with nothing stored, posted or
            // shown; for example, a payload with a title but no body produces no notification.
            if(!Validate.isEmpty(pushMessage.NotificationBody)
                    && !Validate.isEmpty(pushMessage.title)){

                // Saving before posting lets a subscriber that reacts to the type-only event read
                // this message from the session.
                userSession.setLastReceivedPushNotification(pushMessage);

                EventBus.getDefault().post(new MessageEvent(MessageType.PushNotificationReceived));

                sendNotification(pushMessage.title, pushMessage.NotificationBody);
            }
        }
    }

    private void sendNotification( String title, String messageBody) {

        // Tapping opens MainActivity with CLEAR_TOP, removing activities above an existing
        // instance, and FLAG_ONE_SHOT lets the pending intent fire only once.
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.ic_stat_notification)
                        .setContentTitle(title)
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android 8 on, this runs for every message; a channel whose ID already exists is
            // not duplicated.
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            Objects.requireNonNull(notificationManager).createNotificationChannel(channel);
        }

        // The fixed ID 0 makes each message replace the last notification, so only the newest is
        // shown.
        Objects.requireNonNull(notificationManager).notify(0 /* ID of notification */, notificationBuilder.build());
    }
}
