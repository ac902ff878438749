/*
 * Hosts the mute-when-speak fragment, building it from the cube id and device type passed in the
 * launching intent's extras.
 */
package com.alnorel.android.screens.profile.settings.ptt;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alnorel.android.R;
import com.alnorel.android.screens.BaseActivity;
import com.alnorel.android.screens.newsetup.DeviceType;

public class MuteWhenSpeakSettingActivity extends BaseActivity {

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_fragment_holder);
    setupToolbar();
    // On recreation the fragment manager restores the existing fragment, so a new one is added
    // only on first creation.
    if (savedInstanceState == null) {
      final Bundle extras = getIntent().getExtras();
      // A missing id reads as 0 and a missing type as null, and newInstance rejects both with
      // IllegalArgumentException.
      final long cubeId = extras.getLong("EXTRA_CUBE_ID");
      final DeviceType deviceType = (DeviceType) extras.getSerializable("EXTRA_DEVICE_TYPE");
      showFragment(MuteWhenSpeakSettingFragment.newInstance(cubeId, deviceType));
    }
  }

  @Override
  protected void onNavigateBack() {
    super.onNavigateBack();
    onBackPressed();
  }

  protected void initialize() {

  }

  private void showFragment(Fragment fragment) {
    getSupportFragmentManager()
        .beginTransaction()
        .replace(R.id.fragment_holder, fragment)
        .commit();
  }
}
