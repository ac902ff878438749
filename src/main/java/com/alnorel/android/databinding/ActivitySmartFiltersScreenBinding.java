/*
 * Binds the smart filters screen layout into one object with a typed field for each view. inflate
 * creates the tree from R.layout.activity_smart_filters_screen and passes its root to bind. bind
 * looks up 37 required views below the root, one by one, and either builds the binding or throws
 * an exception naming the first ID it failed to find. The root must be a ConstraintLayout, and
 * every other field, including container, comes from a lookup below it. All fields are final and
 * set once in the constructor, so a binding never changes which views it refers to.
 */
package com.alnorel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;
import com.alnorel.android.R;
import com.alnorel.android.ui.settings.SwitchSettingView;

public final class ActivitySmartFiltersScreenBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to ConstraintLayout. getRoot returns it, and it is never
   * looked up by ID.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The 21 switch fields are numbered after their layout IDs, filter_switch_1 to filter_switch_21.
   * They are declared in string order (1, 10 to 19, 2, 20, 21, 3 to 9) rather than numeric order,
   * and the constructor parameters and the lookups in bind follow that same order.
   */
  @NonNull
  public final SwitchSettingView filterSwitch1;

  @NonNull
  public final SwitchSettingView filterSwitch10;

  @NonNull
  public final SwitchSettingView filterSwitch11;

  @NonNull
  public final SwitchSettingView filterSwitch12;

  @NonNull
  public final SwitchSettingView filterSwitch13;

  @NonNull
  public final SwitchSettingView filterSwitch14;

  @NonNull
  public final SwitchSettingView filterSwitch15;

  @NonNull
  public final SwitchSettingView filterSwitch16;

  @NonNull
  public final SwitchSettingView filterSwitch17;

  @NonNull
  public final SwitchSettingView filterSwitch18;

  @NonNull
  public final SwitchSettingView filterSwitch19;

  @NonNull
  public final SwitchSettingView filterSwitch2;

  @NonNull
  public final SwitchSettingView filterSwitch20;

  @NonNull
  public final SwitchSettingView filterSwitch21;

  @NonNull
  public final SwitchSettingView filterSwitch3;

  @NonNull
  public final SwitchSettingView filterSwitch4;

  @NonNull
  public final SwitchSettingView filterSwitch5;

  @NonNull
  public final SwitchSettingView filterSwitch6;

  @NonNull
  public final SwitchSettingView filterSwitch7;

  @NonNull
  public final SwitchSettingView filterSwitch8;

  @NonNull
  public final SwitchSettingView filterSwitch9;

  /**
   * toolbar is looked up by R.id.toolbar like any other child, so the layout must give it that ID
   * somewhere below the root.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView subtitleText;

  @NonNull
  public final MaterialTextView summaryText;

  @NonNull
  public final MaterialTextView footerText;

  /**
   * hintText and emptyText are typed as plain TextView, while the other texts are
   * MaterialTextView. A view found under these IDs only has to be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView hintText;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextView emptyText;

  /**
   * The separators are typed as plain View, so a view of any kind carrying these IDs satisfies the
   * lookup.
   */
  @NonNull
  public final View separator1;

  @NonNull
  public final View separator2;

  /**
   * scrollView is declared between separator2 and separator3, and bind looks it up in that same
   * position.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final View separator3;

  @NonNull
  public final View separator4;

  @NonNull
  public final View separator5;

  @NonNull
  public final View separator6;

  /**
   * Unlike rootView, container is found by R.id.container below the root, and it must be a
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout container;

  /**
   * Arguments are positional and many of them share a type. Swapping two SwitchSettingView or View
   * parameters, here or in the call from bind, still compiles but silently binds the wrong views
   * to the fields.
   */
  private ActivitySmartFiltersScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchSettingView filterSwitch1, @NonNull SwitchSettingView filterSwitch10,
      @NonNull SwitchSettingView filterSwitch11, @NonNull SwitchSettingView filterSwitch12,
      @NonNull SwitchSettingView filterSwitch13, @NonNull SwitchSettingView filterSwitch14,
      @NonNull SwitchSettingView filterSwitch15, @NonNull SwitchSettingView filterSwitch16,
      @NonNull SwitchSettingView filterSwitch17, @NonNull SwitchSettingView filterSwitch18,
      @NonNull SwitchSettingView filterSwitch19, @NonNull SwitchSettingView filterSwitch2,
      @NonNull SwitchSettingView filterSwitch20, @NonNull SwitchSettingView filterSwitch21,
      @NonNull SwitchSettingView filterSwitch3, @NonNull SwitchSettingView filterSwitch4,
      @NonNull SwitchSettingView filterSwitch5, @NonNull SwitchSettingView filterSwitch6,
      @NonNull SwitchSettingView filterSwitch7, @NonNull SwitchSettingView filterSwitch8,
      @NonNull SwitchSettingView filterSwitch9, @NonNull MaterialToolbar toolbar,
      @NonNull MaterialTextView titleText, @NonNull MaterialTextView subtitleText,
      @NonNull MaterialTextView summaryText, @NonNull MaterialTextView footerText,
      @NonNull TextView hintText, @NonNull Button saveButton, @NonNull TextView emptyText,
      @NonNull View separator1, @NonNull View separator2, @NonNull ScrollView scrollView,
      @NonNull View separator3, @NonNull View separator4, @NonNull View separator5,
      @NonNull View separator6, @NonNull FrameLayout container) {
    // Each assignment stores the reference unchanged. No view is checked or altered here, because
    // bind has already made sure every argument is non-null.
    this.rootView = rootView;
    this.filterSwitch1 = filterSwitch1;
    this.filterSwitch10 = filterSwitch10;
    this.filterSwitch11 = filterSwitch11;
    this.filterSwitch12 = filterSwitch12;
    this.filterSwitch13 = filterSwitch13;
    this.filterSwitch14 = filterSwitch14;
    this.filterSwitch15 = filterSwitch15;
    this.filterSwitch16 = filterSwitch16;
    this.filterSwitch17 = filterSwitch17;
    this.filterSwitch18 = filterSwitch18;
    this.filterSwitch19 = filterSwitch19;
    this.filterSwitch2 = filterSwitch2;
    this.filterSwitch20 = filterSwitch20;
    this.filterSwitch21 = filterSwitch21;
    this.filterSwitch3 = filterSwitch3;
    this.filterSwitch4 = filterSwitch4;
    this.filterSwitch5 = filterSwitch5;
    this.filterSwitch6 = filterSwitch6;
    this.filterSwitch7 = filterSwitch7;
    this.filterSwitch8 = filterSwitch8;
    this.filterSwitch9 = filterSwitch9;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.summaryText = summaryText;
    this.footerText = footerText;
    this.hintText = hintText;
    this.saveButton = saveButton;
    this.emptyText = emptyText;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.scrollView = scrollView;
    this.separator3 = separator3;
    this.separator4 = separator4;
    this.separator5 = separator5;
    this.separator6 = separator6;
    this.container = container;
  }

  /**
   * Returns the same ConstraintLayout that bind received, which is the top of the whole bound
   * tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root is inflated without layout params from a parent and left detached,
   * for callers that attach it themselves.
   */
  @NonNull
  public static ActivitySmartFiltersScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmartFiltersScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params for the root.
    // false stops the inflater from attaching, and the next step does that by hand when asked.
    View root = inflater.inflate(R.layout.activity_smart_filters_screen, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of an already inflated activity_smart_filters_screen tree, whether it came
   * from inflate or from elsewhere.
   */
  @NonNull
  public static ActivitySmartFiltersScreenBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so when a lookup fails it names the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labelled block to the error path below. Control
    // reaches the return inside the block only when all 37 lookups succeed.
    missingId: {
      // findChildViewById searches below rootView. A view found with the wrong class fails with
      // ClassCastException at the assignment instead of taking the missing-ID path.
      id = R.id.filter_switch_1;
      SwitchSettingView filterSwitch1 = ViewBindings.findChildViewById(rootView, id);
      if (filterSwitch1 == null) {
        break missingId;
      }

      id = R.id.filter_switch_10;
      SwitchSettingView filterSwitch10 = ViewBindings.findChildViewById(rootView, id);
      if (filterSwitch10 == null) {
        break missingId;
      }

      id = R.id.filter_switch_11;
      SwitchSettingView filterSwitch11 = ViewBindings.findChildViewById(rootView, id);
      if (filterSwitch11 == null) {
        break missingId;
      }

      id = R.id.filter_switch_12;
      SwitchSettingView filterSwitch12 = ViewBindings.findChildViewById(rootView, id);
      if (filterSwitch12 == null) {
        break missingId;
      }

      id = R.id.filter_switch_13;
      SwitchSettingView filterSwitch13 = ViewBindings.findChildViewById(rootView, id);
      if (filterSwitch13 == null) {
        break missingId;
      }

      id = R.id.filter_switch_14;
      SwitchSettingView filterSwitch14 = ViewBindings.findChildViewById(rootView, id);
      if (filterSwitch14 == null) {
        break missingId;
      }

      id = R.id.filter_switch_15;
      SwitchSettingView filterSwitch15 = ViewBindings.findChildViewById(rootView, id);
      if (filterSwitch15 == null) {
        break missingId;
      }

      id = R.id.filter_switch_16;
      SwitchSettingView filterSwitch16 = ViewBindings.findChildViewById(rootView, id);
      if (filterSwitch16 == null) {
        break missingId;
      }

      id = R.id.filter_switch_17;
      SwitchSettingView filterSwitch17 = ViewBindings.findChildViewById(rootView, id);
      if (filterSwitch17 == null) {
        break missingId;
      }

      id = R.id.filter_switch_18;
      SwitchSettingView filterSwitch18 = ViewBindings.findChildViewById(rootView, id);
      if (filterSwitch18 == null) {
        break missingId;
      }

      id = R.id.filter_switch_19;
      SwitchSettingView filterSwitch19 = ViewBindings.findChildViewById(rootView, id);
      if (filterSwitch19 == null) {
        break missingId;
      }

      // filter_switch_2 is checked after filter_switch_19. So if both filter_switch_2 and
      // filter_switch_15 are absent, the error names filter_switch_15, the first missing view in
      // this order.
      id = R.id.filter_switch_2;
      SwitchSettingView filterSwitch2 = ViewBindings.findChildViewById(rootView, id);
      if (filterSwitch2 == null) {
        break missingId;
      }

      id = R.id.filter_switch_20;
      SwitchSettingView filterSwitch20 = ViewBindings.findChildViewById(rootView, id);
      if (filterSwitch20 == null) {
        break missingId;
      }

      id = R.id.filter_switch_21;
      SwitchSettingView filterSwitch21 = ViewBindings.findChildViewById(rootView, id);
      if (filterSwitch21 == null) {
        break missingId;
      }

      id = R.id.filter_switch_3;
      SwitchSettingView filterSwitch3 = ViewBindings.findChildViewById(rootView, id);
      if (filterSwitch3 == null) {
        break missingId;
      }

      id = R.id.filter_switch_4;
      SwitchSettingView filterSwitch4 = ViewBindings.findChildViewById(rootView, id);
      if (filterSwitch4 == null) {
        break missingId;
      }

      id = R.id.filter_switch_5;
      SwitchSettingView filterSwitch5 = ViewBindings.findChildViewById(rootView, id);
      if (filterSwitch5 == null) {
        break missingId;
      }

      id = R.id.filter_switch_6;
      SwitchSettingView filterSwitch6 = ViewBindings.findChildViewById(rootView, id);
      if (filterSwitch6 == null) {
        break missingId;
      }

      id = R.id.filter_switch_7;
      SwitchSettingView filterSwitch7 = ViewBindings.findChildViewById(rootView, id);
      if (filterSwitch7 == null) {
        break missingId;
      }

      id = R.id.filter_switch_8;
      SwitchSettingView filterSwitch8 = ViewBindings.findChildViewById(rootView, id);
      if (filterSwitch8 == null) {
        break missingId;
      }

      id = R.id.filter_switch_9;
      SwitchSettingView filterSwitch9 = ViewBindings.findChildViewById(rootView, id);
      if (filterSwitch9 == null) {
        break missingId;
      }

      // From here the lookups cover the views that are not switches, in field order. A failure
      // among them is reported only if all 21 switches were found.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // titleText, subtitleText, summaryText and footerText must each be a MaterialTextView or a
      // subclass of it.
      id = R.id.title_text;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.summary_text;
      MaterialTextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.footer_text;
      MaterialTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // saveButton must be a Button or a subclass of it.
      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The separators are looked up as plain View, so only their presence is checked.
      id = R.id.separator_1;
      View separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.separator_2;
      View separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }

      // scrollView must be a ScrollView instance, and its lookup falls between separator_2 and
      // separator_3.
      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.separator_3;
      View separator3 = ViewBindings.findChildViewById(rootView, id);
      if (separator3 == null) {
        break missingId;
      }

      id = R.id.separator_4;
      View separator4 = ViewBindings.findChildViewById(rootView, id);
      if (separator4 == null) {
        break missingId;
      }

      id = R.id.separator_5;
      View separator5 = ViewBindings.findChildViewById(rootView, id);
      if (separator5 == null) {
        break missingId;
      }

      id = R.id.separator_6;
      View separator6 = ViewBindings.findChildViewById(rootView, id);
      if (separator6 == null) {
        break missingId;
      }

      // container is the last lookup, so a missing container is reported only when all 36 other
      // views exist.
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list exactly. The root cast
      // throws ClassCastException if the layout's top view is not a ConstraintLayout.
      return new ActivitySmartFiltersScreenBinding((ConstraintLayout) rootView, filterSwitch1,
          filterSwitch10, filterSwitch11, filterSwitch12, filterSwitch13, filterSwitch14,
          filterSwitch15, filterSwitch16, filterSwitch17, filterSwitch18, filterSwitch19,
          filterSwitch2, filterSwitch20, filterSwitch21, filterSwitch3, filterSwitch4,
          filterSwitch5, filterSwitch6, filterSwitch7, filterSwitch8, filterSwitch9, toolbar,
          titleText, subtitleText, summaryText, footerText, hintText, saveButton, emptyText,
          separator1, separator2, scrollView, separator3, separator4, separator5, separator6,
          container);
    }
    // getResourceName turns the integer ID into its full resource name, for example
    // <package>:id/save_button when save_button was not found. The thrown NullPointerException
    // carries that name after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
