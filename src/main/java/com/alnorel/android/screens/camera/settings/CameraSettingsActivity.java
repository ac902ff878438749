/*
 * Screen that hosts the camera settings fragments for one cube, identified by a positive id that
 * createIntent stores as an extra and onCreate checks again. On first creation it places the main
 * settings fragment in the content container. After recreation, the fragment manager restores
 * whatever was there instead. Back presses, from the system key or the toolbar, set a title and
 * pop the back stack while a night vision or video settings fragment is attached; otherwise they
 * leave the screen.
 */
package com.alnorel.android.screens.camera.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alnorel.android.R;
import com.alnorel.android.screens.BaseActivity;
import com.alnorel.android.screens.camera.settings.main.CameraSettingsMainFragment;
import com.alnorel.android.screens.camera.settings.nightvision.CameraSettingsNightVisionFragment;
import com.alnorel.android.screens.camera.settings.video.CameraVideoSettingsFragment;

import java.util.List;

public class CameraSettingsActivity extends BaseActivity {

    private static final String EXTRA_CUBE_ID = "EXTRA_CUBE_ID";
    public static int requestCode = 101;

    /**
     * Rejects ids below 1 here, so a bad id fails at the caller rather than when the screen
     * starts.
     */
    public static Intent createIntent(@NonNull Context context,
                                      @IntRange(from = 1) long cubeId) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId(" + cubeId + ") < 1L");
        }
        Intent intent = new Intent(context, CameraSettingsActivity.class);
        intent.putExtra(EXTRA_CUBE_ID, cubeId);
        return intent;
    }

    @Override
    protected void setupViews() {}

    /**
     * Routes toolbar navigation through onBackPressed so it pops nested fragments the same way the
     * system back key does.
     */
    @Override
    protected void onNavigateBack() {
        super.onNavigateBack();
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The loop keeps the last matching fragment in list order. For example, with the main and
        // video fragments attached, the video one is picked, the video quality title is set and
        // the stack is popped.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        Fragment nightVision = null;
        for (Fragment fragment : fragments) {
            if (fragment instanceof CameraSettingsNightVisionFragment) {
                nightVision = fragment;
            }
            if (fragment instanceof CameraVideoSettingsFragment) {
                nightVision = fragment;
            }
        }
        if (nightVision != null) {
            if (nightVision instanceof CameraSettingsNightVisionFragment) {
                setTitle(getString(R.string.camera_settings_night_vision));
            }
            if (nightVision instanceof CameraVideoSettingsFragment) {
                setTitle(getString(R.string.camera_settings_video_quality_title));
            }
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_fragment);
        setupToolbar();

        long cubeId = getIntent().getLongExtra(EXTRA_CUBE_ID, -1L);
        if (cubeId < 1L) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }

        // Only on first creation: after recreation the fragment manager has already restored its
        // fragments, and replacing again would discard that state.
        if (savedInstanceState == null) {
            replaceFragment(CameraSettingsMainFragment.newInstance(cubeId));
        }
    }

    /**
     * Replaces without adding to the back stack, so the main fragment is the base that back
     * presses finally leave.
     */
    private void replaceFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_container, fragment)
                .commit();
    }
}
