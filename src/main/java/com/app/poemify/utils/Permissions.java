/*
 * Central place for the app's runtime permission requests. The storage and camera flows share one
 * pattern: if the permission is already granted, the callback gets true at once. Otherwise the
 * callback is stored on MainActivity, which answers it when the request result arrives; an
 * explanation dialog comes first when the system says a rationale is due, and Cancel answers
 * false. Notification permission is asked for only through a one-time prompt gated by a saved flag
 * and a poem count.
 */
package com.app.poemify.utils;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.app.poemify.helper.ExplainHighlightViewHelper;
import com.app.poemify.helper.NotificationsPermissionHelper;
import com.app.poemify.interfaces.PostTaskListener;
import com.app.poemify.main.MainActivity;
import com.app.poemify.model.PoemItem;

public class Permissions {

    public static final int REQUEST_CODE = 1;
    public static final int NOTIFICATION_REQUEST_CODE = 2;
    public static final int REQUEST_CODE_CAMERA = 2;

    public static final String[] PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    public static final String[] CAMERA_PERMISSION = new String[]{
            Manifest.permission.CAMERA
    };

    public static String[] storge_permissions = {
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Returned for Android 13 and later, pairing the granular media permissions with the legacy
     * storage pair.
     */
    public static String[] storage_permissions_33 = {
            android.Manifest.permission.READ_MEDIA_IMAGES,
            android.Manifest.permission.READ_MEDIA_AUDIO,
            android.Manifest.permission.READ_MEDIA_VIDEO,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE
    };

    public static String[] notification_permissions = {
            Manifest.permission.POST_NOTIFICATIONS
    };

    /**
     * Order matters here. The poem-count check runs before the flag is saved, so a user below the
     * threshold is asked on a later call. Once the flag is saved the prompt never returns, even if
     * notifications were already enabled at that moment.
     */
    public static void getNotificationPermission(MainActivity activity) {
        if (FastD.hasRequestedNotificationPermission(activity)) return;
        if (PoemItem.getPoemsCount() < ExplainHighlightViewHelper.POEM_TO_SHOW_NOTIFICATIONS) return;
        FastD.setRequestNotificationPermission(activity);
        if (areNotificationsEnabled(activity)) {
            return;
        }
        NotificationsPermissionHelper.show(activity);
    }

    public static void requestNotificationPermission(MainActivity activity) {
        // POST_NOTIFICATIONS is a runtime permission only from Android 13 on; on older versions
        // nothing is requested.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(activity, notification_permissions, NOTIFICATION_REQUEST_CODE);
        }
    }

    public static boolean areNotificationsEnabled(Context context) {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        return notificationManager.areNotificationsEnabled();
    }

    public static String[] getStoragePermissions() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            return storage_permissions_33;
        } else {
            return storge_permissions;
        }
    }

    public static void getWritePermission(MainActivity activity, PostTaskListener<Boolean> callback) {
        // Both legacy storage permissions must already be granted to skip the request.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            callback.onPostTask(true);
        } else {
            // If android version is android 13 or higher, request permission directly
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ActivityCompat.requestPermissions(activity, getStoragePermissions(), REQUEST_CODE);
                // On Android 13 and later the callback gets true as soon as the request starts,
                // without waiting for the user's answer and without storing the listener on the
                // activity.
                callback.onPostTask(true);
                return;
            }

            // The system returns true here after an earlier denial that did not block further
            // prompts, so the dialog explains the need before asking again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                new AlertDialog.Builder(activity).setTitle("Write Permission Required")
                        .setMessage("This app needs writing permission to function properly. Without this permission, the app will not be able to save files to your device. Please grant the permission to continue using the app.")
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The listener is stored before the request so the activity's
                                // result handler can find it.
                                activity.setRequestWritePermissionListener(callback);
                                ActivityCompat.requestPermissions(activity, getStoragePermissions(), REQUEST_CODE);
                            }
                        }).setNegativeButton("Cancel", (dialog, which) -> {
                            // Cancel answers false without showing the system prompt.
                            callback.onPostTask(false);
                        }).create().show();
            } else {
                activity.setRequestWritePermissionListener(callback);
                ActivityCompat.requestPermissions(activity, getStoragePermissions(), REQUEST_CODE);
            }
        }
    }

    public static void getCameraPermission(MainActivity activity, PostTaskListener<Boolean> callback) {
        Print.e("getCameraPermission");
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            callback.onPostTask(true);
        } else {
            // Same rationale flow as for storage, using CAMERA_PERMISSION and REQUEST_CODE_CAMERA.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
                new AlertDialog.Builder(activity).setTitle("Camera Permission Required").setMessage("This app needs camera permission to function properly. Without this permission, the app will not be able to access your camera. Please grant the permission to continue using the app.").setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.setRequestCameraPermissionListener(callback);
                        ActivityCompat.requestPermissions(activity, CAMERA_PERMISSION, REQUEST_CODE_CAMERA);
                    }
                }).setNegativeButton("Cancel", (dialog, which) -> {
                    callback.onPostTask(false);
                }).create().show();
            } else {
                Print.e("getCameraPermission request permission");
                activity.setRequestCameraPermissionListener(callback);
                ActivityCompat.requestPermissions(activity, CAMERA_PERMISSION, REQUEST_CODE_CAMERA);
            }
        }
    }
}
