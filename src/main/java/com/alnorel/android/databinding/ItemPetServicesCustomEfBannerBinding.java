/*
 * Binds an item layout whose whole content is one CaptionBannerView. inflate builds
 * R.layout.item_pet_services_custom_ef_banner and bind casts the root, so getRoot and banner
 * return the same object and no children are looked up.
 */
package com.alnorel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnorel.android.R;
import com.alnorel.android.screens.announcement.ads.ui.banner.medium.CaptionBannerView;

public final class ItemPetServicesCustomEfBannerBinding implements ViewBinding {
  @NonNull
  private final CaptionBannerView rootView;

  @NonNull
  public final CaptionBannerView banner;

  private ItemPetServicesCustomEfBannerBinding(@NonNull CaptionBannerView rootView,
      @NonNull CaptionBannerView banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public CaptionBannerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPetServicesCustomEfBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pet_services_custom_ef_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPetServicesCustomEfBannerBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView, before the cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the banner itself, so a root of any other class throws ClassCastException.
    CaptionBannerView banner = (CaptionBannerView) rootView;

    return new ItemPetServicesCustomEfBannerBinding((CaptionBannerView) rootView, banner);
  }
}
