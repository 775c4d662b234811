// Stand-in for Firebase Cloud Messaging; Google's servers are not reachable here, so no message
// arrives by itself: a test or runner builds a RemoteMessage and hands it to onMessageReceived.
// The base service does nothing with a message; the app's service overrides the hook.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
