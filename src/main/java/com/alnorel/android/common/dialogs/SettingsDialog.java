package com.alnorel.android.common.dialogs;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Base for settings dialogs that report a changed value to their host.
 */
public abstract class SettingsDialog<T> extends DialogFragment {

    /**
     * Bundle key that subclasses in this package share.
     */
    final static String ARGUMENTS_DATA = "ARGUMENTS_DATA";

    /**
     * Notify caller that value has been changed.
     * Caller must be supporting {@link OnChangedListener} interface.
     * <p>
     * Caller can be parent {@link androidx.fragment.app.Fragment Fragment}
     * or parent {@link androidx.fragment.app.FragmentActivity Activity}.
     */
    public interface OnChangedListener<K> {
        /**
         * This method be called when value of dialog item has been changed.
         *
         * @param dialog  {@link SettingsDialog}
         * @param data value of data. type should be the same, as in the generic
         */
        void onValueChanged(@NonNull SettingsDialog dialog, @NonNull Object data);
    }

    /**
     * The parent fragment takes precedence over the activity. If neither implements
     * OnChangedListener, this throws IllegalStateException, so every host must implement it before
     * a value is reported.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public final OnChangedListener<T> getOnChangedListener() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null && parentFragment instanceof OnChangedListener) {
            return (OnChangedListener<T>) parentFragment;
        }
        FragmentActivity parentActivity = getActivity();
        if (parentActivity != null && parentActivity instanceof OnChangedListener) {
            return (OnChangedListener<T>) parentActivity;
        }

        throw new IllegalStateException("Can't cast listener from parent fragment nor activity");
    }
}
