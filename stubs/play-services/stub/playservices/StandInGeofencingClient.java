// Play services stand-in written for this project (not Google's code): the geofencing client. It
// keeps the geofences that the app adds, each with its PendingIntent, for the whole phone (as Play
// services does), and watches the phone's fixes (the LocationManager's passive provider): when a
// fix takes the phone into or out of a geofence, or on adding, as the request's initial trigger
// asks, it fills the transition, the geofence and the fix into the geofence's PendingIntent, where
// GeofencingEvent.fromIntent reads them. Adding needs the fine and background location permissions.
package stub.playservices;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofenceStatusCodes;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StandInGeofencingClient implements GeofencingClient {

    /** A geofence the app added, with its PendingIntent and whether the phone is in it (null: not known yet). */
    public static final class Added {
        public final Geofence geofence;
        public final PendingIntent intent;
        final int initialTrigger;
        Boolean inside;

        Added(Geofence geofence, PendingIntent intent, int initialTrigger) {
            this.geofence = geofence;
            this.intent = intent;
            this.initialTrigger = initialTrigger;
        }
    }

    private static final Map<String, Added> geofences = new LinkedHashMap<>();
    private static LocationListener watch;
    private static Context appContext;

    private final Context context;

    StandInGeofencingClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The geofences added, by request id. */
    public static synchronized Map<String, Added> geofences() {
        return new LinkedHashMap<>(geofences);
    }

    @Override
    public Task<Void> addGeofences(GeofencingRequest request, PendingIntent intent) {
        if (!PlatformFusedLocationClient.granted(context, Manifest.permission.ACCESS_FINE_LOCATION)
                || !PlatformFusedLocationClient.granted(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
            return Tasks.forException(new ApiException(new Status(GeofenceStatusCodes.GEOFENCE_INSUFFICIENT_LOCATION_PERMISSION)));
        }
        synchronized (StandInGeofencingClient.class) {
            for (Geofence geofence : request.getGeofences()) {
                geofences.put(geofence.getRequestId(), new Added(geofence, intent, request.getInitialTrigger()));
            }
            watch(context);
        }
        Location fix = PlatformFusedLocationClient.lastFix(context.getSystemService(LocationManager.class));
        if (fix != null) {
            onFix(fix);
        }
        return Tasks.forResult(null);
    }

    @Override
    public Task<Void> removeGeofences(List<String> requestIds) {
        synchronized (StandInGeofencingClient.class) {
            geofences.keySet().removeAll(requestIds);
        }
        return Tasks.forResult(null);
    }

    @Override
    public Task<Void> removeGeofences(PendingIntent intent) {
        synchronized (StandInGeofencingClient.class) {
            geofences.values().removeIf(added -> added.intent.equals(intent));
        }
        return Tasks.forResult(null);
    }

    @Override
    public com.google.android.gms.common.api.internal.ApiKey<com.google.android.gms.common.api.Api.ApiOptions.NoOptions> getApiKey() {
        throw new UnsupportedOperationException("not called by the app: the Play services stand-in has no such member");
    }

    private static void watch(Context context) {
        if (watch == null) {
            appContext = context;
            watch = StandInGeofencingClient::onFix;
            context.getSystemService(LocationManager.class).requestLocationUpdates(
                    LocationManager.PASSIVE_PROVIDER, 0, 0f, watch, Looper.getMainLooper());
        }
    }

    /** A fix of the phone: each geofence whose side the phone changed gets its transition. */
    private static void onFix(Location fix) {
        List<Added> entered = new ArrayList<>();
        List<Added> left = new ArrayList<>();
        synchronized (StandInGeofencingClient.class) {
            for (Added added : geofences.values()) {
                float[] distance = new float[1];
                Location.distanceBetween(added.geofence.getLatitude(), added.geofence.getLongitude(),
                        fix.getLatitude(), fix.getLongitude(), distance);
                boolean inside = distance[0] <= added.geofence.getRadius();
                if (added.inside != null && added.inside == inside) {
                    continue;
                }
                // The first side known answers the request's initial trigger, a change the geofence's transitions.
                int wanted = added.inside == null ? added.initialTrigger : added.geofence.getTransitionTypes();
                added.inside = inside;
                int transition = inside ? Geofence.GEOFENCE_TRANSITION_ENTER : Geofence.GEOFENCE_TRANSITION_EXIT;
                if ((wanted & transition) != 0) {
                    (inside ? entered : left).add(added);
                }
            }
        }
        send(Geofence.GEOFENCE_TRANSITION_ENTER, entered, fix);
        send(Geofence.GEOFENCE_TRANSITION_EXIT, left, fix);
    }

    /** One event for each PendingIntent, with its geofences that the transition triggers. */
    private static void send(int transition, List<Added> triggered, Location fix) {
        Map<PendingIntent, ArrayList<byte[]>> byIntent = new LinkedHashMap<>();
        for (Added added : triggered) {
            Parcel parcel = Parcel.obtain();
            ((Parcelable) added.geofence).writeToParcel(parcel, 0);
            byIntent.computeIfAbsent(added.intent, intent -> new ArrayList<>()).add(parcel.marshall());
            parcel.recycle();
        }
        byIntent.forEach((intent, list) -> {
            Intent event = new Intent()
                    .putExtra("com.google.android.location.intent.extra.transition", transition)
                    .putExtra("com.google.android.location.intent.extra.geofence_list", list)
                    .putExtra("com.google.android.location.intent.extra.triggering_location", fix);
            try {
                intent.send(appContext, 0, event);
            } catch (PendingIntent.CanceledException e) {
                // a cancelled PendingIntent gets nothing
            }
        });
    }

    static synchronized void reset() {
        geofences.clear();
        watch = null;
        appContext = null;
    }
}
