// Play services stand-in written for this project (a Robolectric shadow, not Google's code): the
// phone has Google Play services, so GoogleApiAvailability answers SUCCESS. A test may take Play
// services away (setMissing); then the library's own check runs and finds it missing, as it does
// on the Robolectric phone.
package stub.playservices;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@Implements(GoogleApiAvailability.class)
public class ShadowGoogleApiAvailability {

    private static boolean missing;

    @RealObject private GoogleApiAvailability realObject;

    /** Test-only: the phone has no Play services (or has them again). */
    public static void setMissing(boolean missing) {
        ShadowGoogleApiAvailability.missing = missing;
    }

    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        return missing ? reflector(Availability.class, realObject).isGooglePlayServicesAvailable(context)
                : ConnectionResult.SUCCESS;
    }

    @Resetter
    public static void reset() {
        missing = false;
    }

    @ForType(GoogleApiAvailability.class)
    interface Availability {
        @Direct
        int isGooglePlayServicesAvailable(Context context);
    }
}
