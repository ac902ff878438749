/*
 * Hosts the cube calibration screen inside the shared fragment container layout. newIntent checks
 * its arguments and stores the cube id as a long extra. onCreate reads the id back, rejects a
 * missing or invalid one, and adds the calibration fragment for that cube.
 */
package com.alnorel.android.screens.camera.settings.calibration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alnorel.android.R;
import com.alnorel.android.screens.BaseActivity;

public class CameraSettingsCalibrationActivity extends BaseActivity {

    private static final String EXTRA_CUBE_ID = "EXTRA_CUBE_ID";

    public CameraSettingsCalibrationActivity() {
    }

    /**
     * Fails fast on a null context or a cube id below 1, so a bad id is caught where the intent is
     * built rather than when the screen opens.
     */
    public static Intent newIntent(
            @NonNull Context context,
            @IntRange(from = 1) long cubeId
    ) {
        if (context == null) {
            throw new IllegalArgumentException("context shouldn't be null");
        }

        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }

        final Intent intent = new Intent(context, CameraSettingsCalibrationActivity.class);
        intent.putExtra(EXTRA_CUBE_ID, cubeId);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_fragment_container);
        setupToolbar();

        // The -1 default means a missing extra fails the same check as an invalid id.
        final long cubeId = getIntent().getLongExtra(EXTRA_CUBE_ID, -1);
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }

        // On recreation the fragment manager restores the existing fragment, so replacing it again
        // would discard that fragment's saved state.
        if (savedInstanceState == null) {
            replaceFragment(CameraSettingsCalibrationFragment.newInstance(cubeId));
        }
    }

    @Override
    protected void onNavigateBack() {
        super.onNavigateBack();
        // After the base handling, toolbar navigation is routed through the back press path.
        onBackPressed();
    }

    @Override
    protected void injectDependencies() {
        // not used
    }

    /**
     * Replace swaps out whatever fragment currently sits in the container; commit schedules the
     * transaction rather than running it at once.
     */
    private void replaceFragment(Fragment fragment) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }
}
