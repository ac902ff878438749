// Play services stand-in written for this project (a Robolectric shadow, not Google's code): a
// circle on the stand-in GoogleMap, keeping its options and centre until removed.
package stub.playservices;

import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(Circle.class)
public class ShadowCircle {

    @RealObject private Circle realObject;
    private ShadowGoogleMap map;
    private LatLng center;
    private double radius;
    public int fillColor;
    public int strokeColor;
    public float strokeWidth;

    /**
     * Only the centre, radius, colours and stroke width of the options are kept here; Google Maps'
     * Circle also takes the options' z-index, visibility, clickability and stroke pattern.
     */
    void init(ShadowGoogleMap map, CircleOptions options) {
        this.map = map;
        center = options.getCenter();
        radius = options.getRadius();
        fillColor = options.getFillColor();
        strokeColor = options.getStrokeColor();
        strokeWidth = options.getStrokeWidth();
    }

    @Implementation
    protected LatLng getCenter() {
        return center;
    }

    @Implementation
    protected void setCenter(LatLng center) {
        this.center = center;
    }

    @Implementation
    protected double getRadius() {
        return radius;
    }

    @Implementation
    protected void remove() {
        map.circles.remove(realObject);
    }

    @Implementation
    @Override
    public boolean equals(Object other) {
        return realObject == other;
    }

    @Implementation
    @Override
    public int hashCode() {
        return System.identityHashCode(realObject);
    }
}
