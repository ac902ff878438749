/*
 * Hosts the screen for editing one camera's name and photo. Callers build the launch intent with
 * createIntent, which carries the cube id, and onCreate reads that id back and places the editing
 * fragment in the layout. Both ends reject ids below 1.
 */
package com.alnorel.android.screens.camera.settings.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alnorel.android.R;
import com.alnorel.android.screens.BaseActivity;

public class CameraSettingsEditInfoActivity extends BaseActivity {

    @Override
    protected void injectDependencies() {}

    public static Intent createIntent(@NonNull Context context,
                                      @IntRange(from = 1) long cubeId) {
        if (context == null) {
            throw new IllegalArgumentException("context shouldn't be null");
        }
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }

        Intent intent = new Intent(context, CameraSettingsEditInfoActivity.class);
        // The key belongs to the fragment, and onCreate reads the extra back with the same
        // constant.
        intent.putExtra(CameraSettingsEditInfoFragment.EXTRA_CUBE_ID, cubeId);
        return intent;
    }

    @Override
    protected void onNavigateBack() {
        super.onNavigateBack();
        onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings_edit_info);
        setupToolbar();

        // A missing extra yields -1, which the next check rejects.
        long cubeId = getIntent()
                .getLongExtra(CameraSettingsEditInfoFragment.EXTRA_CUBE_ID, -1);

        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }

        // After recreation the fragment manager restores the existing fragment, so adding one
        // again would stack a second copy.
        if (savedInstanceState == null) {
            Fragment fragment = CameraSettingsEditInfoFragment.newInstance(cubeId);
            showFragment(fragment);
        }
    }

    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment, fragment)
                .commit();
    }
}
