/*
 * Receives Firebase Cloud Messaging data messages and turns each into a PushMessage. It then saves
 * that message as the last received notification in the user session, posts a
 * PushNotificationReceived event on the default EventBus and shows a system notification that
 * opens MainActivity. The private Parse reads the body from a JSON string under the "data" key,
 * while the public Parse reads flat Bundle extras. New tokens are only logged.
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
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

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

import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AppFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    public AppFirebaseMessagingService() {
        super();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Data messages. Handle the data message here.

        if(remoteMessage.getData() != null){


            // The session is rebuilt for each message over the private preferences file named by
            // the app_name string.
            SharedPreferences preferences = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
            UserSession userSession = new UserSession(preferences, new Gson(), getApplicationContext());

            PushMessage pushMessage = null;
            // A missing "data" key or malformed JSON raises JSONException, which is only printed;
            // pushMessage then stays null, and the return below drops the message without storing
            // or notifying.
            try {
                pushMessage = AppFirebaseMessagingService.Parse(remoteMessage.getData());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (pushMessage == null) {
                return;
            }
            // The message is saved before the event is posted because the event carries only its
            // type, so a subscriber reading the session then finds this message.
            userSession.setLastReceivedPushNotification(pushMessage);

            EventBus.getDefault().post(new MessageEvent(MessageType.PushNotificationReceived));

            sendNotification(pushMessage.title, pushMessage.NotificationBody);

        }

    }

    /**
     * Posts a plain title-and-text notification with no tap action or sound, and creates no
     * channel itself.
     */
    public void showNotification(String title, String message) {
        String channelId = getString(R.string.default_notification_channel_id);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setContentTitle(title)
                        .setSmallIcon(R.drawable.ic_stat_notification)
                        .setAutoCancel(true)
                        .setContentText(message)
                ;

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);

        // ID 0 is shared with sendNotification, so this replaces whatever notification either
        // method showed last.
        notificationManager.notify(0, notificationBuilder.build());
    }

    /**
     * Expects a JSON object string under "data" holding a NotificationBody field, while the title
     * comes from the outer map's FCM_KEY.TITLE_KEY entry; a "data" value of
     * {"NotificationBody":"Hi"} gives body "Hi" whatever the title.
     */
    private static PushMessage Parse( Map<String, String> data) throws JSONException {
        PushMessage pushMessage = new PushMessage();
        String json = data.get("data");
        if (json == null) {
            throw new JSONException("Missing data");
        }
        // getString throws JSONException when NotificationBody is absent, which also makes the
        // caller drop the message.
        pushMessage.NotificationBody = new JSONObject(json).getString("NotificationBody");
        pushMessage.title = data.get(FCM_KEY.TITLE_KEY);

        // Any failure, including parseInt receiving null for a missing entry, is swallowed and
        // leaves intValue at its initial value.
        try{
                    pushMessage.intValue = Integer.parseInt(data.get(FCM_KEY.INT_VALUE));
        } catch (Exception ex){
        }

        try{
            // Parsed with Integer.parseInt, so a text such as "5000000000", above int range,
            // throws and leaves longValue unchanged.
            pushMessage.longValue = Integer.parseInt(data.get(FCM_KEY.LONG_VALUE));
        } catch (Exception ex) {
        }
        pushMessage.smsandmobilenotificationforuno = data.get(FCM_KEY.SMSAndMobileNotificationForUno);

        return pushMessage;
    }
    /**
     * Builds a PushMessage from flat Bundle extras, reading the body directly under
     * FCM_KEY.NOTIFICATION_MESSAGE_KEY rather than from nested JSON; missing keys leave fields
     * null or unchanged instead of throwing.
     */
    public static PushMessage Parse(Bundle bundle){
        PushMessage pushMessage = new PushMessage();
        pushMessage.NotificationBody = bundle.getString(FCM_KEY.NOTIFICATION_MESSAGE_KEY);
        if(bundle.containsKey(FCM_KEY.TITLE_KEY)){
            pushMessage.title = bundle.getString(FCM_KEY.TITLE_KEY);
        }
        try{
            pushMessage.intValue = Integer.parseInt(bundle.getString(FCM_KEY.INT_VALUE));
        } catch (Exception ex){
        }
        try{
        pushMessage.longValue = Integer.parseInt(bundle.getString(FCM_KEY.LONG_VALUE));
        } catch (Exception ex) {
        }
        pushMessage.smsandmobilenotificationforuno = bundle.getString(FCM_KEY.SMSAndMobileNotificationForUno);
        return pushMessage;
    }

    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token: " + token);

        sendRegistrationToServer(token);
    }

    private void sendRegistrationToServer(String token) {
        // The token is not forwarded anywhere.
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private void sendNotification( String title, String messageBody) {
        // CLEAR_TOP closes activities above an existing MainActivity in the task, so a tap returns
        // to it.
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets this pending intent be sent only once.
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
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            Objects.requireNonNull(notificationManager).createNotificationChannel(channel);
        }

        // The fixed ID 0 makes each new message replace the previous notification, so only the
        // latest stays visible.
        Objects.requireNonNull(notificationManager).notify(0 /* ID of notification */, notificationBuilder.build());
    }
}
