/*
 * Last on-boarding page with the step-three resources; the dialog gives it a dismiss listener, so
 * its action button appears and closes the dialog.
 */
package com.alnorel.android.screens.care.onboarding;

import com.alnorel.android.R;

public class Step3CareOnBoardingPageFragment extends CareOnBoardingPageFragment {

    @Override
    protected final int getImageResId() {
        return R.drawable.ic_care_on_boarding_step3;
    }

    @Override
    protected final int getHelpTextResId() {
        return R.string.care_onboarding_page_help_step3;
    }

    @Override
    protected final int getHelpImageResId() {
        return R.drawable.ic_care_help_step3;
    }

}
