/*
 * Base class for settings dialogs that report a new value of type T. getChangeListener finds the
 * receiver at call time: the parent fragment first, then the host activity. It fails when neither
 * implements OnChangedListener, so a host must implement it before a dialog reports a value.
 */
package com.alnorel.android.common.old.dialogs;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public abstract class SettingsDialog<T> extends DialogFragment {

    public OnChangedListener<T> getChangeListener() {
        Fragment parentFragment = getParentFragment();
        // A parent fragment that implements the interface wins over the activity.
        if (parentFragment != null && parentFragment instanceof OnChangedListener) {
            // The generic type is unchecked, so a host listening for another value type only fails
            // when it uses the value.
            return (OnChangedListener<T>) parentFragment;
        }

        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof OnChangedListener) {
            return (OnChangedListener<T>) activity;
        }

        throw new IllegalStateException("Can't cast listener from parent fragment nor activity");
    }

    public interface OnChangedListener<K> {
        /**
         * @param options is optional intent that may contain some related data
         */
        void onChanged(@NonNull SettingsDialog<K> dialog, @NonNull K value, @Nullable Intent options);
    }

}
