/*
 * Shows the mute-when-speak switch for one cube and relays user changes to the presenter.
 * newInstance stores the cube id and device type as arguments. initialize builds the component
 * from the id. onViewCreated reads the type, picks the title and summary strings, hooks up the
 * listeners and attaches the fragment to the presenter, and onStart then asks the presenter to
 * load. Values pass through computeSwitchState in both directions, so for some device types a
 * checked switch means not muted.
 */
package com.alnorel.android.screens.profile.settings.ptt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.alnorel.android.R;
import com.alnorel.android.helpers.SnackbarHelper;
import com.alnorel.android.screens.BaseFragment;
import com.alnorel.android.screens.newsetup.DeviceType;

public class MuteWhenSpeakSettingFragment extends BaseFragment implements MuteWhenSpeakContract.View {

  private static final String ARG_CUBE_ID = "ARG_CUBE_ID";
  private static final String ARG_DEVICE_TYPE = "ARG_DEVICE_TYPE";

  /**
   * Set by the component's inject call in initialize; it is package-visible so the members
   * injector can assign it.
   */
  MuteWhenSpeakContract.Presenter presenter;

  private SwitchCompat muteSwitch;
  /**
   * Decides both the title strings and whether the switch is inverted.
   */
  private DeviceType deviceType;

  public static MuteWhenSpeakSettingFragment newInstance(
      @IntRange(from = 1) long cubeId,
      DeviceType deviceType) {
    // Both checks run before the arguments are built, so onViewCreated can switch on the type
    // without a null check.
    if (cubeId < 1) {
      throw new IllegalArgumentException("Invalid cubeId: "+cubeId);
    }
    if (deviceType == null) {
      throw new IllegalArgumentException("mDeviceType == null");
    }
    final MuteWhenSpeakSettingFragment fragment = new MuteWhenSpeakSettingFragment();
    final Bundle args = new Bundle();
    args.putLong(ARG_CUBE_ID, cubeId);
    args.putSerializable(ARG_DEVICE_TYPE, deviceType);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Inverts the value for Bites/Play/Cam device types; used both when showing the
   * setting in the switch and when sending the switch state to the presenter.
   */
  private boolean computeSwitchState(boolean mute) {
    final DeviceType type = deviceType;
    // This is XOR with mute, so applying it twice returns the input. For AlnorelCam, mute true
    // shows the switch unchecked, and checking the switch sends mute false. Before onViewCreated,
    // deviceType is null and nothing is inverted.
    return (type == DeviceType.AlnorelBites2
        || type == DeviceType.AlnorelPlay2
        || type == DeviceType.AlnorelPlay2Lite
        || type == DeviceType.AlnorelCam
        || type == DeviceType.AlnorelCam360
        || type == DeviceType.AlnorelBites3) != mute;
  }

  @Override
  protected void initialize() {
    // Only the cube id goes into the component; the device type stays with the fragment for
    // display.
    DaggerMuteWhenSpeakSettingComponent
        .builder()
        .create(
            getCoreComponent2(),
            requireArguments().getLong(ARG_CUBE_ID)
        )
        .inject(this);
  }

  @Override
  public void showMute(boolean mute) {
    // Setting the switch fires SwitchersCheckedChangeListener, which converts the position back
    // and calls onMuteToggled with the same mute value; the presenter ignores that call because
    // cachedMute already holds it.
    muteSwitch.setChecked(computeSwitchState(mute));
  }

  @Override
  public void showErrorMessage(String message) {
    SnackbarHelper.showMessage(getView(), message);
  }

  @Override
  public void showProgress() {
  }

  @Override
  public void hideProgress() {
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater,
                           @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    return inflater.inflate(
        R.layout.fragment_mute_when_talks,
        container,
        false
    );
  }

  @Override
  public void onDestroy() {
    presenter.destroy();
    super.onDestroy();
  }

  @Override
  public void onStart() {
    super.onStart();
    // Runs on every start, so returning to the screen reloads the setting from the use case.
    presenter.load();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    final View muteOptionView = view.findViewById(R.id.mute_option);
    muteSwitch = view.findViewById(R.id.mute_switch);
    deviceType = (DeviceType) getArguments().getSerializable(ARG_DEVICE_TYPE);
    int titleResource = 0;
    int summaryResource = 0;
    // The same six types that computeSwitchState inverts get the "speaks" strings, and every other
    // type falls through to the "talks" strings.
    switch (deviceType) {
      case AlnorelCam:
      case AlnorelCam360:
      case AlnorelPlay2:
      case AlnorelPlay2Lite:
      case AlnorelBites2:
      case AlnorelBites3:
        titleResource = R.string.mute_when_speaks_title;
        summaryResource = R.string.mute_when_speaks_summary;
        break;
      default:
        titleResource = R.string.mute_when_talks_title;
        summaryResource = R.string.mute_when_talks_summary;
    }

    ((TextView) view.findViewById(R.id.header)).setText(titleResource);
    ((TextView) view.findViewById(R.id.using_phone_speaker_summary)).setText(summaryResource);

    muteOptionView.setOnClickListener(new OptionsClickListener());
    SwitchersCheckedChangeListener mSwitchersCheckedChangeListener = new SwitchersCheckedChangeListener();
    muteSwitch.setOnCheckedChangeListener(mSwitchersCheckedChangeListener);

    // Attached after the listeners exist and before onStart's load, so load results have a view to
    // reach.
    presenter.setView(this);
  }

  private final class OptionsClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
      final int id = view.getId();
      if (id == R.id.mute_option) {
        // Toggling the switch here goes through the checked-change listener, so a tap on the row
        // and a tap on the switch reach the presenter the same way.
        muteSwitch.setChecked(!muteSwitch.isChecked());
      }
    }
  }

  private class SwitchersCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      final int id = buttonView.getId();
      if (id == R.id.mute_switch) {
        // Converts the switch position back to a mute value before sending it; for device types
        // outside the inverted list, the position is passed on unchanged.
        presenter.onMuteToggled(computeSwitchState(isChecked));
      }
    }
  }
}
