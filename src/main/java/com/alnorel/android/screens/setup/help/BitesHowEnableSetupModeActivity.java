/*
 * Setup-mode help screen for the Bites device, giving the base activity its name, picture, close
 * action and not-blinking FAQ link. After the base onCreate has set the layout, it waits for the
 * picture's first layout pass and then moves the picture up by part of its own height.
 * injectDependencies builds a HowEnableSetupModeComponent to set accountManager.
 */
package com.alnorel.android.screens.setup.help;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.alnorel.android.AlnorelApplication;
import com.alnorel.android.R;
import com.alnorel.android.account.AccountManager;
import com.alnorel.android.faq.FAQActivity;
import com.alnorel.android.faq.FAQConstants;
import com.alnorel.android.model.types.DeviceType;

public class BitesHowEnableSetupModeActivity extends HowEnableSetupModeActivity {

    AccountManager accountManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate has set the content view, so the picture view exists here.
        final View pictureView = findViewById(R.id.how_enable_setup_mode_picture_iv);
        ViewTreeObserver viewTreeObserver = pictureView.getViewTreeObserver();
        // addOnGlobalLayoutListener throws on an observer that is no longer alive; if this check
        // fails, the picture is simply not shifted.
        if (viewTreeObserver != null && viewTreeObserver.isAlive()) {
            viewTreeObserver.addOnGlobalLayoutListener(
                    new OnGlobalLayoutListenerImpl(pictureView)
            );
        }
    }

    @Override
    protected final void injectDependencies() {
        DaggerHowEnableSetupModeComponent.builder()
                .setApplicationComponent(AlnorelApplication.getInstance().getApplicationComponent())
                .build()
                .injectBitesActivity(this);
    }

    @Override
    protected final String getDeviceName() {
        return getString(R.string.alnorel_bites);
    }

    @Override
    protected final View.OnClickListener getCloseClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close button behaves exactly like the back key.
                BitesHowEnableSetupModeActivity.this.onBackPressed();
            }
        };
    }

    @Override
    protected final View.OnClickListener getNotBlinkingClickListener() {
        return view -> {
            // Records the event with the base class's setup label, then opens the FAQ for
            // NOT_BLINKING_GREEN on DeviceType.BITES.
            trackEvent(R.string.ga_actions_setup_troubleshooting_email);
            startActivity(FAQActivity.createIntent(
                    view.getContext(), FAQConstants.ErrorCode.NOT_BLINKING_GREEN, DeviceType.BITES)
            );
        };
    }

    @Override
    protected final int getPictureResId() {
        return R.drawable.ic_enable_setup_mode_bites;
    }

    // Once laid out, shifts the picture up by 30% of its height
    private static class OnGlobalLayoutListenerImpl implements ViewTreeObserver.OnGlobalLayoutListener {

        private final View view;

        private OnGlobalLayoutListenerImpl(View view) {
            this.view = view;
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onGlobalLayout() {
            final ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
            if (viewTreeObserver != null && viewTreeObserver.isAlive()) {
                // Removed first so the shift runs once, because setLayoutParams below requests
                // another layout pass that would call this listener again.
                viewTreeObserver.removeOnGlobalLayoutListener(this);
            }
            RelativeLayout.LayoutParams pictureParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            final float percent = .3f;
            int viewHeight = view.getHeight();
            pictureParams.removeRule(RelativeLayout.ALIGN_TOP);
            // Example: a 200 px tall picture gets a top margin of -60; the cast truncates, so a 33
            // px picture gets -9 (from 9.9).
            pictureParams.topMargin = -(int)(viewHeight * percent);
            view.setLayoutParams(pictureParams);
        }
    }
}
