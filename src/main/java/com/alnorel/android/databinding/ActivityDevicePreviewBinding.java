/*
 * Binds the device preview layout, whose ConstraintLayout root carries the preview view, fragment
 * containers for preview, controls and a home announcement, three view stubs, a timeline type
 * selector, status and progress views and an included subscription message item. inflate always
 * ends in bind, which looks up nineteen children in a fixed order, wraps the included item in its
 * own binding and throws at the first missing ID. Each looked-up view in a built instance is
 * therefore non-null.
 */
package com.alnorel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.MaterialToolbar;
import com.alnorel.android.R;
import com.alnorel.android.screens.preview.DevicePreviewView;
import com.alnorel.android.screens.preview.timeline.TimelineItemTypeSelector;

public final class ActivityDevicePreviewBinding implements ViewBinding {

  /**
   * Returned by getRoot; bind passes the same root view for this field and for constraintContent.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TextView statusText;

  /**
   * A nested binding rather than a view: bind wraps the included message_item root with
   * CareSubscriptionMessageItemBinding, and the item's own views are reached through it.
   */
  @NonNull
  public final CareSubscriptionMessageItemBinding messageItem;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FrameLayout secondFrameContainer;

  @NonNull
  public final ConstraintLayout constraintContent;

  @NonNull
  public final DevicePreviewView devicePreview;

  @NonNull
  public final FragmentContainerView previewFragmentContainer;

  @NonNull
  public final FragmentContainerView controlsFragmentContainer;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  /**
   * The three stubs are held as stubs; once a stub is inflated it leaves the hierarchy, and these
   * fields keep pointing at the stub, not at the inflated view.
   */
  @NonNull
  public final ViewStub firstViewStub;

  @NonNull
  public final ViewStub secondViewStub;

  @NonNull
  public final ViewStub thirdViewStub;

  /**
   * Filled from the view with ID timeline_type_selector through the constructor parameter
   * timelineTypeSelector; the three names differ, so search by ID when tracing it.
   */
  @NonNull
  public final TimelineItemTypeSelector timelineItemTypeSelector;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout topSectionContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView careBundleReminder;

  @NonNull
  public final FragmentContainerView homeAnnouncementFragmentContainer;

