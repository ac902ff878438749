// Robolectric shadow written for this project (a test-side host stand-in, not Google's code): Google
// Play's in-app update service is part of the Play Store, which the Robolectric phone lacks. Where the
// app gets its AppUpdateManager (AppUpdateManagerFactory.create), the phone hands it the served
// library's own FakeAppUpdateManager (com.google.android.play:app-update, appupdate.testing), one per
// phone as the store is. It offers no update unless a test makes one available:
// ShadowAppUpdateManagerFactory.playStore().setUpdateAvailable(versionCode, AppUpdateType.IMMEDIATE).
// Declared in src/test/resources/robolectric.properties.
package stub.playstore;

import android.content.Context;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import androidx.test.core.app.ApplicationProvider;

@Implements(AppUpdateManagerFactory.class)
public class ShadowAppUpdateManagerFactory {

    private static FakeAppUpdateManager playStore;

    @Implementation
    protected static AppUpdateManager create(Context context) {
        return playStore();
    }

    /** The phone's update service. */
    public static synchronized FakeAppUpdateManager playStore() {
        if (playStore == null) {
            playStore = new FakeAppUpdateManager(ApplicationProvider.getApplicationContext());
        }
        return playStore;
    }

    @Resetter
    public static synchronized void reset() {
        playStore = null;
    }
}
