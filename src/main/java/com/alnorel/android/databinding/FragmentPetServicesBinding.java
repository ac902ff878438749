/*
 * Binds the fragment_pet_services layout: a ConstraintLayout root with a scroll view, a services
 * list, a loading animation and an included header that is exposed as its own
 * ServicesHeaderBinding. inflate builds the tree and passes the root to bind. bind resolves the
 * children in order and throws with the resource name of the first one it cannot find. The header
 * view itself is not kept; only the binding made from it is.
 */
package com.alnorel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.alnorel.android.databinding.ServicesHeaderBinding;
import com.alnorel.android.R;

public final class FragmentPetServicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView servicesList;

  /**
   * Unlike the other fields, this holds a binding rather than a view, built from the view found
   * under R.id.services_header.
   */
  @NonNull
  public final ServicesHeaderBinding servicesHeader;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  private FragmentPetServicesBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull NestedScrollView scrollView, @NonNull RecyclerView servicesList,
      @NonNull ServicesHeaderBinding servicesHeader, @NonNull LottieAnimationView loadingAnimation) {
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.servicesList = servicesList;
    this.servicesHeader = servicesHeader;
    this.loadingAnimation = loadingAnimation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentPetServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false gives the root layout params suited to the parent without
    // attaching it; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_pet_services, parent, false);
    // This requires a non-null parent whenever attachToParent is true, because addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPetServicesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.services_list;
      RecyclerView servicesList = ViewBindings.findChildViewById(rootView, id);
      if (servicesList == null) {
        break missingId;
      }

      id = R.id.services_header;
      // The header is fetched as a plain View, because it is passed on to
      // ServicesHeaderBinding.bind rather than stored.
      View servicesHeader = ViewBindings.findChildViewById(rootView, id);
      if (servicesHeader == null) {
        break missingId;
      }
      // The header is bound here, before loading_animation is looked up, so any exception from the
      // header's bind surfaces ahead of a check for a missing animation.
      ServicesHeaderBinding binding_servicesHeader = ServicesHeaderBinding.bind(servicesHeader);

      id = R.id.loading_animation;
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new FragmentPetServicesBinding((ConstraintLayout) rootView, scrollView, servicesList,
          binding_servicesHeader, loadingAnimation);
    }
    // If services_list is missing, id still equals R.id.services_list, so the message names it,
    // and the header and animation are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
