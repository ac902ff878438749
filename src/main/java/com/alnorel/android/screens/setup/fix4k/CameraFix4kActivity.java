/*
 * Sets up the camera fix screen: injectDependencies builds a DaggerCameraFix4kComponent from the
 * application component and a CameraFix4kModule carrying the connection type from the inherited
 * setupInfo, then injects this activity. The other two overrides supply the screen title and open
 * Wi-Fi settings.
 */
package com.alnorel.android.screens.setup.fix4k;

import dagger.internal.Preconditions;

import com.alnorel.android.ApplicationComponent;
import com.alnorel.android.AlnorelApplication;
import com.alnorel.android.R;
import com.alnorel.android.screens.setup.error.wifi.OpenWifiSettingsActivity;

public class CameraFix4kActivity extends FixActivity {
    @Override
    protected final void injectDependencies() {
        DaggerCameraFix4kComponent.Builder builder = DaggerCameraFix4kComponent.builder();
        // A null application component fails here with NullPointerException, before any of the
        // builder checks below run.
        builder.applicationComponent = Preconditions.checkNotNull(AlnorelApplication.getInstance().getApplicationComponent());
        builder.module = Preconditions.checkNotNull(
                new CameraFix4kModule(setupInfo.getAlnorelConnectionType()));
        if (builder.module == null) {
            throw new IllegalStateException(CameraFix4kModule.class.getCanonicalName() + " must be set");
        }
        if (builder.applicationComponent == null) {
            throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
        }
        // The component is not kept, so each call builds a fresh object graph and injects again.
        new DaggerCameraFix4kComponent(builder, (byte) 0).inject(this);
    }

    @Override
    protected final String getScreenTitle() {
        return getString(R.string.alnorel_camera);
    }

    @Override
    public final void openWifiSettings(String cubeWifiQrCode) {
        startActivity(OpenWifiSettingsActivity.newIntent(this, cubeWifiQrCode));
    }
}
