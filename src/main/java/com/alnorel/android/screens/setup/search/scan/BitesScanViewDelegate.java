/*
 * Scan view delegate for the BITES device type. It binds like the base class, then registers a
 * layout listener that runs once the device picture has been measured. That listener shifts the
 * picture up by 30% of its height and adds bottom padding of 20% of its height, since both values
 * depend on the measured size.
 */
package com.alnorel.android.screens.setup.search.scan;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.alnorel.android.R;

class BitesScanViewDelegate
        extends ScanViewDelegate {
    @Override
    public final void bind(View view) {
        // The base bind runs first so context and the base views are set before this method looks
        // up the picture view again.
        super.bind(view);
        View view1 = view.findViewById(R.id.search_for_device_scan_device_picture_iv);
        ViewTreeObserver viewTreeObserver = view1.getViewTreeObserver();
        // With no observer, the layout adjustment is skipped and the picture keeps its XML
        // position.
        if (viewTreeObserver != null) {
            viewTreeObserver.addOnGlobalLayoutListener(new OnGlobalLayoutListener(view1, (byte) 0));
        }
    }

    @Override
    final int getImageResource() {
        return R.drawable.img_alnorel_bites;
    }

    @Override
    final String getOperationText() {
        return context.getString(R.string.search_for_device_scan_operation);
    }

    /**
     * Adjusts the picture once its height is known; the byte constructor only forwards to the
     * private one.
     */
    private static class OnGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private final View view;

        private OnGlobalLayoutListener(View view) {
            this.view = view;
        }

        OnGlobalLayoutListener(View view, byte unused) {
            this(view);
        }

        public void onGlobalLayout() {
            ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
            // Removing itself makes the adjustment run a single time; without this each later
            // layout pass would shift the view again.
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.removeOnGlobalLayoutListener(this);
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            int height = view.getHeight();
            // Rule 6 is RelativeLayout.ALIGN_TOP, so the picture no longer aligns its top with
            // another view before the negative margin is set.
            layoutParams.removeRule(6);
            // For a height of 200 px, topMargin becomes -60 and bottom padding 40; the float
            // results are truncated by the int casts.
            layoutParams.topMargin = -(int) ((float) height * 0.3F);
            view.setPadding(0, 0, 0, (int) ((float) height * 0.2F));
            view.setLayoutParams(layoutParams);
        }
    }
}
