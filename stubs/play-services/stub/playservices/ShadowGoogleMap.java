// Play services stand-in written for this project (a Robolectric shadow, not Google's code): a
// GoogleMap that draws nothing and keeps what the app puts on it: markers, circles, polylines and
// tile overlays (until removed), the camera (moved by the app's camera updates, reported to its
// camera-move listener as Google Maps does, on the main thread), the map type, the layers and the
// listeners. Its Projection is ShadowProjection's over the map view's size. A test taps the map, a
// marker or a polyline through the listeners that the app set (tapMap, tapMarker, tapPolyline).
package stub.playservices;

import android.Manifest;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

@Implements(GoogleMap.class)
public class ShadowGoogleMap {

    private Supplier<View> view;
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), ShadowCameraUpdateFactory.MIN_ZOOM, 0, 0);
    private int mapType = GoogleMap.MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private boolean buildingsEnabled = true;
    private boolean indoorEnabled = true;
    private boolean trafficEnabled;
    private UiSettings uiSettings;
    final List<Marker> markers = new ArrayList<>();
    final List<Circle> circles = new ArrayList<>();
    final List<Polyline> polylines = new ArrayList<>();
    final List<TileOverlay> tileOverlays = new ArrayList<>();
    private GoogleMap.OnCameraMoveListener cameraMoveListener;
    private GoogleMap.OnMapClickListener mapClickListener;
    private GoogleMap.OnMarkerClickListener markerClickListener;
    private GoogleMap.OnPolylineClickListener polylineClickListener;

    /** The map of a map view (the view is read when the map needs its size). */
    static GoogleMap create(Supplier<View> view) {
        GoogleMap map = Renderless.create(GoogleMap.class);
        ((ShadowGoogleMap) Shadow.extract(map)).view = view;
        return map;
    }

    static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** A new map is ready once its view is laid out (Google Maps' renderer draws on the laid-out view). */
    static void whenLaidOut(View view, Runnable ready) {
        if (view.isLaidOut()) {
            onMain(ready);
            return;
        }
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                v.removeOnLayoutChangeListener(this);
                onMain(ready);
            }
        });
    }

    CameraPosition camera() {
        return camera;
    }

    int width() {
        View v = view.get();
        return v == null ? 0 : v.getWidth();
    }

    int height() {
        View v = view.get();
        return v == null ? 0 : v.getHeight();
    }

    float density() {
        View v = view.get();
        return v == null ? 1 : v.getResources().getDisplayMetrics().density;
    }

    ShadowProjection projectionNow() {
        return Shadow.extract(getProjection());
    }

    @Implementation
    protected CameraPosition getCameraPosition() {
        return camera;
    }

    @Implementation
    protected Projection getProjection() {
        return ShadowProjection.of(camera, width(), height(), density());
    }

    @Implementation
    protected void moveCamera(CameraUpdate update) {
        camera = ShadowCameraUpdateFactory.moveOf(update).apply(this);
        onMain(() -> {
            if (cameraMoveListener != null) {
                cameraMoveListener.onCameraMove();
            }
        });
    }

    @Implementation
    protected void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    @Implementation
    protected void animateCamera(CameraUpdate update, GoogleMap.CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            onMain(callback::onFinish);
        }
    }

    @Implementation
    protected UiSettings getUiSettings() {
        if (uiSettings == null) {
            uiSettings = Renderless.create(UiSettings.class);
        }
        return uiSettings;
    }

    @Implementation
    protected int getMapType() {
        return mapType;
    }

    @Implementation
    protected void setMapType(int type) {
        mapType = type;
    }

    /** As Google Maps, the user's location layer needs a location permission. */
    @Implementation
    protected void setMyLocationEnabled(boolean enabled) {
        View v = view.get();
        if (enabled && v != null && !PlatformFusedLocationClient.granted(v.getContext(),
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            throw new SecurityException("my location requires permission ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        myLocationEnabled = enabled;
    }

    @Implementation
    protected boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    @Implementation
    protected void setBuildingsEnabled(boolean enabled) {
        buildingsEnabled = enabled;
    }

    @Implementation
    protected boolean setIndoorEnabled(boolean enabled) {
        indoorEnabled = enabled;
        return enabled;
    }

    @Implementation
    protected void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    @Implementation
    protected Marker addMarker(MarkerOptions options) {
        Marker marker = Renderless.create(Marker.class);
        ((ShadowMarker) Shadow.extract(marker)).init(this, options);
        markers.add(marker);
        return marker;
    }

    @Implementation
    protected Circle addCircle(CircleOptions options) {
        Circle circle = Renderless.create(Circle.class);
        ((ShadowCircle) Shadow.extract(circle)).init(this, options);
        circles.add(circle);
        return circle;
    }

    @Implementation
    protected Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = Renderless.create(Polyline.class);
        ((ShadowPolyline) Shadow.extract(polyline)).init(this, options);
        polylines.add(polyline);
        return polyline;
    }

    @Implementation
    protected TileOverlay addTileOverlay(TileOverlayOptions options) {
        TileOverlay overlay = Renderless.create(TileOverlay.class);
        ((ShadowTileOverlay) Shadow.extract(overlay)).init(options);
        tileOverlays.add(overlay);
        return overlay;
    }

    @Implementation
    protected void setOnCameraMoveListener(GoogleMap.OnCameraMoveListener listener) {
        cameraMoveListener = listener;
    }

    @Implementation
    protected void setOnMapClickListener(GoogleMap.OnMapClickListener listener) {
        mapClickListener = listener;
    }

    @Implementation
    protected void setOnMarkerClickListener(GoogleMap.OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    @Implementation
    protected void setOnPolylineClickListener(GoogleMap.OnPolylineClickListener listener) {
        polylineClickListener = listener;
    }

    // What the map shows, and the user's taps, for tests.

    public List<Marker> markers() {
        return new ArrayList<>(markers);
    }

    public List<Circle> circles() {
        return new ArrayList<>(circles);
    }

    public List<Polyline> polylines() {
        return new ArrayList<>(polylines);
    }

    public List<TileOverlay> tileOverlays() {
        return new ArrayList<>(tileOverlays);
    }

    /** The user taps the map at a place. */
    public void tapMap(LatLng latLng) {
        if (mapClickListener != null) {
            mapClickListener.onMapClick(latLng);
        }
    }

    /** The user taps a marker: the app's listener, or else Google Maps' own answer (the camera goes to it). */
    public void tapMarker(Marker marker) {
        if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
            animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLng(marker.getPosition()));
        }
    }

    /** The user taps a polyline (a clickable one reaches the app's listener). */
    public void tapPolyline(Polyline polyline) {
        if (polylineClickListener != null && ((ShadowPolyline) Shadow.extract(polyline)).clickable) {
            polylineClickListener.onPolylineClick(polyline);
        }
    }
}
