// Play services stand-in written for this project (a Robolectric shadow, not Google's code): a
// marker on the stand-in GoogleMap, keeping its options, place, visibility and tag until removed.
package stub.playservices;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * ShadowGoogleMap hands init the MarkerOptions, and the setters overwrite the values copied from
 * them. remove takes the real marker out of that map's markers, and equals and hashCode follow the
 * real object's identity.
 */
@Implements(Marker.class)
public class ShadowMarker {

    @RealObject private Marker realObject;
    private ShadowGoogleMap map;
    private LatLng position;
    private boolean visible;
    private Object tag;
    public BitmapDescriptor icon;
    public float zIndex;

    void init(ShadowGoogleMap map, MarkerOptions options) {
        this.map = map;
        position = options.getPosition();
        visible = options.isVisible();
        icon = options.getIcon();
        zIndex = options.getZIndex();
    }

    @Implementation
    protected LatLng getPosition() {
        return position;
    }

    @Implementation
    protected void setPosition(LatLng position) {
        this.position = position;
    }

    @Implementation
    protected boolean isVisible() {
        return visible;
    }

    @Implementation
    protected void setVisible(boolean visible) {
        this.visible = visible;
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
    protected void remove() {
        map.markers.remove(realObject);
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
