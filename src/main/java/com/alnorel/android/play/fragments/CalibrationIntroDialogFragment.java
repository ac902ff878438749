/*
 * Shows a two-page, full-screen intro dialog before calibration and reports its dismissal to the
 * target fragment. onCreateView builds a ViewPager whose adapter inflates an intro page and a tips
 * page. The intro page's next button pages forward, and the tips page's start button dismisses the
 * dialog. onViewCreated gives the window a dimmed black backdrop, and onStart stretches the window
 * to full size and copies the activity's system UI flags onto it. Every dismissal goes through
 * onDismiss, which calls the target's onActivityResult with RESULT_OK and the target request code.
 */
package com.alnorel.android.play.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.alnorel.android.R;

public class CalibrationIntroDialogFragment extends DialogFragment {

    /**
     * Alpha for the black backdrop on setAlpha's 0–255 scale: 0x60 is 96, so the content behind
     * stays partly visible.
     */
    private static final int HEX_DIALOG_ALPHA = 0x60;

    /**
     * Set in onCreateView and read by the intro page's next button to scroll to page 1.
     */
    ViewPager mViewPager;

    public static CalibrationIntroDialogFragment newInstance() {
        return new CalibrationIntroDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog d = super.onCreateDialog(savedInstanceState);
        if (d.getWindow() != null) {
            // requestFeature must run before the dialog gets content, and content is only added
            // after onCreateDialog returns, so the title bar is removed here.
            d.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return d;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.start_calibration_layout, container, false);
        mViewPager = (ViewPager) contentView.findViewById(R.id.calibration_start_viewpager);
        mViewPager.setAdapter(new CalibrationAdapter());

        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Dialog d = getDialog();
        Drawable transparentDrawable = new ColorDrawable(Color.BLACK);
        transparentDrawable.setAlpha(HEX_DIALOG_ALPHA);
        if (d != null) {
            Window dialogWindow = d.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setBackgroundDrawable(transparentDrawable);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog d = getDialog();
        if (d != null) {
            Window dialogWindow = d.getWindow();
            if (dialogWindow != null) {
                // Makes the dialog fill the screen instead of wrapping its content.
                dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                View dialogWindowDecorView = dialogWindow.getDecorView();
                // Copies the activity's system UI visibility flags onto the dialog, so showing it
                // keeps the same system bar state as the host screen.
                View activityWindowDecorView = getActivity().getWindow().getDecorView();
                int currentSystemUiFlags = activityWindowDecorView.getSystemUiVisibility();
                dialogWindowDecorView.setSystemUiVisibility(currentSystemUiFlags);
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs for every dismissal, whether from the start button, a back press or
        // dismissAllowingStateLoss called by the host; with no target fragment, nothing is
        // reported.
        if (getTargetFragment() != null) {
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
        }
        super.onDismiss(dialog);
    }

    class CalibrationAdapter extends PagerAdapter {

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            View view = null;
            switch (position) {
                case 0:
                    view = LayoutInflater.from(getContext()).inflate(R.layout.start_calibration_intro_layout, container, false);
                    TextView nextBtn = (TextView) view.findViewById(R.id.next_tip_calibrate_btn);
                    nextBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mViewPager.setCurrentItem(1, true);
                        }
                    });
                    break;
                case 1:
                    view = LayoutInflater.from(getContext()).inflate(R.layout.start_calibration_tips_layout, container, false);
                    TextView startCalibrateBtn = (TextView) view.findViewById(R.id.start_calibrate_btn);
                    startCalibrateBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dismiss();
                        }
                    });
                    break;
                default:
                    throw new IndexOutOfBoundsException("Unexpected position: " + position);
            }

            container.addView(view);
            return view;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            switch (position) {
                case 0:
                case 1:
                    container.removeView(container.getChildAt(position));
                    break;
                default:
                    break;
            }
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public final int getCount() {
            return 2;
        }
    }

}
