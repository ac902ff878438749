/*
 * Shows a list dialog of video actions (download, share and, when showDeleteOption is set, delete)
 * and reports the chosen index to a Listener. Taps are gated on storage permissions: if neither
 * read nor write is granted, the index is parked in pendingSelectedItem and permissions are
 * requested. onRequestPermissionsResult then forwards that index if the first result is a grant,
 * or shows a toast otherwise. The constructor injects its own dependencies through a Dagger
 * component built from the application component.
 */
package com.alnorel.android.screens.care;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;
import android.widget.Toast;

import com.alnorel.android.ApplicationComponent;
import com.alnorel.android.AlnorelApplication;
import com.alnorel.android.R;
import com.alnorel.android.account.AccountManager;

import dagger.internal.Preconditions;

public class CareVideoItemDialog extends DialogFragment {
    /**
     * Request code that ties the permission result back to this dialog's own request.
     */
    private static final int REQUEST_CODE_PERMISSIONS = 4068;
    AccountManager accountManager;
    /**
     * Read once in onCreateDialog to pick two or three items, so it must be set before the dialog
     * is created.
     */
    public boolean showDeleteOption;
    public Listener listener;
    /**
     * Index held between the permission request and its result; only meaningful while a request
     * started by onClick is pending.
     */
    private int pendingSelectedItem;

    public CareVideoItemDialog() {
        ApplicationComponent component = AlnorelApplication.getInstance().getApplicationComponent();
        DaggerCareVideoItemDialogComponent.Builder builder = DaggerCareVideoItemDialogComponent.builder();
        builder.applicationComponent = Preconditions.checkNotNull(component);
        if (builder.applicationComponent == null) {
            throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
        }
        new DaggerCareVideoItemDialogComponent(builder).inject(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        CharSequence[] items;
        // Indices are positional: 0 is download, 1 share, 2 delete, so a listener sees 2 only when
        // the delete option was shown.
        if (showDeleteOption) {
            items = new CharSequence[]{getString(R.string.dialog_care_download_video),
                    getString(R.string.dialog_care_share_video),
                    getString(R.string.dialog_care_delete_video)};
        } else {
            items = new CharSequence[]{getString(R.string.dialog_care_download_video),
                    getString(R.string.dialog_care_share_video)};
        }
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int selectedItem = which;

                // The request is made only when neither storage permission is granted; in that
                // branch the selection is passed to the listener once the permission is granted.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    pendingSelectedItem = selectedItem;
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE_PERMISSIONS);
                } else {
                    // The listener is optional; with none set, a tap only closes the dialog.
                    if (listener != null) {
                        listener.onItemSelected(selectedItem);
                    }
                }
            }
        });
        return builder.create();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults
    ) {
        switch (requestCode) {
            case REQUEST_CODE_PERMISSIONS: {
                // Only the first result is checked, which is the write permission given the
                // request order; an empty array, as when the request is interrupted, falls to the
                // toast.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (listener != null) {
                        listener.onItemSelected(pendingSelectedItem);
                    }
                } else {
                    Toast.makeText(getActivity(), R.string.permit_access_to_storage,
                            Toast.LENGTH_SHORT)
                            .show();
                }

            }
        }
    }

    /**
     * Receives the positional index of the chosen action.
     */
    public interface Listener {
        void onItemSelected(int which);
    }
}
