// Play services stand-in written for this project (not Google's code): the fused location client
// over the platform's LocationManager. The last location is the newest fix of the phone's enabled
// providers; updates come from the GPS and network providers (the passive one for a passive
// request) and reach the app's LocationCallback as LocationResults on the looper it gives. Like Play
// services, it refuses an app without a location permission. Tasks are Play services' own.
package stub.playservices;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.location.DeviceOrientationListener;
import com.google.android.gms.location.DeviceOrientationRequest;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LastLocationRequest;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.Priority;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public class PlatformFusedLocationClient implements FusedLocationProviderClient {

    /** The platform listeners of each callback, for every client of the app (Play services keeps them by callback). */
    private static final Map<LocationCallback, List<LocationListener>> updates = Collections.synchronizedMap(new HashMap<>());

    private final Context context;
    private final LocationManager locationManager;

    PlatformFusedLocationClient(Context context) {
        this.context = context.getApplicationContext();
        this.locationManager = this.context.getSystemService(LocationManager.class);
    }

    static boolean granted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    private SecurityException refused() {
        return granted(context, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                ? null : new SecurityException("Client must have ACCESS_COARSE_LOCATION or ACCESS_FINE_LOCATION permission");
    }

    /** The newest fix that the phone's enabled providers keep. */
    static Location lastFix(LocationManager locationManager) {
        Location newest = null;
        for (String provider : locationManager.getProviders(true)) {
            Location fix = locationManager.getLastKnownLocation(provider);
            // Newest is judged by elapsed realtime, then by wall-clock time on a tie; Play
            // services instead returns its own fused last location, not a single provider's cached
            // fix.
            if (fix != null && (newest == null || fix.getElapsedRealtimeNanos() > newest.getElapsedRealtimeNanos()
                    || fix.getElapsedRealtimeNanos() == newest.getElapsedRealtimeNanos() && fix.getTime() > newest.getTime())) {
                newest = fix;
            }
        }
        return newest;
    }

    @Override
    public Task<Location> getLastLocation() {
        SecurityException refused = refused();
        return refused != null ? Tasks.forException(refused) : Tasks.forResult(lastFix(locationManager));
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        SecurityException refused = refused();
        if (refused != null) {
            return Tasks.forException(refused);
        }
        removeLocationUpdates(callback);
        List<String> providers = request.getPriority() == Priority.PRIORITY_PASSIVE
                ? List.of(LocationManager.PASSIVE_PROVIDER)
                : List.of(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER);
        List<LocationListener> listeners = new ArrayList<>();
        for (String provider : providers) {
            if (locationManager.getProvider(provider) == null) {
                continue;
            }
            // Each fix arrives as its own one-location result, and with both GPS and network
            // running the callback gets each provider's fixes separately, while Play services
            // fuses its sources into one stream.
            LocationListener listener = fix -> callback.onLocationResult(LocationResult.create(List.of(fix)));
            // Only the request's minimum update interval and distance reach the platform; its
            // interval, maximum delay and any priority other than passive are ignored, though Play
            // services acts on them.
            locationManager.requestLocationUpdates(provider, request.getMinUpdateIntervalMillis(),
                    request.getMinUpdateDistanceMeters(), listener, looper != null ? looper : Looper.myLooper());
            listeners.add(listener);
        }
        updates.put(callback, listeners);
        return Tasks.forResult(null);
    }

    @Override
    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        List<LocationListener> listeners = updates.remove(callback);
        if (listeners != null) {
            for (LocationListener listener : listeners) {
                locationManager.removeUpdates(listener);
            }
        }
        return Tasks.forResult(null);
    }

    // What the app never calls.

    private static UnsupportedOperationException notStoodIn() {
        return new UnsupportedOperationException("not called by the app: the Play services stand-in has no such member");
    }

    /**
     * Every member from here down throws UnsupportedOperationException, where the library's client
     * serves the call.
     */
    @Override public ApiKey<Api.ApiOptions.NoOptions> getApiKey() { throw notStoodIn(); }
    @Override public Task<Location> getLastLocation(LastLocationRequest request) { throw notStoodIn(); }
    @Override public Task<Location> getCurrentLocation(int priority, CancellationToken token) { throw notStoodIn(); }
    @Override public Task<Location> getCurrentLocation(CurrentLocationRequest request, CancellationToken token) { throw notStoodIn(); }
    @Override public Task<LocationAvailability> getLocationAvailability() { throw notStoodIn(); }
    @Override public Task<Void> requestLocationUpdates(LocationRequest request, Executor executor, com.google.android.gms.location.LocationListener listener) { throw notStoodIn(); }
    @Override public Task<Void> requestLocationUpdates(LocationRequest request, com.google.android.gms.location.LocationListener listener, Looper looper) { throw notStoodIn(); }
    @Override public Task<Void> requestLocationUpdates(LocationRequest request, Executor executor, LocationCallback callback) { throw notStoodIn(); }
    @Override public Task<Void> requestLocationUpdates(LocationRequest request, android.app.PendingIntent intent) { throw notStoodIn(); }
    @Override public Task<Void> removeLocationUpdates(com.google.android.gms.location.LocationListener listener) { throw notStoodIn(); }
    @Override public Task<Void> removeLocationUpdates(android.app.PendingIntent intent) { throw notStoodIn(); }
    @Override public Task<Void> flushLocations() { throw notStoodIn(); }
    @Override public Task<Void> setMockMode(boolean mockMode) { throw notStoodIn(); }
    @Override public Task<Void> setMockLocation(Location location) { throw notStoodIn(); }
    @Override public Task<Void> requestDeviceOrientationUpdates(DeviceOrientationRequest request, Executor executor, DeviceOrientationListener listener) { throw notStoodIn(); }
    @Override public Task<Void> requestDeviceOrientationUpdates(DeviceOrientationRequest request, DeviceOrientationListener listener, Looper looper) { throw notStoodIn(); }
    @Override public Task<Void> removeDeviceOrientationUpdates(DeviceOrientationListener listener) { throw notStoodIn(); }

    static void reset() {
        updates.clear();
    }
}
