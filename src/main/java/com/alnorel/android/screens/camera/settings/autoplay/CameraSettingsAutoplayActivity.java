/*
 * Screen that shows the camera autoplay settings for one cube. createIntent checks the context and
 * a positive cube id and stores the id as an extra. onCreate reads it back and fails fast on a
 * missing or invalid id. On first creation it puts a CameraSettingsAutoplayFragment for that id
 * into the content container. Toolbar back navigation is sent through onBackPressed.
 */
package com.alnorel.android.screens.camera.settings.autoplay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alnorel.android.R;
import com.alnorel.android.screens.BaseActivity;

public class CameraSettingsAutoplayActivity extends BaseActivity {

    private static final String EXTRA_CUBE_ID = "EXTRA_CUBE_ID";

    @Override
    protected void setupViews() {}

    @Override
    protected void onNavigateBack() {
        super.onNavigateBack();
        onBackPressed();
    }

    public static Intent createIntent(@NonNull Context context,
                                      @IntRange(from = 1L) long cubeId) {
        if (context == null) {
            throw new IllegalArgumentException("context shouldn't be null");
        }
        if (cubeId < 1L) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        Intent intent = new Intent(context, CameraSettingsAutoplayActivity.class);
        intent.putExtra(EXTRA_CUBE_ID, cubeId);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_fragment);
        setupToolbar();

        // A missing extra yields -1, so it fails the same check as a non-positive id.
        long cubeId = getIntent().getLongExtra(EXTRA_CUBE_ID, -1L);
        if (cubeId < 1L) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }

        // Skipped on recreation, where the fragment manager has already restored the fragment.
        if (savedInstanceState == null) {
            replaceFragment(CameraSettingsAutoplayFragment.newInstance(cubeId));
        }
    }

    private void replaceFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_container, fragment)
                .commit();
    }
}
