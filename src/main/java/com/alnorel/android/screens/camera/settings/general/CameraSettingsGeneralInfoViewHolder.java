/*
 * Binds the general settings item view to a presenter from the camera settings info contract,
 * showing the camera name and serial number. setItemView finds the two text views and then
 * registers this holder with the presenter. setCubeId and loadData pass straight through to the
 * presenter, which calls back through showTitle and showSerialNumber. Those two callbacks need
 * setItemView to have run, because the text fields stay null until then. The activity is held
 * weakly: getContext throws once it is gone, while finishWithResult and close then do nothing.
 */
package com.alnorel.android.screens.camera.settings.general;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.UserModel;
import com.alnorel.android.play.PlayActivity;
import com.alnorel.android.screens.LoadDataViewHolder;
import com.alnorel.android.screens.camera.settings.base.info.CameraSettingsInfoContract;

import java.lang.ref.WeakReference;

/**
 * View side of the camera settings info contract on the general settings screen. It shows the
 * camera's name and serial number; the other contract callbacks are no-ops here.
 */
public class CameraSettingsGeneralInfoViewHolder extends LoadDataViewHolder<CameraSettingsInfoContract.Presenter>
        implements CameraSettingsInfoContract.View {

    /**
     * Package-private so the members injector in this package can assign it. It stays null until
     * injection, and setCubeId, loadData and setItemView all dereference it.
     */
    CameraSettingsInfoContract.Presenter presenter;

    /**
     * Weak, so this holder does not keep the activity alive. Once the reference is cleared,
     * getContext throws.
     */
    @NonNull
    private final WeakReference<FragmentActivity> activityRef;

    /**
     * Null until setItemView runs, so showTitle and showSerialNumber would throw a
     * NullPointerException if called before it.
     */
    private TextView nameText;
    private TextView serialNumberText;

    public CameraSettingsGeneralInfoViewHolder(@NonNull FragmentActivity activity) {
        // The @NonNull annotation only marks the parameter. A null still reaches this check at
        // runtime and fails here, not later in getContext.
        if (activity == null) {
            throw new IllegalArgumentException("activity shouldn't be null");
        }
        activityRef = new WeakReference<>(activity);
    }

    @Override
    @NonNull
    public Context getContext() {
        final FragmentActivity activity = activityRef.get();
        // A null here means the weak reference has been cleared. Callers such as showDialog then
        // throw instead of using a dead context.
        if (activity == null) {
            throw new IllegalArgumentException("context shouldn't be null");
        }
        return activity;
    }

    @Override
    @NonNull
    public CameraSettingsInfoContract.Presenter getPresenter() {
        // Returns whatever was injected. Before injection this is null despite the @NonNull
        // annotation.
        return presenter;
    }

    /**
     * Ids below 1 throw before they reach the presenter.
     */
    public void setCubeId(@IntRange(from = 1) long cubeId) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("Invalid cubeId: " + cubeId);
        }
        presenter.setCubeId(cubeId);
    }

    public void loadData() {
        presenter.load();
    }

    @Override
    public void setItemView(@NonNull View itemView) {
        // The superclass gets the view before the lookups below.
        super.setItemView(itemView);
        nameText = itemView.findViewById(R.id.camera_settings_general_name);
        serialNumberText = itemView.findViewById(R.id.camera_settings_general_serial_number);
        // Done last, so the fields above are already set if the presenter calls back.
        presenter.setView(this);
    }

    @Override
    public void showTitle(@NonNull String title) {
        nameText.setText(title);
    }

    @Override
    public void showSerialNumber(@Nullable String serialNumber) {
        // A null serial number leaves the text view empty.
        serialNumberText.setText(serialNumber);
    }

    @Override
    public void showDialog(@NonNull String title, @NonNull String message) {
        // Goes through getContext, so asking for a dialog after the activity is gone throws
        // IllegalArgumentException instead of being ignored.
        new AlertDialog.Builder(getContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    @Override
    public void finishWithResult(int resultCode, @Nullable Intent data) {
        FragmentActivity activity = activityRef.get();
        // Unlike getContext, a cleared reference is simply skipped here, so a late result is lost
        // without an error.
        if (activity != null) {
            activity.setResult(resultCode, data);
            activity.finish();
        }
    }

    @Override
    public void close() {
        final FragmentActivity activity = activityRef.get();
        if (activity != null) {
            // Uses the activity's back handling rather than finish, so no result code is set on
            // this path.
            activity.onBackPressed();
        }
    }

    @Override
    public void setLoading(boolean isLoading) {
        // no-op
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        // no-op
    }

    @Override
    public void setCameraEnabled(boolean isEnabled) {
        // no-op
    }

    @Override
    public void showSettings(boolean isOwner, boolean isDeviceSettingsEnabled) {
        // no-op
    }

    @Override
    public void setAudioEnabled(boolean isEnabled) {
        // no-op
    }

    @Override
    public void openPlayer(@NonNull CubeModel cube, @NonNull UserModel user, @NonNull PlayActivity.PlayerType playerType) {
        // no-op
    }

    @Override
    public void setProgressVisible(boolean isVisible) {
        // no-op
    }

    @Override
    public void onResultReceived(boolean needToFinishActivity, boolean needToFinishAllActivities, @Nullable Intent data) {
        // no-op
    }

    @Override
    public void showRotation(int rotation) {
        // no-op
    }

    @Override
    public void showPhotoName(@Nullable String photoName) {
        // no-op
    }

    @Override
    public void setNotifications(boolean isEnabled, boolean showError) {
        // no-op
    }

    @Override
    public void setLightEnabled(boolean isEnabled) {
        // no-op
    }

    @Override
    public void setButtonsEnabled(boolean isEnabled, boolean visible) {
        // no-op
    }
}
