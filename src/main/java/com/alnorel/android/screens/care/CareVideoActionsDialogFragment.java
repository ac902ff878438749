/*
 * Shows a single-choice dialog of actions for a care video: download and share for everyone, plus
 * delete for owners. It reports the tapped row index to actionClickListener. Each tap first checks
 * storage permissions. When they are missing, the index is stored in the arguments, and
 * onRequestPermissionsResult reports it after a grant or shows a snackbar on the parent fragment
 * after a denial. The dialog is dismissed on every path.
 */
package com.alnorel.android.screens.care;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.alnorel.android.AlnorelApplication;
import com.alnorel.android.R;
import com.alnorel.android.helpers.SnackbarHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CareVideoActionsDialogFragment extends DialogFragment {

    private static final String ARG_IS_USER_AN_OWNER = "arg:is_user_an_owner";
    private static final String ARG_IS_DOWNLOADABLE = "arg:is_downloadable";
    private static final String ARG_PENDING_ACTION = "arg:pending_action";

    /**
     * Must be set by the caller before any row can be tapped; both the click handler and the
     * permission callback call it directly.
     */
    public CareVideoActionClickListener actionClickListener;

    /**
     * Injects through a Dagger component built on the application component. The application
     * instance must therefore be ready whenever this fragment is constructed, including when the
     * system recreates it.
     */
    public CareVideoActionsDialogFragment() {
        DaggerCareVideoItemDialogComponent
                .builder()
                .applicationComponent(AlnorelApplication.getInstance().getApplicationComponent())
                .build()
                .inject(this);
    }

    public static CareVideoActionsDialogFragment newInstance(boolean isOwner) {
        final Bundle args = new Bundle(2);
        args.putBoolean(ARG_IS_USER_AN_OWNER, isOwner);
        // Always true, so the download row is enabled in every dialog created by this method.
        args.putBoolean(ARG_IS_DOWNLOADABLE, true);
        final CareVideoActionsDialogFragment fragment = new CareVideoActionsDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();
        // Arguments are set only by newInstance; a fragment created any other way fails here.
        if (args == null) {
            throw new IllegalArgumentException("args shouldn't be null");
        }
        final Context context = getActivity();
        final boolean isOwner = args.getBoolean(ARG_IS_USER_AN_OWNER);
        final boolean isDownloadable = args.getBoolean(ARG_IS_DOWNLOADABLE);
        final ActionsAdapter actionsAdapter = new ActionsAdapter(context, isOwner, isDownloadable);
        final DialogActionClickListener listener = new DialogActionClickListener();
        // -1 starts the list with no row checked, and the listener receives the index of the
        // tapped row.
        return new AlertDialog.Builder(context)
                .setSingleChoiceItems(actionsAdapter, -1, listener)
                .create();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 4068 matches the request code used in DialogActionClickListener.
        if (requestCode == 4068) {
            // An empty result array is handled like a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // After the grant, the index of the item that was tapped is reported.
                actionClickListener.onActionSelected(getArguments().getInt(ARG_PENDING_ACTION));
            } else {
                final Fragment parentFragment = getParentFragment();
                if (parentFragment != null) {
                    SnackbarHelper.show(parentFragment.getView(), R.string.permit_access_to_storage);
                }
            }
            // dismissAllowingStateLoss avoids an exception if the result arrives after the host
            // has saved its state.
            dismissAllowingStateLoss();
        }
    }

    private class DialogActionClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            final Context context = getActivity();
            if (context == null) {
                throw new IllegalArgumentException("context shouldn't be null");
            }

            final int writePermission = ActivityCompat.checkSelfPermission(context, WRITE_EXTERNAL_STORAGE);
            final int readExternal = ActivityCompat.checkSelfPermission(context, READ_EXTERNAL_STORAGE);
            // A request is made only when both checks fail. If either permission is granted, the
            // action goes straight to the listener.
            if (writePermission != PackageManager.PERMISSION_GRANTED && readExternal != PackageManager.PERMISSION_GRANTED) {
                // Stored in the arguments bundle so that onRequestPermissionsResult can recover
                // which row was tapped.
                getArguments().putInt(ARG_PENDING_ACTION, which);
                final String[] permissions = {WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE};
                requestPermissions(permissions, 4068);
            } else {
                actionClickListener.onActionSelected(which);
                dismissAllowingStateLoss();
            }
        }
    }

    private class ActionsAdapter extends ArrayAdapter<String> {

        private boolean isDownloadable;

        ActionsAdapter(Context context, boolean isOwner, boolean isDownloadable) {
            super(context, android.R.layout.simple_list_item_1);
            this.isDownloadable = isDownloadable;

            final String downloadEnabledText;
            if (isDownloadable) {
                downloadEnabledText = getString(R.string.dialog_care_download_video);
            } else {
                downloadEnabledText = getString(R.string.dialog_care_download_video_disabled);
            }

            if (isOwner) {
                // Rows are added in a fixed order, giving indexes 0 download, 1 share and 2
                // delete. Non-owners get only the first two rows.
                add(downloadEnabledText);
                add(getString(R.string.dialog_care_share_video));
                add(getString(R.string.dialog_care_delete_video));
            } else {
                add(downloadEnabledText);
                add(getString(R.string.dialog_care_share_video));
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View item = super.getView(position, convertView, parent);
            item.setEnabled(isEnabled(position));
            return item;
        }

        @Override
        public boolean isEnabled(int position) {
            // Only row 0, the download row, depends on isDownloadable. For example, with
            // isDownloadable false, row 0 is disabled while rows 1 and 2 stay enabled.
            return !(position == 0) || isDownloadable;
        }

        @Override
        public boolean areAllItemsEnabled() {
            // False makes the list ask isEnabled for each row, which is what lets the download row
            // appear disabled.
            return false;
        }
    }

    /**
     * Interface for pointing out which menu item was clicked
     */
    public interface CareVideoActionClickListener {
        /**
         * Receives the tapped row index: 0 download, 1 share, 2 delete.
         */
        void onActionSelected(int action);
    }

    /**
     * A source-only marker with no members; it is not kept in class files.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CareVideoAction {}

}
