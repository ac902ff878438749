/*
 * Shows a two-page, full-screen intro to calibration inside a dialog and reports back to its
 * target fragment when it closes. onCreateView attaches an adapter: the first page's next button
 * moves the pager forward, and the last page's button dismisses the dialog. Any dismissal calls
 * the target fragment's onActivityResult with the target request code and RESULT_OK, and that call
 * is how the caller learns the intro is over. onCreateDialog, onStart and onViewCreated adjust the
 * dialog window: no title, full size, the activity's system UI flags and a translucent black
 * background.
 */
package com.alnorel.android.play.fragments.calibration;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alnorel.android.R;

public class CalibrationIntroDialogFragment extends DialogFragment {

    /**
     * Held so that the first page's button can move the pager to the second page.
     */
    private ViewPager viewPager;

    public static CalibrationIntroDialogFragment newInstance() {
        return new CalibrationIntroDialogFragment();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Title removal must be requested before the dialog's content is set, and DialogFragment
        // sets that content only after this method returns.
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.fragment_calibration_intro, container, false);
        viewPager = root.findViewById(R.id.pager);
        viewPager.setAdapter(new CalibrationAdapter());
        return root;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // With no target set, nobody is notified; the result never carries intent data.
        if (getTargetFragment() != null) {
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog != null) {
            //noinspection ConstantConditions
            @SuppressWarnings("ConstantConditions") final Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                // Copies the activity's system UI visibility flags, so the dialog window keeps the
                // same system bar state as the screen beneath it.
                window.getDecorView().setSystemUiVisibility(
                        getActivity().getWindow().getDecorView().getSystemUiVisibility());
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Dialog dialog = getDialog();
        final Drawable drawable = new ColorDrawable(Color.BLACK);
        // Alpha 96 out of 255 makes the black behind the pages about 38% opaque.
        drawable.setAlpha(96);
        if (dialog != null) {
            final Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(drawable);
            }
        }
    }

    private class CalibrationAdapter extends PagerAdapter {

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position,
                                @NonNull Object object) {
            // Removes the container child at the index equal to position, and only for the two
            // known positions.
            if (position == 0 || position == 1) {
                container.removeView(container.getChildAt(position));
            }
        }

        @Override
        public int getCount() {
            return 2;
        }

        @NonNull @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view;
            switch (position) {
                case 0:
                    view = createStartPage(container);
                    break;
                case 1:
                    view = createFinalPage(container);
                    break;
                default:
                    // getCount reports 2, so the pager never asks for another position.
                    throw new IndexOutOfBoundsException("Unexpected position: " + position);
            }
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // matches a page to its key.
            return view == object;
        }

        private View createStartPage(ViewGroup pager) {
            final View view = LayoutInflater.from(getContext())
                    .inflate(R.layout.view_calibration_dialog_instructions_page, pager, false);
            final TextView nextButton = view.findViewById(R.id.calibration_next_button);
            // Smooth-scrolls to index 1, the final page.
            nextButton.setOnClickListener(v -> viewPager.setCurrentItem(1, true));
            return view;
        }

        private View createFinalPage(ViewGroup pager) {
            final View view = LayoutInflater.from(getContext())
                    .inflate(R.layout.view_calibration_dialog_final_page, pager, false);
            final TextView letsGo = view.findViewById(R.id.calibration_fun_button);
            // dismiss leads to onDismiss, which notifies the target fragment.
            letsGo.setOnClickListener(v -> dismiss());
            return view;
        }
    }
}
