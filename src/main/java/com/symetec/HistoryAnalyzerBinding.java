/*
 * bind finds the history analyzer's six child views by ID under a FrameLayout root, and the
 * binding keeps them for the screen code to read. inflate creates the tree from the layout and
 * returns whatever bind returns, so both paths give either a fully populated binding or an
 * exception. The binding holds references only; it sets no listeners and no slider values.
 */
package com.symetec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.slider.Slider;

import com.alnorel.android.R;

/**
 * Binds history_analyzer: the map screen of the history analyzer with its add and filter buttons, the slider over the locations and the card with the summary and the selected location.
 */
public final class HistoryAnalyzerBinding implements ViewBinding {

  /**
   * Kept private and exposed through getRoot, the view to add to a hierarchy or set as content.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button bAdd;

  @NonNull
  public final Button bFilter;

  @NonNull
  public final Slider vSlider;

  @NonNull
  public final LinearLayout vCard;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final TextView tvDetails;

  private HistoryAnalyzerBinding(@NonNull FrameLayout rootView, @NonNull Button bAdd, @NonNull Button bFilter, @NonNull Slider vSlider, @NonNull LinearLayout vCard, @NonNull TextView tvSummary, @NonNull TextView tvDetails) {
    this.rootView = rootView;
    this.bAdd = bAdd;
    this.bFilter = bFilter;
    this.vSlider = vSlider;
    this.vCard = vCard;
    this.tvSummary = tvSummary;
    this.tvDetails = tvDetails;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryAnalyzerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryAnalyzerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root while parent still supplies its
    // layout parameters. Attaching happens only through addView below, so a null parent with
    // attachToParent true throws a NullPointerException.
    View root = inflater.inflate(R.layout.history_analyzer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryAnalyzerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then holds its ID.
    int id;
    missingId: {
      // The IDs here are snake_case (b_add, v_slider), while the fields use camelCase. The
      // exception message shows the resource name, not the field name.
      id = R.id.b_add;
      Button bAdd = ViewBindings.findChildViewById(rootView, id);
      if (bAdd == null) {
        break missingId;
      }

      id = R.id.b_filter;
      Button bFilter = ViewBindings.findChildViewById(rootView, id);
      if (bFilter == null) {
        break missingId;
      }

      id = R.id.v_slider;
      Slider vSlider = ViewBindings.findChildViewById(rootView, id);
      if (vSlider == null) {
        break missingId;
      }

      id = R.id.v_card;
      LinearLayout vCard = ViewBindings.findChildViewById(rootView, id);
      if (vCard == null) {
        break missingId;
      }

      id = R.id.tv_summary;
      TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.tv_details;
      TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      // The FrameLayout cast fails with ClassCastException if bind is handed a root of another
      // type, even when all six children are found.
      return new HistoryAnalyzerBinding((FrameLayout) rootView, bAdd, bFilter, vSlider, vCard, tvSummary, tvDetails);
    }
    // id still holds the first failing lookup. If b_add and tv_details are both absent, only b_add
    // is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
