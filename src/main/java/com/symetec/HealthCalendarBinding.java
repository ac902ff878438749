/*
 * Wraps the health_calendar layout in a typed handle holding its previous-period and next-period
 * images and its ViewPager2. Both inflate overloads create the view tree and pass it to bind, and
 * bind is also the entry point for a tree built elsewhere. So every instance has passed the ID
 * checks in bind, and the fields are set once in the private constructor.
 */
package com.symetec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.alnorel.android.R;

/**
 * Binds health_calendar. Instances come only from inflate or bind, and both guarantee that every
 * view below exists.
 */
public final class HealthCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bPreviousPeriod;

  @NonNull
  public final ImageView bNextPeriod;

  @NonNull
  public final ViewPager2 viewPager;

  private HealthCalendarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bPreviousPeriod, @NonNull ImageView bNextPeriod, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bPreviousPeriod = bPreviousPeriod;
    this.bNextPeriod = bNextPeriod;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same ConstraintLayout that bind received; callers attach or show this view, not the
    // child fields.
    return rootView;
  }

  @NonNull
  public static HealthCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent, when given, only supplies the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.health_calendar, parent, false);
    // Attaching here is the only use of attachToParent, so passing true with a null parent throws
    // a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthCalendarBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the lookup that failed.
    missingId: {
      id = R.id.bPreviousPeriod;
      // The lookups run in field order, and bind stops at the first missing view, so only that
      // view is reported even if later ones are absent too.
      ImageView bPreviousPeriod = ViewBindings.findChildViewById(rootView, id);
      if (bPreviousPeriod == null) {
        break missingId;
      }

      id = R.id.bNextPeriod;
      ImageView bNextPeriod = ViewBindings.findChildViewById(rootView, id);
      if (bNextPeriod == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a ConstraintLayout, for example when
      // bind is given the root of another layout.
      return new HealthCalendarBinding((ConstraintLayout) rootView, bPreviousPeriod, bNextPeriod, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
