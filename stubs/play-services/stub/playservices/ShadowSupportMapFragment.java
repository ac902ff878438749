// Play services stand-in written for this project (a Robolectric shadow, not Google's code): a
// SupportMapFragment whose view is an empty frame (the stand-in draws nothing) and whose map is the
// stand-in GoogleMap over that view (getMapAsync answers onMapReady on the main thread, once the
// view is created and laid out, with the same map each time).
package stub.playservices;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(SupportMapFragment.class)
public class ShadowSupportMapFragment {

    @RealObject private SupportMapFragment realObject;
    private GoogleMap map;
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();

    /** The fragment's map, once the app asked for it. */
    public GoogleMap map() {
        return map;
    }

    @Implementation
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        for (OnMapReadyCallback callback : waiting) {
            ShadowGoogleMap.whenLaidOut(view, () -> callback.onMapReady(map));
        }
        waiting.clear();
        return view;
    }

    @Implementation
    protected void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) {
            map = ShadowGoogleMap.create(realObject::getView);
        }
        if (realObject.getView() == null) {
            waiting.add(callback);
        } else {
            ShadowGoogleMap.whenLaidOut(realObject.getView(), () -> callback.onMapReady(map));
        }
    }
}
