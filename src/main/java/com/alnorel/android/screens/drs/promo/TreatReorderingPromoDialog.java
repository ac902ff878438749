/*
 * Shows a full-screen promotional dialog for one cube and reports what happens to it to analytics.
 * Creating the content tracks a "popup fired" event and any dismissal tracks "popup closed". The
 * learn-more button tracks "popup clicked" and launches TreatReorderingActivity for the stored
 * cube id. Both buttons share one click listener, and every click ends in dismiss(), so a
 * learn-more click is followed by the closed event.
 */
package com.alnorel.android.screens.drs.promo;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;

import com.alnorel.android.R;
import com.alnorel.android.analytics.AnalyticsManager;
import com.alnorel.android.screens.drs.TreatReorderingActivity;

public class TreatReorderingPromoDialog extends Dialog implements DialogInterface.OnDismissListener {

    private final long cubeId;

    public TreatReorderingPromoDialog(Context context, long cubeId) {
        super(context);
        // Ids below 1 are rejected at construction, so the intent built on learn-more gets an id
        // of at least 1; for example, cubeId 0 throws IllegalArgumentException before the dialog
        // exists.
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        this.cubeId = cubeId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_treat_reordering_promo);

        ImageButton cancelButton = (ImageButton) findViewById(R.id.treat_reordering_promo_cancel_button);
        Button learnMoreButton = (Button) findViewById(R.id.treat_reordering_promo_learn_more_button);

        OnControlsClickListener listener = new OnControlsClickListener();
        cancelButton.setOnClickListener(listener);
        learnMoreButton.setOnClickListener(listener);

        // The dialog registers itself as dismiss listener, so onDismiss runs whenever the dialog
        // is dismissed, including after a back press, not only after the two buttons.
        setOnDismissListener(this);

        Context context = getContext();
        AnalyticsManager.getInstance().trackTreatReordering(
                context.getString(R.string.ga_actions_popup_fired),
                context.getString(R.string.ga_labels_flings)
        );
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Sizing is done in onStart, when the window is set up for showing. MATCH_PARENT in both
        // directions plus a transparent background leaves only the inflated layout's own views
        // visible, spread over the whole screen.
        Window window = getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Context context = getContext();
        AnalyticsManager.getInstance().trackTreatReordering(
                context.getString(R.string.ga_actions_popup_closed),
                context.getString(R.string.ga_labels_flings)
        );
    }

    private class OnControlsClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // Cancel has no work of its own; the dismiss() after the switch is what closes the
                // dialog.
                case R.id.treat_reordering_promo_cancel_button:
                    break;
                case R.id.treat_reordering_promo_learn_more_button:
                    Context context = getContext();
                    AnalyticsManager.getInstance().trackTreatReordering(
                            context.getString(R.string.ga_actions_popup_clicked),
                            context.getString(R.string.ga_labels_flings)
                    );
                    // The click is tracked before the activity starts, using the same dialog
                    // context for both.
                    context.startActivity(TreatReorderingActivity.createIntent(context, cubeId));
                    break;
            }

            dismiss();
        }
    }
}
