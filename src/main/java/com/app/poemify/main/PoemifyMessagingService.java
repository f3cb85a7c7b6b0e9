package com.app.poemify.main;

import androidx.annotation.NonNull;

import com.app.poemify.cloud.CloudManager;
import com.app.poemify.model.NotificationItem;
import com.app.poemify.model.UserItem;
import com.app.poemify.utils.Print;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Receives the push messages (NotificationItem JSON under the data key "json") and the messaging
 * token, which the server keeps for the signed-in user.
 */
public class PoemifyMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        NotificationItem.onNotificationReceived(this, remoteMessage);
    }

    /**
     * A token that arrives while nobody is signed in is sent by MainActivity at a later start.
     */
    @Override
    public void onNewToken(@NonNull String token) {
        UserItem userItem = UserItem.getUser();
        if (userItem == null) return;
        CloudManager.updateFirebaseToken(userItem, token, isUpdated -> Print.e("Firebase token updated: " + isUpdated));
    }
}
