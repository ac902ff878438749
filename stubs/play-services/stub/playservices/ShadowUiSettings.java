// Play services stand-in written for this project (a Robolectric shadow, not Google's code): a
// map's UI settings, kept as the app sets them (the stand-in map draws no controls).
package stub.playservices;

import com.google.android.gms.maps.UiSettings;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Keeps the UI switches that the app sets in public fields for tests and draws no controls;
 * otherGesturesEnabled changes only through setAllGesturesEnabled.
 */
@Implements(UiSettings.class)
public class ShadowUiSettings {

    public boolean compassEnabled = true;
    public boolean mapToolbarEnabled = true;
    public boolean myLocationButtonEnabled = true;
    public boolean zoomControlsEnabled;
    public boolean zoomGesturesEnabled = true;
    public boolean indoorLevelPickerEnabled = true;
    public boolean otherGesturesEnabled = true;

    @Implementation
    protected void setAllGesturesEnabled(boolean enabled) {
        zoomGesturesEnabled = enabled;
        otherGesturesEnabled = enabled;
    }

    @Implementation
    protected void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    @Implementation
    protected void setIndoorLevelPickerEnabled(boolean enabled) {
        indoorLevelPickerEnabled = enabled;
    }

    @Implementation
    protected void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }

    @Implementation
    protected void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    @Implementation
    protected void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    @Implementation
    protected void setZoomGesturesEnabled(boolean enabled) {
        zoomGesturesEnabled = enabled;
    }
}
