/*
 * On the IntentService worker thread, asks InstanceID for a token under the sender id from
 * resources and reports it by a local broadcast, which reaches only receivers in this app's
 * process. Any failure becomes the error broadcast with no cause attached.
 */
package fitnessapp.barqapps.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;

import fitnessapp.barqapps.R;

/**
 * Gets this install's push token and tells the screens: "RegistrationSuccess" with the token, or
 * "RegistrationError".
 */
public class GCMRegistrationIntentService extends IntentService {

    public GCMRegistrationIntentService() {
        super("GCMRegistrationIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Intent registration;
        try {
            String token = InstanceID.getInstance(this).getToken(getString(R.string.gcm_defaultSenderId), GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
            registration = new Intent("RegistrationSuccess").putExtra("token", token);
        } catch (Exception e) {
            registration = new Intent("RegistrationError");
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(registration);
    }
}
