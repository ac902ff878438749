/*
 * Builds the launch intent for the general camera settings screen and, on first creation, places
 * the settings fragment for the intent's cube id. createIntent and onCreate share the extra key
 * "EXTRA_CUBE_ID" and both reject ids below 1, so a launch that skips createIntent fails in
 * onCreate with the default of -1.
 */
package com.alnorel.android.screens.camera.settings.general;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alnorel.android.R;
import com.alnorel.android.screens.BaseActivity;

/**
 * Host activity for the general camera settings fragment. It takes the cube id from its launch
 * intent.
 */
public class CameraSettingsGeneralActivity extends BaseActivity {

    /**
     * The checks run before any intent exists, so a bad call throws here and no screen is
     * launched.
     */
    public static Intent createIntent(Context context, long cubeId) {
        if (context == null) {
            throw new IllegalArgumentException("context shouldn't be null");
        }
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }

        Intent intent = new Intent(context, CameraSettingsGeneralActivity.class);
        intent.putExtra("EXTRA_CUBE_ID", cubeId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_camera_settings_general);
        // setupToolbar looks up R.id.toolbar, so it must follow setContentView; it throws if the
        // layout has none.
        setupToolbar();

        long cubeId = getIntent().getLongExtra("EXTRA_CUBE_ID", -1);
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        // Only on first creation; on recreation the fragment manager restores the fragment.
        if (bundle == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.camera_settings_general_fragment_container,
                            CameraSettingsGeneralFragment.newInstance(cubeId))
                    .commit();
        }
    }

    /**
     * Final and empty because the fragment builds and injects its own component.
     */
    @Override
    protected final void injectDependencies() {
        // no-op
    }

    @Override
    protected final void onNavigateBack() {
        super.onNavigateBack();
        onBackPressed();
    }
}
