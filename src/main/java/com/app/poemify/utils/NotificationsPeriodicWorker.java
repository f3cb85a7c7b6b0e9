/*
 * Schedules and runs the app's daily notification check through WorkManager. init enqueues one
 * uniquely named periodic request that waits 30 seconds before its first run and runs only when
 * there is a network connection. doWork calls NotificationHelper.onDailyNotificationCheck and
 * reports success, so the next period follows normally.
 */
package com.app.poemify.utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.app.poemify.helper.NotificationHelper;

import java.util.concurrent.TimeUnit;

public class NotificationsPeriodicWorker extends Worker {

    public NotificationsPeriodicWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    public static final String NOTIFICATIONS_TAG = "dailycheck";

    // run every day
    private static final long TIME_INTERVAL_DAYS = 1;

    public static void init(Context context) {
        Print.e("PeriodicWorker init");
        // only run when there is a network connection
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
        // The value is in seconds, as the setInitialDelay call below specifies.
        long initDelay = 30;
        Print.e("initDelay " + initDelay);
        PeriodicWorkRequest periodicWorkRequest =
                new PeriodicWorkRequest.Builder(NotificationsPeriodicWorker.class, TIME_INTERVAL_DAYS, TimeUnit.DAYS)
                        .setInitialDelay(initDelay, TimeUnit.SECONDS)
                        .setConstraints(constraints)
                        .build();
        // KEEP leaves an existing schedule with this name untouched, so calling init on every
        // launch neither duplicates the work nor restarts its period.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(NOTIFICATIONS_TAG, ExistingPeriodicWorkPolicy.KEEP, periodicWorkRequest);
    }

    @NonNull
    @Override
    public Result doWork() {
        Print.e("PeriodicWorker doWork");
        NotificationHelper.onDailyNotificationCheck();
        return Result.success();
    }
}
