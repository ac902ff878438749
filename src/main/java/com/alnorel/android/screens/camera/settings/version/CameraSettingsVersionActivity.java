/*
 * Builds the launch intent for a screen that shows version details for one cube. On creation it
 * checks the cube id from that intent, applies an optional page title and places a
 * CameraSettingsVersionFragment in its container. The id travels under the fragment's own
 * EXTRA_CUBE_ID key, so the activity and the fragment read it with the same key.
 */
package com.alnorel.android.screens.camera.settings.version;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alnorel.android.R;
import com.alnorel.android.screens.BaseActivity;

public class CameraSettingsVersionActivity extends BaseActivity {
    private static final String EXTRA_PAGE_TITLE_ID = "EXTRA_PAGE_TITLE_ID";

    /**
     * A null context or an id below 1 is rejected here, so a bad id fails at the caller and not
     * later in onCreate.
     */
    public static Intent createIntent(@NonNull final Context context, @IntRange(from = 1) final long cubeId) {
        if (context == null) {
            throw new IllegalArgumentException("context shouldn't be null");
        }
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }

        Intent intent = new Intent(context, CameraSettingsVersionActivity.class);
        intent.putExtra(CameraSettingsVersionFragment.EXTRA_CUBE_ID, cubeId);

        return intent;
    }

    /**
     * Adds the title resource to the base intent; onCreate applies it only when the id is
     * positive.
     */
    public static Intent createIntentWithTitle(@NonNull final Context context,
                                               @IntRange(from = 1) final long cubeId,
                                               @StringRes final int pageTitleResId) {
        final Intent intent = createIntent(context, cubeId);
        intent.putExtra(EXTRA_PAGE_TITLE_ID, pageTitleResId);
        return intent;
    }

    @Override
    protected void setupViews() {}

    @Override
    protected void onNavigateBack() {
        super.onNavigateBack();
        onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_settings_version);

        setupToolbar();

        final Intent intent = getIntent();
        // -1 is the fallback when the extra is missing, and the check below turns it into an
        // exception; an id of 0 is rejected the same way.
        final long cubeId = intent.getLongExtra(CameraSettingsVersionFragment.EXTRA_CUBE_ID, -1);
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        // 0 means no title extra was given, so the activity keeps the title it already had.
        final int pageTitleResId = intent.getIntExtra(EXTRA_PAGE_TITLE_ID, 0);
        if (pageTitleResId > 0) {
            this.setTitle(pageTitleResId);
        }

        // On recreation the FragmentManager restores the existing fragment, so adding one again
        // here would stack a second copy over it.
        if (savedInstanceState == null) {
            showFragment(CameraSettingsVersionFragment.newInstance(cubeId));
        }
    }

    private void showFragment(Fragment fragment) {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .replace(R.id.camera_settings_version_fragment_container, fragment)
                .commit();
    }
}
