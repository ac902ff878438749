/*
 * Binds the Alexa controls fragment layout. inflate creates the tree from
 * R.layout.alexa_controls_fragment and passes the root to bind, which looks up 14 required views
 * by ID and either builds the binding or throws an exception naming the first one missing. Several
 * field names differ from their layout IDs: tapToSpeakButton comes from R.id.alexaButton and icon1
 * from R.id.voice_command_1_icon, so searching the layout by field name will not find them. The
 * root must be a ConstraintLayout.
 */
package com.alnorel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnorel.android.R;
import com.alnorel.android.avs.controls.AlexaTapToSpeakButton;
import com.alnorel.android.common.old.switchcompoundbutton.SwitchCompoundButton;

public final class AlexaControlsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields are declared in a different order from the constructor parameters. Only the parameter
   * order matters when the binding is built, and bind follows that order.
   */
  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final ImageView iconView;

  /**
   * spacer is a Space, which only takes up room in the layout, yet bind still requires it to
   * exist.
   */
  @NonNull
  public final Space spacer;

  @NonNull
  public final AlexaTapToSpeakButton tapToSpeakButton;

  @NonNull
  public final TextView statusText;

  /**
   * switchButton is the layout's switch_alexa view, typed as the project's SwitchCompoundButton.
   */
  @NonNull
  public final SwitchCompoundButton switchButton;

  @NonNull
  public final SeekBar volumeSeekBar;

  @NonNull
  public final ImageView settingsButton;

  @NonNull
  public final TextView settingsLabel;

  /**
   * Parameters begin with tapToSpeakButton, and bind both looks views up and passes them in this
   * order. Several parameters share the ImageView and TextView types, so a swap would compile and
   * silently mismatch the fields.
   */
  private AlexaControlsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlexaTapToSpeakButton tapToSpeakButton, @NonNull ImageView iconView,
      @NonNull TextView statusText, @NonNull SwitchCompoundButton switchButton,
      @NonNull SeekBar volumeSeekBar, @NonNull ImageView icon1, @NonNull ImageView icon2,
      @NonNull ImageView icon3, @NonNull Space spacer, @NonNull TextView label1,
      @NonNull TextView label2, @NonNull TextView label3, @NonNull ImageView settingsButton,
      @NonNull TextView settingsLabel) {
    this.rootView = rootView;
    this.tapToSpeakButton = tapToSpeakButton;
    this.iconView = iconView;
    this.statusText = statusText;
    this.switchButton = switchButton;
    this.volumeSeekBar = volumeSeekBar;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.spacer = spacer;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.settingsButton = settingsButton;
    this.settingsLabel = settingsLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form exists here, so callers must give a parent and an attach flag. A
   * true flag with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static AlexaControlsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root, while parent still supplies its layout
    // params.
    View root = inflater.inflate(R.layout.alexa_controls_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlexaControlsFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The IDs mix camelCase (alexaButton, iconView) with snake case (switch_alexa,
      // voice_command_1_icon). Each must match the layout exactly, and the first one not found is
      // the one the error reports.
      id = R.id.alexaButton;
      AlexaTapToSpeakButton tapToSpeakButton = ViewBindings.findChildViewById(rootView, id);
      if (tapToSpeakButton == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.switch_alexa;
      SwitchCompoundButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      // volumeSeekBar must be a SeekBar or a subclass of it. A view of another class under this ID
      // throws ClassCastException instead of the missing-view error.
      id = R.id.volumeSeekBar;
      SeekBar volumeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (volumeSeekBar == null) {
        break missingId;
      }

      id = R.id.voice_command_1_icon;
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.voice_command_2_icon;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.voice_command_3_icon;
      ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      // spacer is looked up between the icons and the labels. So if spacer and label1 are both
      // missing, the error names spacer.
      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.voice_command_1_label;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.voice_command_2_label;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.voice_command_3_label;
      TextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      // settings_button is bound as an ImageView, not a Button, so the layout view under that ID
      // must be an ImageView or a subclass of it.
      id = R.id.settings_button;
      ImageView settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.settings_label;
      TextView settingsLabel = ViewBindings.findChildViewById(rootView, id);
      if (settingsLabel == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not the field declaration order, and
      // the root cast requires a ConstraintLayout.
      return new AlexaControlsFragmentBinding((ConstraintLayout) rootView, tapToSpeakButton,
          iconView, statusText, switchButton, volumeSeekBar, icon1, icon2, icon3, spacer, label1,
          label2, label3, settingsButton, settingsLabel);
    }
    // Converts the int ID into a name such as <package>:id/settings_label, so the exception
    // message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
