/*
 * Shows a full-screen dialog for a cube with no treats. It offers a reorder button that opens the
 * reordering screen for that cube, while its other controls just close it. Analytics events go out
 * when the popup is created, when reorder is clicked and on every dismissal, all under the
 * no-treats label. A single reorder click therefore records both a click and a close.
 */
package com.alnorel.android.screens.drs.empty;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.alnorel.android.R;
import com.alnorel.android.analytics.AnalyticsManager;
import com.alnorel.android.screens.drs.TreatReorderingActivity;

public class TreatReorderingNoTreatsDialog extends Dialog implements DialogInterface.OnDismissListener {

    private final long cubeId;

    public TreatReorderingNoTreatsDialog(Context context, long cubeId) {
        super(context);
        // Ids below 1 are rejected here, so the reorder intent never carries 0 or a negative id.
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        this.cubeId = cubeId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_treat_reordering_no_treats);

        View cancelButton = findViewById(R.id.treat_reordering_no_treats_cancel_button);
        View reorderButton = findViewById(R.id.treat_reordering_no_treats_reorder_button);
        View maybeLaterView = findViewById(R.id.treat_reordering_no_treats_maybe_later_tv);
        // One listener serves all three controls and tells them apart by view id.
        final OnControlsClickListener onControlsClickListener = new OnControlsClickListener();
        cancelButton.setOnClickListener(onControlsClickListener);
        reorderButton.setOnClickListener(onControlsClickListener);
        maybeLaterView.setOnClickListener(onControlsClickListener);
        // The dialog listens to its own dismissal, so a close is tracked whether it came from a
        // control or from cancelling the dialog.
        setOnDismissListener(this);

        final Context context = getContext();
        AnalyticsManager.getInstance().trackTreatReordering(
                context.getString(R.string.ga_actions_popup_fired),
                context.getString(R.string.ga_labels_no_treats)
        );
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        // Layout and background are applied only when a window exists; MATCH_PARENT on both axes
        // with a transparent background lets the inflated layout fill the screen.
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        final Context context = getContext();
        AnalyticsManager.getInstance().trackTreatReordering(
                context.getString(R.string.ga_actions_popup_closed),
                context.getString(R.string.ga_labels_no_treats)
        );
    }

    private final class OnControlsClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View view) {
            // Only the reorder button starts an activity; cancel, maybe-later and any other id
            // fall through to the shared dismiss.
            switch (view.getId()) {
                case R.id.treat_reordering_no_treats_reorder_button:
                    final Context context = getContext();
                    AnalyticsManager.getInstance().trackTreatReordering(
                            context.getString(R.string.ga_actions_popup_clicked),
                            context.getString(R.string.ga_labels_no_treats)
                    );
                    context.startActivity(TreatReorderingActivity.createIntent(context, cubeId));
                    break;
                default:
                    break;
            }

            // Runs for every control, which in turn fires onDismiss and its close event.
            dismiss();
        }
    }
}
