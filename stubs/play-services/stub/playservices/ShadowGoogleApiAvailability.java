// Play services stand-in written for this project (a Robolectric shadow, not Google's code): the
// phone has Google Play services, so GoogleApiAvailability answers SUCCESS; a test may take Play
// services away (setMissing), and then it answers SERVICE_MISSING, as on a phone without them.
package stub.playservices;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(GoogleApiAvailability.class)
public class ShadowGoogleApiAvailability {

    private static boolean missing;

    /** Test-only: the phone has no Play services (or has them again). */
    public static void setMissing(boolean missing) {
        ShadowGoogleApiAvailability.missing = missing;
    }

    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        return missing ? ConnectionResult.SERVICE_MISSING : ConnectionResult.SUCCESS;
    }

    @Resetter
    public static void reset() {
        missing = false;
    }
}
