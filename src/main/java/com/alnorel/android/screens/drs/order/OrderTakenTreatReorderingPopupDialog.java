/*
 * Popup shown when an order is taken, with its own image, title and message. It offers a got-it
 * button that only closes it and a review-subscription link that opens the reordering screen for
 * the cube before closing. The base dialog reads these getters in onCreate.
 */
package com.alnorel.android.screens.drs.order;

import android.content.Context;
import android.view.View;

import com.alnorel.android.R;
import com.alnorel.android.screens.drs.TreatReorderingActivity;

public class OrderTakenTreatReorderingPopupDialog extends TreatReorderingPopupDialog {

    private final long cubeId;

    public OrderTakenTreatReorderingPopupDialog(Context context, long cubeId) {
        super(context);
        // Ids below 1 throw here, before any click can build an intent with them.
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        this.cubeId = cubeId;
    }

    @Override
    protected final int getImageResource() {
        return R.drawable.img_treat_reordering_order_taken;
    }

    @Override
    protected final String getTitle() {
        return getString(R.string.treat_reordering_popup_order_taken_title);
    }

    @Override
    protected final String getMessage() {
        return getString(R.string.treat_reordering_popup_order_taken_message);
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
        // Reuses the in-progress review-subscription text; because it is non-empty, the base
        // dialog shows the link and attaches the listener below.
        return getString(R.string.treat_reordering_popup_order_in_progress_review_subscription);
    }

    @Override
    protected final View.OnClickListener getOptionalClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Context context = getContext();
                // Opens the reordering screen for this cube through the dialog's context, then
                // closes the popup.
                context.startActivity(TreatReorderingActivity.createIntent(context, cubeId));
                dismiss();
            }
        };
    }
}
