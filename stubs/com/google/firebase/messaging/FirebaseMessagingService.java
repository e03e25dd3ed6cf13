// Stand-in for Firebase Cloud Messaging's service (Google's push servers are not to be had here): the base
// service the app's push service extends. No token is ever issued, so onNewToken is called only by whoever
// hands the service a token.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
