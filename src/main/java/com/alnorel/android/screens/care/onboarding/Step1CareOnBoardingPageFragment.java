/*
 * First on-boarding page, supplying the step-one image, help text and help image that the base
 * class shows in its shared layout.
 */
package com.alnorel.android.screens.care.onboarding;

import com.alnorel.android.R;

public class Step1CareOnBoardingPageFragment extends CareOnBoardingPageFragment {

    @Override
    protected final int getImageResId() {
        return R.drawable.ic_care_on_boarding_step1;
    }

    @Override
    protected final int getHelpTextResId() {
        return R.string.care_onboarding_page_help_step1;
    }

    @Override
    protected final int getHelpImageResId() {
        return R.drawable.ic_care_help_step1;
    }

}
