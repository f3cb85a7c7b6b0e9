/*
 * Turns incoming Firebase data messages into stored notifications and shows them as system
 * notifications. The message's "json" data entry is parsed by Gson into a NotificationItem and
 * saved to the local database. A local "fnotification" broadcast then tells the app, and for the
 * two supported types the notification is displayed with an image loaded from its URL. Tapping it
 * opens MainActivity with extras that identify the content to show.
 */
package com.app.poemify.model;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.app.poemify.R;
import com.app.poemify.main.MainActivity;
import com.app.poemify.shortcuts.S;
import com.app.poemify.utils.Database;
import com.app.poemify.utils.Print;
import com.app.poemify.utils.Utils;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

public class NotificationItem
{
    /**
     * These fields are filled only by Gson in getFromJson, so their names must match the keys in
     * the notification JSON.
     */
    private String notificationID;
    private String userID;
    private String title, body;
    private int type;
    private String imageURL;
    private String dateAdded;
    private int isOpened;
    private String extra;
    private String contentID;
    private int contentType;

    /**
     * Type codes carried in the JSON's type field; any other value is stored but never shown on
     * screen.
     */
    private static final int NOTIFICATION_TYPE_POST_LIKE = 0;
    private static final int NOTIFICATION_TYPE_POET_BIO = 1;

    public static void onNotificationReceived(Context context, RemoteMessage remoteMessage)
    {
        Print.e("onNotificationReceived from: " + remoteMessage.getFrom());

        // Messages with no data payload are ignored, as are data messages with no "json" entry.
        if (remoteMessage.getData().isEmpty())
            return;

        Print.e("Message data payload: " + remoteMessage.getData());
        String json = remoteMessage.getData().get("json");

        if (json == null)
            return;

        notificationHandler(context, NotificationItem.getFromJson(json));
    }

    private static void notificationHandler(Context context, NotificationItem item)
    {
        // A null item means the JSON failed to parse, so nothing is stored or shown.
        if (item == null)
            return;

        //add notification to local storage
        Database.getInstance().addNotification(item);

        // The broadcast is sent after the insert, so any screen listening for "fnotification"
        // finds the new row when it refreshes.
        Intent mainIntent = new Intent("fnotification");
        LocalBroadcastManager.getInstance(context).sendBroadcast(mainIntent);

        //show notification on screen
        showScreenNotification(context, item);
    }

    private  static void showScreenNotification(Context context, NotificationItem item)
    {
        Print.e("showScreenNotification. Type: " + item.type);
        // The current time, cast to int, serves as both the notification ID and the PendingIntent
        // request code, so each notification keeps its own entry and extras.
        int notificationID = (int) Utils.getTime();
        String title = item.getTitle();
        String body = item.getBody();
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("activity_opened_from_notification", true);

        //add content id to intent, used when opened from notification
        if (item.getType() == NOTIFICATION_TYPE_POST_LIKE)
            intent.putExtra("notification_post_id", item.getExtra());
        else if (item.getType() == NOTIFICATION_TYPE_POET_BIO)
            intent.putExtra("notification_poet_id", item.getContentID());

        // The extras are set before this check, but the intent is only used when the type is
        // supported.
        if (!canShowNotification(item.getType()))
            return;

        String imageURL = item.getImageURL();

        // The notification is built in the image callback, and a null bitmap falls back to the app
        // logo in showNotification.
        Utils.getBitmapFromURL(imageURL, (bitmap) ->
        {
            showNotification(context, title, body, intent, bitmap, notificationID);
        });

    }

    public static void showNotification(Context context, String title, String body, Intent intent, Bitmap image, int notificationID)
    {
        if (image == null) {
            //use default image if receives null image
            image = Utils.getBitmap(S.d(context, R.drawable.robot_logo_trans));
        }

        // From API level S, a PendingIntent must declare its mutability, so FLAG_MUTABLE is used
        // there; older versions use FLAG_ONE_SHOT, so the intent fires once.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationID, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_ONE_SHOT);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "channel_name")
                .setSmallIcon(R.drawable.ntf_small_1)
                .setLargeIcon(image)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from API 26, and re-creating "channel_name" with the same ID does
        // not duplicate it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("channel_name", "Channel Name", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }

        notificationManager.notify(notificationID, notificationBuilder.build());
        Log.d("showNotification", "showNotification: " + notificationID);
    }

    public String getNotificationID() {
        return notificationID;
    }

    public String getUserID() {
        return userID;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public int getType() {
        return type;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getDateAdded() {
        return dateAdded;
    }

    public int getIsOpened() {
        return isOpened;
    }

    public String getExtra() {
        return extra;
    }

    public String getContentID() {
        return contentID;
    }

    public int getContentType() {
        return contentType;
    }

    public static NotificationItem getFromJson(String json) {
        try {
            JsonParser parser = new JsonParser();
            JsonElement parsed = parser.parse(json);

            return new Gson().fromJson(parsed, NotificationItem.class);
        } catch (JsonSyntaxException e)
        {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean canShowNotification(int type)
    {
        // Only the two known type codes pass. For example, type 2 is stored and broadcast but not
        // displayed.
        switch (type)
        {
            case NOTIFICATION_TYPE_POST_LIKE:
            case NOTIFICATION_TYPE_POET_BIO:
                return true;

            default:
                return false;
        }
    }
}
