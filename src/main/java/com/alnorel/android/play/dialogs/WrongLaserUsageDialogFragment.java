/*
 * Shows a dialog from a fixed layout whose got-it button records through the repository that the
 * wrong-laser notice was shown, then closes the dialog.
 */
package com.alnorel.android.play.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.alnorel.android.R;
import com.alnorel.android.screens.play.DefaultWrongLaserBehaviorRepository;

public class WrongLaserUsageDialogFragment extends TransparentDialogFragment {
    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment WrongLaserUsageDialogFragment.
     */
    public static WrongLaserUsageDialogFragment newInstance() {
        final WrongLaserUsageDialogFragment fragment = new WrongLaserUsageDialogFragment();
        //noinspection UnnecessaryLocalVariable
        return fragment;
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wrong_laser_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final View laterButton = view.findViewById(R.id.got_it);
        // The handler is attached after inflation; if the layout lacks this id, findViewById
        // returns null and this line throws.
        laterButton.setOnClickListener(this::onDismissClicked);
    }

     /*
      * UI
      */

    private void onDismissClicked(View view) {
        acknowledgeAndDismiss();
    }

    private void acknowledgeAndDismiss() {
        // Only a resumed fragment records and dismisses; a click while not resumed is ignored, so
        // the dialog stays and nothing is marked.
        if (isResumed()) {
            // A fresh repository is built from the current context on each acknowledgement instead
            // of being kept in a field.
            final DefaultWrongLaserBehaviorRepository wrongLaserRepository = new DefaultWrongLaserBehaviorRepository(getContext());
            wrongLaserRepository.markBehaviorShown();
            WrongLaserUsageDialogFragment.this.dismiss();
        }
    }
}
