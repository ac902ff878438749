// Play services stand-in written for this project (a Robolectric shadow, not Google's code): a
// map's Projection, a snapshot of the camera and the map's size, as Google Maps' is. The map is the
// plain Web Mercator square of 256 dp tiles, 2^zoom tiles across; no tilt or bearing is drawn.
package stub.playservices;

import android.graphics.Point;

import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

@Implements(Projection.class)
public class ShadowProjection {

    private static final double MAX_LATITUDE = 85.05112878;

    private double centerX;
    private double centerY;
    private double worldSize;
    private int width;
    private int height;

    static Projection of(CameraPosition camera, int width, int height, float density) {
        Projection projection = Renderless.create(Projection.class);
        ShadowProjection shadow = Shadow.extract(projection);
        shadow.centerX = x(camera.target.longitude);
        shadow.centerY = y(camera.target.latitude);
        shadow.worldSize = worldSize(camera.zoom, density);
        shadow.width = width;
        shadow.height = height;
        return projection;
    }

    /** The world's width in pixels at that zoom. */
    static double worldSize(float zoom, float density) {
        return 256 * density * Math.pow(2, zoom);
    }

    /** Mercator x of a longitude, 0 to 1 from the antimeridian eastwards. */
    static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    /** Mercator y of a latitude, 0 at the top (north) to 1. */
    static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static LatLng latLng(double x, double y) {
        return new LatLng(90 - 360 * Math.atan(Math.exp((y - 0.5) * 2 * Math.PI)) / Math.PI, x * 360 - 180);
    }

    /** The place under a point of the map view. */
    LatLng at(double screenX, double screenY) {
        return latLng(centerX + (screenX - width / 2.0) / worldSize, centerY + (screenY - height / 2.0) / worldSize);
    }

    @Implementation
    protected LatLng fromScreenLocation(Point point) {
        return at(point.x, point.y);
    }

    @Implementation
    protected VisibleRegion getVisibleRegion() {
        LatLng nearLeft = at(0, height);
        LatLng nearRight = at(width, height);
        LatLng farLeft = at(0, 0);
        LatLng farRight = at(width, 0);
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
    }
}
