// Play services stand-in written for this project (a Robolectric shadow, not Google's code):
// LocationServices hands out clients that do Play services' location work on the phone's own
// LocationManager (whose fixes Robolectric's ShadowLocationManager gives, as a GPS would):
// PlatformFusedLocationClient and StandInGeofencingClient.
package stub.playservices;

import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.LocationServices;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(LocationServices.class)
public class ShadowLocationServices {

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new PlatformFusedLocationClient(context);
    }

    @Implementation
    protected static GeofencingClient getGeofencingClient(Context context) {
        return new StandInGeofencingClient(context);
    }

    @Resetter
    public static void reset() {
        PlatformFusedLocationClient.reset();
        StandInGeofencingClient.reset();
    }
}
