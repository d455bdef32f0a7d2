/*
 * Reacts to a Firebase instance-ID refresh by marking the registration as refreshed in
 * PushSettings, then gives the string returned by the FirebaseInstanceId instance to
 * InLocoEngagement as its Firebase push provider.
 */
package com.fennenex.player.letras.Services;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.nornera.android.engagement.InLocoEngagement;
import com.nornera.android.engagement.request.FirebasePushProvider;

import unnamed.PushSettings;

public class InstanceIdListenerService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        Log.i("FCM", "onTokenRefresh");
        PushSettings.setRegistrationRefreshed(this, true);

        String token = FirebaseInstanceId.getInstance().c();

        // A null or empty value leaves the push provider unchanged, but the refreshed flag is
        // already set because it is written first.
        if (token != null && !token.isEmpty()){
            InLocoEngagement.setPushProvider(this, new FirebasePushProvider.Builder()
                    .setFirebaseToken(token)
                    .build());
        }
    }
}