  /**
   * Twenty-one positional parameters; bind must pass them in exactly this order, because several
   * share a type and a swap would still compile but bind the wrong views.
   */
  private ActivityDevicePreviewBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull FrameLayout frameContainer, @NonNull TextView statusText,
      @NonNull CareSubscriptionMessageItemBinding messageItem,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull FrameLayout secondFrameContainer, @NonNull ConstraintLayout constraintContent,
      @NonNull DevicePreviewView devicePreview,
      @NonNull FragmentContainerView previewFragmentContainer,
      @NonNull FragmentContainerView controlsFragmentContainer,
      @NonNull LottieAnimationView loadingAnimation,
      @NonNull ViewStub firstViewStub, @NonNull ViewStub secondViewStub,
      @NonNull ViewStub thirdViewStub, @NonNull TimelineItemTypeSelector timelineTypeSelector,
      @NonNull MaterialToolbar toolbar, @NonNull LinearLayout bottomLayout,
      @NonNull LinearLayout topSectionContainer, @NonNull ProgressBar progressBar,
      @NonNull TextView careBundleReminder,
      @NonNull FragmentContainerView homeAnnouncementFragmentContainer) {
    this.rootLayout = rootLayout;
    this.frameContainer = frameContainer;
    this.statusText = statusText;
    this.messageItem = messageItem;
    this.coordinatorLayout = coordinatorLayout;
    this.secondFrameContainer = secondFrameContainer;
    this.constraintContent = constraintContent;
    this.devicePreview = devicePreview;
    this.previewFragmentContainer = previewFragmentContainer;
    this.controlsFragmentContainer = controlsFragmentContainer;
    this.loadingAnimation = loadingAnimation;
    this.firstViewStub = firstViewStub;
    this.secondViewStub = secondViewStub;
    this.thirdViewStub = thirdViewStub;
    this.timelineItemTypeSelector = timelineTypeSelector;
    this.toolbar = toolbar;
    this.bottomLayout = bottomLayout;
    this.topSectionContainer = topSectionContainer;
    this.progressBar = progressBar;
    this.careBundleReminder = careBundleReminder;
    this.homeAnnouncementFragmentContainer = homeAnnouncementFragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityDevicePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevicePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is fixed to false here so that parent, when given, only supplies layout
    // params; attaching happens in the next step.
    View root = inflater.inflate(R.layout.activity_device_preview, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevicePreviewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then holds its ID.
    int id;
    // findChildViewById looks only beneath rootView, and its result is cast to each declared type,
    // so a listed ID on a view of another class throws ClassCastException instead of producing the
    // missing-view message.
    missingId: {
      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.message_item;
      // Held as a plain View because only the included layout's root is needed; it is typed when
      // the nested binding is built below.
      View messageItem = ViewBindings.findChildViewById(rootView, id);
      if (messageItem == null) {
        break missingId;
      }
      // Binds the included item before the remaining lookups, so a failure inside its bind
      // surfaces ahead of any later missing ID in this layout.
      CareSubscriptionMessageItemBinding binding_messageItem = CareSubscriptionMessageItemBinding.bind(messageItem);

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.second_frame_container;
      FrameLayout secondFrameContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondFrameContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException; no lookup
      // happens, so id is not updated for it.
      ConstraintLayout constraintContent = (ConstraintLayout) rootView;

      id = R.id.device_preview;
      DevicePreviewView devicePreview = ViewBindings.findChildViewById(rootView, id);
      if (devicePreview == null) {
        break missingId;
      }

      id = R.id.preview_fragment_container;
      FragmentContainerView previewFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewFragmentContainer == null) {
        break missingId;
      }

      id = R.id.controls_fragment_container;
      FragmentContainerView controlsFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlsFragmentContainer == null) {
        break missingId;
      }

      id = R.id.loading_animation;
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.first_view_stub;
      ViewStub firstViewStub = ViewBindings.findChildViewById(rootView, id);
      if (firstViewStub == null) {
        break missingId;
      }

      id = R.id.second_view_stub;
      ViewStub secondViewStub = ViewBindings.findChildViewById(rootView, id);
      if (secondViewStub == null) {
        break missingId;
      }

      id = R.id.third_view_stub;
      ViewStub thirdViewStub = ViewBindings.findChildViewById(rootView, id);
      if (thirdViewStub == null) {
        break missingId;
      }

      id = R.id.timeline_type_selector;
      TimelineItemTypeSelector timelineTypeSelector = ViewBindings.findChildViewById(rootView, id);
      if (timelineTypeSelector == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.top_section_container;
      LinearLayout topSectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (topSectionContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.care_bundle_reminder;
      TextView careBundleReminder = ViewBindings.findChildViewById(rootView, id);
      if (careBundleReminder == null) {
        break missingId;
      }

      id = R.id.home_announcement_fragment_container;
      FragmentContainerView homeAnnouncementFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeAnnouncementFragmentContainer == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed; the root is cast again for rootLayout and
      // so is the same object as constraintContent.
      return new ActivityDevicePreviewBinding((ConstraintLayout) rootView, frameContainer,
          statusText, binding_messageItem, coordinatorLayout, secondFrameContainer,
          constraintContent, devicePreview, previewFragmentContainer, controlsFragmentContainer,
          loadingAnimation, firstViewStub, secondViewStub, thirdViewStub, timelineTypeSelector,
          toolbar, bottomLayout, topSectionContainer, progressBar, careBundleReminder,
          homeAnnouncementFragmentContainer);
    }
    // Reached only through a break. For example, with the first twelve views present but
    // timeline_type_selector absent, id holds that ID, the message ends with its resource name of
    // the form package:id/timeline_type_selector, and the toolbar and later views are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
