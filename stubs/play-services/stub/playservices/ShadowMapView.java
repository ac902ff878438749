// Play services stand-in written for this project (a Robolectric shadow, not Google's code): a
// MapView whose map is the stand-in GoogleMap over the view (getMapAsync answers onMapReady on the
// main thread, once the view is laid out, with the same map each time). It draws nothing, so the
// lifecycle calls that the app forwards to it have nothing to do.
package stub.playservices;

import android.os.Bundle;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewGroup;

@Implements(MapView.class)
public class ShadowMapView extends ShadowViewGroup {

    @RealObject private MapView realObject;
    private GoogleMap map;

    /** The view's map, once the app asked for it. */
    public GoogleMap map() {
        return map;
    }

    @Implementation
    protected void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) {
            map = ShadowGoogleMap.create(() -> realObject);
        }
        ShadowGoogleMap.whenLaidOut(realObject, () -> callback.onMapReady(map));
    }

    @Implementation protected void onCreate(Bundle savedInstanceState) { }
    @Implementation protected void onStart() { }
    @Implementation protected void onResume() { }
    @Implementation protected void onPause() { }
    @Implementation protected void onStop() { }
    @Implementation protected void onDestroy() { }
    @Implementation protected void onLowMemory() { }
    @Implementation protected void onSaveInstanceState(Bundle outState) { }
}
