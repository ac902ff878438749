/*
 * Holds the views of the device onboarding scenario screen: toolbar, step progress bar, step
 * pager, dot indicator and action button. inflate creates the layout and passes its root to bind,
 * which finds the five children by id one after another and stops at the first that is absent.
 */
package com.symetec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.alnorel.android.R;
import com.alnorel.android.libstyle.view.DotViewPagerIndicatorView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Binds device_onboarding_scenario. Instances come only from inflate or bind, and both guarantee that every
 * view below exists.
 */
public final class DeviceOnboardingScenarioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final LinearProgressIndicator pbSteps;

  @NonNull
  public final ViewPager2 vpSteps;

  @NonNull
  public final DotViewPagerIndicatorView indicator;

  @NonNull
  public final MaterialButton bAction;

  private DeviceOnboardingScenarioBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull LinearProgressIndicator pbSteps, @NonNull ViewPager2 vpSteps, @NonNull DotViewPagerIndicatorView indicator, @NonNull MaterialButton bAction) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.pbSteps = pbSteps;
    this.vpSteps = vpSteps;
    this.indicator = indicator;
    this.bAction = bAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing no parent leaves the root without layout params from a container.
   */
  @NonNull
  public static DeviceOnboardingScenarioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must not be null, as addView is called on it.
   */
  @NonNull
  public static DeviceOnboardingScenarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here: inflating with true would return the parent, not this layout's
    // root, and bind's cast of the root to ConstraintLayout would fail; addView does the attaching
    // instead.
    View root = inflater.inflate(R.layout.device_onboarding_scenario, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The thrown NullPointerException names the first view that is not found; a root that is not a
   * ConstraintLayout throws ClassCastException at the cast.
   */
  @NonNull
  public static DeviceOnboardingScenarioBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the lookup that failed.
    missingId: {
      id = R.id.toolbar;
      // Only the root's descendants are searched, not the root view itself.
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.pbSteps;
      LinearProgressIndicator pbSteps = ViewBindings.findChildViewById(rootView, id);
      if (pbSteps == null) {
        break missingId;
      }

      id = R.id.vpSteps;
      ViewPager2 vpSteps = ViewBindings.findChildViewById(rootView, id);
      if (vpSteps == null) {
        break missingId;
      }

      id = R.id.indicator;
      DotViewPagerIndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.bAction;
      MaterialButton bAction = ViewBindings.findChildViewById(rootView, id);
      if (bAction == null) {
        break missingId;
      }

      // Reached only when all five lookups found their view.
      return new DeviceOnboardingScenarioBinding((ConstraintLayout) rootView, toolbar, pbSteps, vpSteps, indicator, bAction);
    }
    // The message carries the resource name of the id whose lookup failed, such as
    // package:id/vpSteps.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
