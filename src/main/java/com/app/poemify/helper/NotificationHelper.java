package com.app.poemify.helper;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.app.poemify.R;
import com.app.poemify.main.MainActivity;
import com.app.poemify.main.PoemifyApplication;
import com.app.poemify.model.Poet;
import com.app.poemify.model.PoetEvent;
import com.app.poemify.model.UserItem;
import com.app.poemify.utils.Print;
import com.app.poemify.utils.Utils;

import javax.annotation.Nullable;

public class NotificationHelper {

  /**
   * Posts at most one notification, for the first poet event whose date equals today's month-day.
   * It does nothing when no event matches or when there is no user.
   */
  public static void onDailyNotificationCheck() {
    Context context = PoemifyApplication.getAppContext();
    String todayDate = Utils.getTodayMonthDay();
    PoetEvent poetEvent = null;
    for (PoetEvent event : PoetEvent.POET_EVENTS) {
      if (event.getDate().equals(todayDate)) {
        poetEvent = event;
        break;
      }
    }
    if (poetEvent == null) return;
    if (UserItem.getUser() == null) return;

    Bitmap bitmap = BitmapFactory.decodeResource(
      context.getResources(),
      Poet.getPoetImageRes(Poet.fromValue(poetEvent.getPoetID()))
    );
    Intent intent = new Intent(context, MainActivity.class);
    // The poet ID travels under "poet_event_key" so MainActivity can tell which event the tap came
    // from.
    intent.putExtra("poet_event_key", poetEvent.getPoetID());
    NotificationHelper
      .showNotification(
        context,
        poetEvent.getTitle(), poetEvent.getDescription(),
        intent, bitmap, 0
      );
  }

  public static void showNotification(
    Context context, String title, String message, Intent intent,
    @Nullable Bitmap largeBitmap, int notificationID
  ) {

    Print.e("showNotification title: " + title + " , message: " + message);
    // Without a large image, the app icon is used.
    if (largeBitmap == null)
      largeBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.app_icon);

    PendingIntent pendingIntent;
    int flag;
    // From Android 12 (S), a PendingIntent must declare its mutability explicitly; older versions
    // use one-shot, so the intent can be sent only once. FLAG_UPDATE_CURRENT puts this intent's
    // extras into a PendingIntent kept from an earlier notification with the same request code.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      flag = PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
    } else {
      flag = PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT;
    }
    // notificationID doubles as the request code, so intents for different IDs get separate
    // PendingIntents; the same ID (0 for every poet day) reuses one, updated as above.
    pendingIntent = PendingIntent.getActivity(
      context, notificationID, intent, flag);
    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "channel_name")
      .setSmallIcon(R.drawable.generate_white)
      .setLargeIcon(largeBitmap)
      .setContentTitle(title)
      .setContentText(message)
      .setAutoCancel(true)
      .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
      .setContentIntent(pendingIntent);
    NotificationManager notificationManager =
      (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    // Channels exist from Android 8 (O). Creating one with an existing ID does not add a
    // duplicate, so this runs on every call. The ID must match the "channel_name" passed to the
    // builder.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // Create the notification channel
      NotificationChannel channel = new NotificationChannel("channel_name", "Channel Name", NotificationManager.IMPORTANCE_HIGH);
      notificationManager.createNotificationChannel(channel);
    }

    notificationManager.notify(notificationID, builder.build());

    Log.d("showNotification", "showNotification: " + notificationID);
  }

  /**
   * Only on API 24+ and only when notifications are off for the app: posts a welcome notification
   * with an empty body and ID 0. Otherwise it does nothing.
   */
  public static void checkNotificationPermission(Context context) {
    NotificationManager mNotification = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) && !mNotification.areNotificationsEnabled()) {
      Print.e("NotificationHelper Notifications are disabled");
      showNotification(
        context, //app contexts
        "Welcome to Poemify app", //title
        "", // body
        new Intent(context, MainActivity.class), //where to go if it is pressed
        null, //large image
        0
      );   //notification identification
    }
  }
}
