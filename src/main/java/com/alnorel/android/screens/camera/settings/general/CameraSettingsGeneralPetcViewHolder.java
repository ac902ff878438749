/*
 * Binds the general camera settings screen for a treat-dispensing device. It finds the loading
 * indicator, treat size and treat limit views in a supplied item view and routes their clicks to
 * the presenter. It also shows single-choice dialogs for treat size and treat count, and each pick
 * goes back to the presenter. The presenter must be injected before setItemView, which registers
 * this holder with it through setView. The activity is held weakly, so methods that need a context
 * throw once it has been collected, while clicks are silently dropped.
 */
package com.alnorel.android.screens.camera.settings.general;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;
import com.alnorel.android.common.old.cubeapi.entity.config.NightVisionConfig;
import com.alnorel.android.screens.LoadDataViewHolder;
import com.alnorel.android.screens.camera.settings.base.info.TreatSize;
import com.alnorel.android.screens.camera.settings.base.petc.CameraSettingsPetcContract;
import com.alnorel.android.screens.newsetup.DeviceType;

import java.lang.ref.WeakReference;

public class CameraSettingsGeneralPetcViewHolder extends LoadDataViewHolder<CameraSettingsPetcContract
    .Presenter> implements CameraSettingsPetcContract.View {

  private long cubeId;

  /**
   * Held weakly so this holder does not keep a finished activity alive; every context lookup goes
   * through it.
   */
  @NonNull
  private final WeakReference<FragmentActivity> activityRef;

  /**
   * Package-visible so the members injector can assign it; until then it is null, and setItemView,
   * setCubeId and resetState would throw.
   */
  CameraSettingsPetcContract.Presenter presenter;

  private View loadingView;

  private View treatSizeContainer;
  private View primaryActionView;
  private TextView treatSizeText;
  private View secondaryActionView;
  private TextView limitText;

  public CameraSettingsGeneralPetcViewHolder(@NonNull FragmentActivity activity) {
    if (activity == null) {
      throw new IllegalArgumentException("activity shouldn't be null");
    }
    this.activityRef = new WeakReference<>(activity);
  }

  @Override public void setItemView(@NonNull View itemView) {
    super.setItemView(itemView);

    loadingView = itemView.findViewById(R.id.camera_settings_general_loading);

    treatSizeContainer = itemView.findViewById(R.id.camera_settings_general_treat_size_container);
    primaryActionView = itemView.findViewById(R.id.camera_settings_general_reset_to_factory);
    treatSizeText = (TextView) itemView.findViewById(R.id.camera_settings_general_treat_size_text);
    secondaryActionView =
        itemView.findViewById(R.id.camera_settings_general_dispense_treat);
    limitText = (TextView) itemView.findViewById(R.id.camera_settings_general_treat_limit_text);

    // One listener serves both actions and picks the presenter call from the clicked view's id, so
    // a new button needs both a registration and a case.
    final View.OnClickListener clickListener = new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Ignore clicks once the activity is gone.
        Context activityContext = activityRef.get();
        if (activityContext == null) {
          return;
        }

        switch (v.getId()) {
          case R.id.camera_settings_general_reset_to_factory:
            presenter.resetToDefaults();
            break;
          case R.id.camera_settings_general_dispense_treat:
            presenter.dispenseTreat();
            break;
        }
      }
    };

    primaryActionView.setOnClickListener(clickListener);
    secondaryActionView.setOnClickListener(clickListener);

    // Done after the views are looked up, since the presenter may call back into the show and set
    // methods, which use those fields.
    presenter.setView(this);
  }

  @Override @NonNull public CameraSettingsPetcContract.Presenter getPresenter() {
    return presenter;
  }

  public void resetState() {
    // Forwards to the presenter with false; what the flag means is up to the presenter.
    presenter.reload(false);
  }

  @Override @NonNull public Context getContext() {
    Context context = activityRef.get();
    if (context == null) {
      throw new IllegalArgumentException("context shouldn't be null");
    }
    return context;
  }

  @Override public void setControlsEnabled(boolean enabled) {

  }

  @Override public void setSoundControlsVisible(boolean visible, DeviceType deviceType) {

  }

  @Override public void setProgressVisible(boolean isVisible) {

  }

  @Override public void setCubeOnline(boolean isOnline) {
    // The loading view doubles as an offline indicator, visible while the cube is offline and gone
    // once it is online; the null check covers calls made before setItemView has found it.
    if (loadingView != null) {
      loadingView.setVisibility(isOnline ? View.GONE : View.VISIBLE);
    }
  }

  public void setCubeId(@IntRange(from = 1) long cubeId) {
    // Checked before storing, so the presenter never receives an id below 1; for example, 0 throws
    // here.
    if (cubeId < 1) {
      throw new IllegalArgumentException("Invalid cubeId: " + cubeId);
    }
    this.cubeId = cubeId;
    presenter.setCubeId(cubeId);
  }

  @Override public void setAutoPlayVisible(boolean visible) {

  }

  @Override public void setSoundEnabled(boolean enabled) {

  }

  @Override public void setAutoPlayEnabled(boolean enabled) {

  }

  @Override public void setMicGain(boolean enabled, int volumePercentage) {

  }

  @Override public void setVolume(@IntRange(from = 0, to = 100) int volumePercentage) {

  }

  @Override public void setCareEnabled(boolean enabled) {

  }

  @Override public void setNightVisionVisible(boolean visible) {

  }

  @Override public void setNightVisionMode(@NonNull NightVisionConfig.Mode mode) {

  }

  @Override public void showTreatSize(@NonNull TreatSize treatSize) {
    if (treatSize == null) {
      throw new IllegalArgumentException("treatSize shouldn't be null");
    }
    // Labels are built in enum order, so a dialog row index equals the constant's ordinal. If
    // treatSize is the second constant, selectedItem becomes 1, and a tap on row 0 sends
    // values()[0].
    TreatSize[] treatSizes = TreatSize.values();

    int selectedItem = 0;
    String[] treats = new String[treatSizes.length];
    for (int i = 0; i < treatSizes.length; i++) {
      TreatSize size = treatSizes[i];
      treats[i] = getContext().getString(size.getSubtitleResId());
      if (size == treatSize) {
        selectedItem = i;
      }
    }


    new AlertDialog.Builder(getContext())
        .setTitle(R.string.camera_settings_treat_size_dialog_title)
        .setSingleChoiceItems(treats, selectedItem, new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            TreatSize selected = TreatSize.values()[which];
            presenter.setTreatSize(selected);
            dialog.dismiss();
          }
        }).show();
  }

  @Override public void showSelectedTreatSize(@NonNull TreatSize treatSize) {
    if (treatSize == null) {
      throw new IllegalArgumentException("treatSize shouldn't be null");
    }
    // The container is made visible here, once a size is known.
    treatSizeContainer.setVisibility(View.VISIBLE);
    treatSizeText.setText(treatSize.getTitleResId());
  }

  @Override public void setAlarmEnabled(boolean enabled) {

  }

  @Override public void showTreatCount(@IntRange(from = 1, to = 4) int currentLimit) {
    if (currentLimit < 1 || currentLimit > 4) {
      throw new IllegalArgumentException("invalid currentLimit " + currentLimit);
    }
    // Rows show limits 1 to 4 at indices 0 to 3, so a current limit of 3 preselects row 2, and a
    // tap on row 3 sends 4 to setFeedAmount.
    String[] limits = new String[4];
    for (int i = 0; i < 4; i++) {
      limits[i] = getContext().getString(R.string.camera_settings_treat_limit_value, (i + 1));
    }

    new AlertDialog.Builder(getContext())
        .setTitle(R.string.camera_settings_treat_limit_dialog_title)
        .setSingleChoiceItems(limits, currentLimit - 1, new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            int limit = which + 1;
            presenter.setFeedAmount(limit);
            dialog.dismiss();
          }
        }).show();
  }

  @Override public void showFeedAmount(@IntRange(from = 1, to = 4) int treatAmount) {
    if (treatAmount < 1 || treatAmount > 4) {
      throw new IllegalArgumentException("invalid limit " + treatAmount);
    }
    // Uses the same label format as the dialog rows, so the shown text matches the chosen entry.
    limitText.setText(getContext().getString(R.string.camera_settings_treat_limit_value, treatAmount));
  }
}
