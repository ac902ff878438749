package com.alnorel.android.screens.camera.settings;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;
import androidx.test.core.app.ApplicationProvider;

import com.alnorel.android.screens.geofence.notifications.GeofenceBroadcastReceiver;
import com.alnorel.android.screens.preview.Cameras;
import com.alnorel.android.start.StartJob;
import com.google.android.gms.location.Geofence;

import java.util.ArrayList;

import org.junit.Test;

/**
 * A geofence saved on the map earlier (the phone's stored geofence, in the app's own store), and Play
 * services firing its transition: it fills the transition into the app's PendingIntent to its
 * receiver, which alerts the user for the camera whose reminders are on.
 */
public class GeofenceAlertTest extends StartJob {

    @Test
    public void comingHomeAlertsForTheCamera() throws Exception {
        Cameras.startSignedInWithCamera("Kitchen cam");
        long id = Cameras.cameraId("Kitchen cam");
        storeGeofence(id, "Kitchen cam", true);

        fire(Geofence.GEOFENCE_TRANSITION_ENTER, id);
        NotificationManager manager = context().getSystemService(NotificationManager.class);
        Notification shown = await("the alert", () -> {
            idle();
            return shadowOf(manager).getAllNotifications().isEmpty() ? null : shadowOf(manager).getAllNotifications().get(0);
        });
        assertEquals("Welcome home", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("You are back home with Kitchen cam.", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(id, shadowOf(shown.contentIntent).getSavedIntent().getLongExtra("EXTRA_CUBE_ID", -1));
    }

    static Context context() {
        return ApplicationProvider.getApplicationContext();
    }

    /** The geofence as the map's save keeps it (the app's encrypted geofence preferences). */
    static void storeGeofence(long cubeId, String name, boolean reminders) throws Exception {
        EncryptedSharedPreferences.create("com.alnorel.android.geofence_preferences",
                MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC), context(),
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM)
                .edit().putString("key_registered_geofences", "{\"geofences\":[{\"cube_id\":" + cubeId
                        + ",\"camera_name\":\"" + name + "\",\"geofence_id\":\"alnorel_geofence_" + cubeId
                        + "\",\"latitude\":52.52,\"longitude\":13.4,\"are_reminders_enabled\":" + reminders + "}]}")
                .commit();
    }

    /** Play services' side: the transition and the triggering geofence filled into the map's PendingIntent. */
    static void fire(int transition, long cubeId) throws Exception {
        Geofence geofence = new Geofence.Builder().setRequestId("alnorel_geofence_" + cubeId)
                .setCircularRegion(52.52, 13.4, 150f).setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT).build();
        Parcel parcel = Parcel.obtain();
        ((Parcelable) geofence).writeToParcel(parcel, 0);
        ArrayList<byte[]> list = new ArrayList<>();
        list.add(parcel.marshall());
        parcel.recycle();
        Intent event = new Intent()
                .putExtra("com.google.android.location.intent.extra.transition", transition)
                .putExtra("com.google.android.location.intent.extra.geofence_list", list);
        PendingIntent.getBroadcast(context(), 0, GeofenceBroadcastReceiver.Companion.createIntent(context()),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE).send(context(), 0, event);
    }
}
