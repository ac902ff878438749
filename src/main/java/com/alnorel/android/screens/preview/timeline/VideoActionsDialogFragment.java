/*
 * Shows a single-choice list of actions for a care video and opens the matching processing dialog.
 * newInstance stores the CareVideoActionDetails in the arguments bundle, and onCreateDialog reads
 * them back. It fills ActionsAdapter with download and share, plus delete when isUserCubeOwner is
 * true, and routes taps through DialogActionClickListener to handleAction. Download and share open
 * ProcessCareVideosDialogFragment at once, while delete first asks for confirmation. After any
 * recognized tap this dialog dismisses itself.
 */
package com.alnorel.android.screens.preview.timeline;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.alnorel.android.R;
import com.alnorel.android.screens.care.processing.CareVideoActionDetails;
import com.alnorel.android.screens.care.processing.ProcessCareVideosDialogFragment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class VideoActionsDialogFragment extends DialogFragment {
    /**
     * Key shared by newInstance and onCreateDialog. Keeping the details in the arguments lets them
     * survive the framework recreating the fragment.
     */
    private static final String ARG_CARE_VIDEO_ACTION_DETAILS = "arg:care_video_action_details";

    /**
     * Set in onCreateDialog and read later by startProcessing, so an action can only run after the
     * dialog has been created.
     */
    private CareVideoActionDetails actionDetails;

    /**
     * Usage example:
     * {@code VideoActionsDialogFragment.newInstance(details).show(manager, tag)}
     */
    public static VideoActionsDialogFragment newInstance(@NonNull CareVideoActionDetails actionDetails) {
        VideoActionsDialogFragment fragment = new VideoActionsDialogFragment();

        Bundle args = new Bundle();
        args.putParcelable(ARG_CARE_VIDEO_ACTION_DETAILS, actionDetails);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public @NonNull Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Fails fast when the fragment was instantiated without newInstance and has no arguments.
        if (args == null) {
            throw new IllegalArgumentException("args shouldn't be null");
        }

        FragmentActivity context = getActivity();

        actionDetails = args.getParcelable(ARG_CARE_VIDEO_ACTION_DETAILS);

        ActionsAdapter adapter =
                new ActionsAdapter(context, actionDetails.isUserCubeOwner());

        android.content.DialogInterface.OnClickListener dialogActionClickListener =
                new DialogActionClickListener();

        // The checked index -1 preselects no item. As a result, which in the click listener is
        // simply the tapped position: 0, 1 or 2.
        return new AlertDialog.Builder(context)
                .setSingleChoiceItems(adapter, -1, dialogActionClickListener)
                .create();
    }

    private class ActionsAdapter extends ArrayAdapter<String> {

        ActionsAdapter(@NonNull Context context, boolean isUserCubeOwner) {
            super(context, android.R.layout.simple_list_item_1);

            // The item order must match the VIDEO_ACTION constants, because the tapped position is
            // used as the action code: 0 is download, 1 is share and 2 is delete. The non-owner
            // list stops before delete, so position 2 never appears for that user.
            if (isUserCubeOwner) {
                add(getString(R.string.care_video_actions_download));
                add(getString(R.string.care_video_actions_share));
                add(getString(R.string.care_video_actions_delete));
            } else {
                add(getString(R.string.care_video_actions_download));
                add(getString(R.string.care_video_actions_share));
            }
        }
    }

    @IntDef ({VIDEO_ACTION_DOWNLOAD, VIDEO_ACTION_SHARE, VIDEO_ACTION_DELETE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CareVideoAction{}
    /**
     * These values are positions in ActionsAdapter, not independent codes. Reordering the adapter
     * without renumbering them would run the wrong action.
     */
    private static final int VIDEO_ACTION_DOWNLOAD = 0;
    private static final int VIDEO_ACTION_SHARE = 1;
    private static final int VIDEO_ACTION_DELETE = 2;

    private void handleAction(@CareVideoAction int action) {
        if (getArguments() == null) {
            throw new IllegalArgumentException("args shouldn't be null");
        }

        switch (action) {
            case VIDEO_ACTION_DOWNLOAD:
                startProcessing(getParentFragmentManager(), CareVideoActionDetails.Type.DOWNLOAD);
                break;
            case VIDEO_ACTION_SHARE:
                startProcessing(getParentFragmentManager(), CareVideoActionDetails.Type.SHARE);
                break;
            case VIDEO_ACTION_DELETE:
                AlertDialog deleteConfirmationDialog = createDeleteConfirmationDialog();
                deleteConfirmationDialog.show();
                break;
            default:
                // The adapter never yields a position above 2, so only a direct call with another
                // value reaches this branch.
                throw new IllegalStateException("Unknown handleAction(" + action + ")");
        }

        // Runs even for delete, because the confirmation is a separate AlertDialog already shown.
        // Allowing state loss lets the dismissal go through after the activity's state has been
        // saved.
        dismissAllowingStateLoss();
    }

    private void startProcessing(@NonNull FragmentManager fragmentManager,
                                 @NonNull CareVideoActionDetails.Type actionType) {
        // Passes the stored actionDetails with the chosen type and shows the processing dialog
        // under a fixed tag.
        ProcessCareVideosDialogFragment processCareVideosDialogFragment =
                ProcessCareVideosDialogFragment.create(
                        new ProcessCareVideosDialogFragment.Arguments(actionDetails, actionType));

        processCareVideosDialogFragment
                .show(fragmentManager, "ProcessCareVideosDialogFragment");
    }

    private AlertDialog createDeleteConfirmationDialog() {
        // The parent FragmentManager is captured now, while this fragment is still attached. This
        // fragment is dismissed before the user confirms, so the confirm button's lambda uses this
        // captured manager.
        FragmentManager fragmentManager = getParentFragmentManager();

        return new AlertDialog.Builder(getContext())
                .setMessage(R.string.care_video_delete_confirmation_message)
                .setPositiveButton(
                        R.string.care_video_delete_confirmation_positive,
                        (dialog, which) -> startDeleteProcess(fragmentManager, dialog, which)
                )
                .setNegativeButton(R.string.action_cancel, null)
                .create();
    }

    private void startDeleteProcess(@NonNull FragmentManager fragmentManager,
                                    DialogInterface dialog, int which) {
        startProcessing(fragmentManager, CareVideoActionDetails.Type.DELETE);
    }

    private class DialogActionClickListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // which is the tapped list position, and handleAction uses it directly as the action
            // code.
            handleAction(which);
        }
    }
}
