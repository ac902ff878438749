/*
 * Play variant of the setup-finished screen: it builds its own component for injection and
 * supplies the Play name and image.
 */
package com.alnorel.android.screens.setup.finish;

import com.alnorel.android.AlnorelApplication;
import com.alnorel.android.R;

public class PlaySetupFinishedActivity extends SetupFinishedActivity {
    @Override
    protected final void injectDependencies() {
        // A new component on every call, so each activity instance receives its own presenter.
        DaggerSetupFinishedComponent.builder()
                .applicationComponent(AlnorelApplication.getInstance().getApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected final String getDeviceName() {
        return getString(R.string.alnorel_play);
    }

    @Override
    protected final int getDeviceImageRes() {
        return R.drawable.img_alnorel_play;
    }
}
