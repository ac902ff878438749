/*
 * Setup-mode help screen for the Play device, giving the base activity its name, picture, close
 * action and not-blinking FAQ link. injectDependencies builds a HowEnableSetupModeComponent from
 * the application component and sets accountManager through injectPlayActivity.
 */
package com.alnorel.android.screens.setup.help;

import android.view.View;

import com.alnorel.android.AlnorelApplication;
import com.alnorel.android.R;
import com.alnorel.android.account.AccountManager;
import com.alnorel.android.faq.FAQActivity;
import com.alnorel.android.faq.FAQConstants;
import com.alnorel.android.model.types.DeviceType;

public class PlayHowEnableSetupModeActivity extends HowEnableSetupModeActivity {

    AccountManager accountManager;

    @Override
    protected final void injectDependencies() {
        DaggerHowEnableSetupModeComponent.builder()
                .setApplicationComponent(AlnorelApplication.getInstance().getApplicationComponent())
                .build()
                .injectPlayActivity(this);
    }

    @Override
    protected final String getDeviceName() {
        return getString(R.string.alnorel_play);
    }

    @Override
    protected final View.OnClickListener getCloseClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close button behaves the same as the back key.
                PlayHowEnableSetupModeActivity.this.onBackPressed();
            }
        };
    }

    @Override
    protected final View.OnClickListener getNotBlinkingClickListener() {
        return view -> {
            // Records the event first, labelled with the base class's setup mode and connection
            // type, then opens the FAQ for NOT_BLINKING_GREEN on DeviceType.PLAY.
            trackEvent(R.string.ga_actions_setup_troubleshooting_email);
            startActivity(FAQActivity.createIntent(
                    view.getContext(), FAQConstants.ErrorCode.NOT_BLINKING_GREEN, DeviceType.PLAY));
        };
    }

    @Override
    protected final int getPictureResId() {
        return R.drawable.ic_enable_setup_mode_play;
    }
}
