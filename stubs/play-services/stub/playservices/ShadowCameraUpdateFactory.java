// Play services stand-in written for this project (a Robolectric shadow, not Google's code): the
// camera updates that the app builds. Each carries its move, which the stand-in GoogleMap applies
// to its camera (ShadowGoogleMap.moveCamera): to a place, to a place and zoom, to bounds fitted
// into the map (as Google Maps, it needs the map's size: an unlaid map refuses), or scrolled by
// pixels on the map's Projection.
package stub.playservices;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(CameraUpdateFactory.class)
public class ShadowCameraUpdateFactory {

    static final float MIN_ZOOM = 2;
    static final float MAX_ZOOM = 21;

    /** A camera update's move: the map's next camera. */
    interface Move {
        CameraPosition apply(ShadowGoogleMap map);
    }

    @Implementation
    protected static CameraUpdate newLatLng(LatLng latLng) {
        return update(map -> new CameraPosition(latLng, map.camera().zoom, map.camera().tilt, map.camera().bearing));
    }

    @Implementation
    protected static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return update(map -> new CameraPosition(latLng, clamp(zoom), map.camera().tilt, map.camera().bearing));
    }

    @Implementation
    protected static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return update(map -> {
            if (map.width() == 0 || map.height() == 0) {
                throw new IllegalStateException("Map size can't be 0. Most likely, layout has not yet occurred for the map view.");
            }
            return fit(map, bounds, map.width(), map.height(), padding);
        });
    }

    @Implementation
    protected static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return update(map -> fit(map, bounds, width, height, padding));
    }

    @Implementation
    protected static CameraUpdate scrollBy(float xPixel, float yPixel) {
        return update(map -> new CameraPosition(map.projectionNow().at(map.width() / 2.0 + xPixel, map.height() / 2.0 + yPixel),
                map.camera().zoom, map.camera().tilt, map.camera().bearing));
    }

    /** The bounds' centre at the highest zoom that shows them whole inside the padding. */
    private static CameraPosition fit(ShadowGoogleMap map, LatLngBounds bounds, int width, int height, int padding) {
        if (width - 2 * padding <= 0 || height - 2 * padding <= 0) {
            throw new IllegalStateException("View size is too small after padding is applied.");
        }
        double west = ShadowProjection.x(bounds.southwest.longitude);
        double east = ShadowProjection.x(bounds.northeast.longitude);
        if (east < west) {
            east += 1; // across the antimeridian
        }
        double north = ShadowProjection.y(bounds.northeast.latitude);
        double south = ShadowProjection.y(bounds.southwest.latitude);
        double tile = ShadowProjection.worldSize(0, map.density());
        double zoom = Math.min(log2((width - 2 * padding) / ((east - west) * tile)), log2((height - 2 * padding) / ((south - north) * tile)));
        LatLng center = ShadowProjection.latLng((west + east) / 2, (north + south) / 2);
        return new CameraPosition(center, clamp((float) zoom), map.camera().tilt, map.camera().bearing);
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }

    static float clamp(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    private static CameraUpdate update(Move move) {
        try {
            Constructor<CameraUpdate> constructor = CameraUpdate.class.getDeclaredConstructor(IObjectWrapper.class);
            constructor.setAccessible(true);
            return constructor.newInstance(ObjectWrapper.wrap(move));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static Move moveOf(CameraUpdate update) {
        try {
            for (Field field : CameraUpdate.class.getDeclaredFields()) {
                if (field.getType() == IObjectWrapper.class) {
                    field.setAccessible(true);
                    return ObjectWrapper.unwrap((IObjectWrapper) field.get(update));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("no move in " + update);
    }
}
