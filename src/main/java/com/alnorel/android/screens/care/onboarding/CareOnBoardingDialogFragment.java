/*
 * Shows the care on-boarding as a full-screen dialog with a close button, a three-page pager and
 * three indicator circles. Each page change moves the activated state to the circle for that page.
 * The adapter builds the step fragments and gives only the third one a dismiss listener, so that
 * page's action button closes the dialog. onStart stretches the dialog window to the full screen
 * on a transparent background.
 */
package com.alnorel.android.screens.care.onboarding;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;

import com.alnorel.android.R;

public class CareOnBoardingDialogFragment extends DialogFragment {

    private View firstCircle;
    private View secondCircle;
    private View thirdCircle;

    /**
     * An empty public constructor lets the fragment manager create the dialog again after it is
     * destroyed.
     */
    public CareOnBoardingDialogFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        final View root = inflater.inflate(R.layout.view_care_onboarding_dialog, container, false);
        ImageButton close = (ImageButton) root.findViewById(R.id.care_onboarding_close_btn);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        ViewPager viewPager = (ViewPager) root.findViewById(R.id.care_onboarding_view_pager);
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
        firstCircle = root.findViewById(R.id.care_onboarding_first_circle);
        secondCircle = root.findViewById(R.id.care_onboarding_second_circle);
        thirdCircle = root.findViewById(R.id.care_onboarding_third_circle);
        viewPager.addOnPageChangeListener(new OnPageChangeListenerImpl());
        viewPager.setAdapter(new CareOnBoardingPagerAdapter(getChildFragmentManager()));

        // The pager starts on page 0, so its circle is activated here to match that first page.
        firstCircle.setActivated(true);

        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog and getWindow can both return null, so each is checked before the window is
        // resized.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Fills the screen, and the transparent background removes the default dialog
                // frame so the layout's own background shows.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }

    /**
     * Keeps the indicator circles in step with the selected page.
     */
    private class OnPageChangeListenerImpl implements ViewPager.OnPageChangeListener {

        @Override
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        // Highlights the indicator circle of the given page
        @Override
        public final void onPageSelected(int position) {
            // Each case clears all three circles and then activates one, so exactly one stays
            // active; a position outside 0 to 2 leaves them unchanged. Example: swiping from page
            // 0 to page 1 deactivates the first circle and activates the second.
            switch (position) {
                case 0:
                    firstCircle.setActivated(false);
                    secondCircle.setActivated(false);
                    thirdCircle.setActivated(false);
                    firstCircle.setActivated(true);
                    break;
                case 1:
                    firstCircle.setActivated(false);
                    secondCircle.setActivated(false);
                    thirdCircle.setActivated(false);
                    secondCircle.setActivated(true);
                    break;
                case 2:
                    firstCircle.setActivated(false);
                    secondCircle.setActivated(false);
                    thirdCircle.setActivated(false);
                    thirdCircle.setActivated(true);
                    break;
            }
        }

        @Override
        public final void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Given only to the third page, so tapping that page's action button closes this dialog.
     */
    private class CareDismissListenerImpl implements CareDismissListener {
        @Override
        public final void onDismiss() {
            dismiss();
        }
    }

    /**
     * With this adapter, pages out of view can be destroyed and built again through getItem, so
     * the third page gets its listener each time it is created rather than once.
     */
    private class CareOnBoardingPagerAdapter extends FragmentStatePagerAdapter {

        private CareOnBoardingPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final Fragment getItem(int position) {
            // Every call builds a fresh page; position must be 0 to 2 to match getCount, and any
            // other value throws IllegalArgumentException.
            switch (position) {
                case 0:
                    return new Step1CareOnBoardingPageFragment();
                case 1:
                    return new Step2CareOnBoardingPageFragment();
                case 2:
                    CareOnBoardingPageFragment fragment = new Step3CareOnBoardingPageFragment();
                    fragment.dismissListener = new CareDismissListenerImpl();
                    return fragment;
                default:
                    throw new IllegalArgumentException("Invalid position");
            }
        }

        @Override
        public final int getCount() {
            // Must agree with the cases in getItem and with the three indicator circles.
            return 3;
        }

    }

}
