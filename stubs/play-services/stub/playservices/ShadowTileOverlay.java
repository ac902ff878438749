// Play services stand-in written for this project (a Robolectric shadow, not Google's code): a
// tile overlay on the stand-in GoogleMap, keeping its tile provider and visibility; it asks the
// provider for no tiles, since the stand-in draws nothing, so there is no tile cache to clear.
package stub.playservices;

import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.model.TileProvider;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(TileOverlay.class)
public class ShadowTileOverlay {

    @RealObject private TileOverlay realObject;
    public TileProvider tileProvider;
    private boolean visible;

    void init(TileOverlayOptions options) {
        tileProvider = options.getTileProvider();
        visible = options.isVisible();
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
    protected void clearTileCache() {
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
