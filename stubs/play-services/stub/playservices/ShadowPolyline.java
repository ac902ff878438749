// Play services stand-in written for this project (a Robolectric shadow, not Google's code): a
// polyline on the stand-in GoogleMap, keeping its points, look and tag until removed.
package stub.playservices;

import com.google.android.gms.maps.model.Cap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * ShadowGoogleMap hands init the PolylineOptions. init, setPoints and getPoints each copy the
 * points into a new list, so neither the caller's list nor a returned list is shared with the
 * shadow. remove drops the polyline from the map's polylines, and equality is by identity.
 */
@Implements(Polyline.class)
public class ShadowPolyline {

    @RealObject private Polyline realObject;
    private ShadowGoogleMap map;
    private List<LatLng> points;
    private Object tag;
    boolean clickable;
    public int color;
    public float width;
    public float zIndex;
    public Cap startCap;
    public Cap endCap;

    void init(ShadowGoogleMap map, PolylineOptions options) {
        this.map = map;
        points = new ArrayList<>(options.getPoints());
        clickable = options.isClickable();
        color = options.getColor();
        width = options.getWidth();
        zIndex = options.getZIndex();
        startCap = options.getStartCap();
        endCap = options.getEndCap();
    }

    @Implementation
    protected List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    @Implementation
    protected void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    @Implementation
    protected Object getTag() {
        return tag;
    }

    @Implementation
    protected void setTag(Object tag) {
        this.tag = tag;
    }

    @Implementation
    protected void setColor(int color) {
        this.color = color;
    }

    @Implementation
    protected void setWidth(float width) {
        this.width = width;
    }

    @Implementation
    protected void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    @Implementation
    protected void setStartCap(Cap cap) {
        startCap = cap;
    }

    @Implementation
    protected void setEndCap(Cap cap) {
        endCap = cap;
    }

    @Implementation
    protected void remove() {
        map.polylines.remove(realObject);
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
