/*
 * Hosts CameraSettingsNightVisionFragment for a single cube. createIntent checks the cube id and
 * stores it under "EXTRA_CUBE_ID"; onCreate reads it back, checks it again, and adds the fragment
 * only on a fresh start.
 */
package com.alnorel.android.screens.camera.settings.nightvision;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alnorel.android.R;
import com.alnorel.android.screens.BaseActivity;

public class CameraSettingsNightVisionActivity extends BaseActivity {

    public static Intent createIntent(Context context, long cubeId) {
        if (context == null) {
            throw new IllegalArgumentException("context shouldn't be null");
        }
        // Ids below 1 are rejected, for example 0 or -1.
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }

        Intent intent = new Intent(context, CameraSettingsNightVisionActivity.class);
        intent.putExtra("EXTRA_CUBE_ID", cubeId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.camera_settings_night_vision_activity);
        setupToolbar();

        Intent intent = getIntent();
        // Falls back to -1 when the extra is absent, which the check below then rejects.
        long cubeId = intent.getLongExtra("EXTRA_CUBE_ID", -1);
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        // On recreation the fragment manager restores the existing fragment, so adding another
        // would duplicate it.
        if (bundle == null) {
            CameraSettingsNightVisionFragment fragment = CameraSettingsNightVisionFragment.newInstance(cubeId);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.camera_settings_night_vision_fragment_container, fragment)
                    .commit();
        }
    }

    /**
     * This screen injects nothing itself.
     */
    @Override
    protected final void injectDependencies() {
        // no-op
    }

    @Override
    protected final void onNavigateBack() {
        super.onNavigateBack();
        // Runs after the base handling so that the toolbar's back navigation behaves like the
        // system back key.
        onBackPressed();
    }

}
