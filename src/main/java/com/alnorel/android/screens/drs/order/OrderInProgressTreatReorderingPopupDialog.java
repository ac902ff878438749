/*
 * Popup for a cube whose order is in progress. It supplies the cargo image, the in-progress title
 * and message, a got-it button that only closes the popup, and a review-subscription link that
 * opens the reordering screen for the cube and then closes. The base dialog calls these getters
 * while building its layout in onCreate.
 */
package com.alnorel.android.screens.drs.order;

import android.content.Context;
import android.view.View;

import com.alnorel.android.R;
import com.alnorel.android.screens.drs.TreatReorderingActivity;

public class OrderInProgressTreatReorderingPopupDialog extends TreatReorderingPopupDialog {

    private final long cubeId;

    public OrderInProgressTreatReorderingPopupDialog(Context context, long cubeId) {
        super(context);
        // Ids below 1 throw here, before any click can build an intent with them.
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        this.cubeId = cubeId;
    }

    @Override
    protected final int getImageResource() {
        return R.drawable.img_treat_reordering_cargo_popup;
    }

    @Override
    protected final String getTitle() {
        return getString(R.string.treat_reordering_popup_order_in_progress_title);
    }

    @Override
    protected final String getMessage() {
        return getString(R.string.treat_reordering_popup_order_in_progress_message);
    }

    @Override
    protected final String getActionButtonTitle() {
        return getString(R.string.treat_reordering_popup_got_it);
    }

    @Override
    protected final View.OnClickListener getActionClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
    }

    @Override
    protected final String getOptionalButtonTitle() {
        // Because this text is non-empty, the base dialog makes the optional link visible and
        // attaches the listener below.
        return getString(R.string.treat_reordering_popup_order_in_progress_review_subscription);
    }

    @Override
    protected final View.OnClickListener getOptionalClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Context context = getContext();
                // Uses the dialog's own context, so the screen opens for the cube id checked in
                // the constructor; the popup closes once the activity is started.
                context.startActivity(TreatReorderingActivity.createIntent(context, cubeId));
                dismiss();
            }
        };
    }
}
