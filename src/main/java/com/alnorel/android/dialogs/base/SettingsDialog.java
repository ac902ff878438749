/*
 * Base for setting dialogs that hand a new value to a listener found on the parent fragment or
 * else the hosting activity.
 */
package com.alnorel.android.dialogs.base;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public abstract class SettingsDialog<T> extends DialogFragment {

    public interface OnChangedListener<K> {

        void onChanged(SettingsDialog<K> dialog, K newValue);
    }

    /**
     * Checks the parent fragment first and the activity second, throwing IllegalStateException if
     * neither implements the listener; the type argument isn't checked at runtime, so the host
     * must accept this dialog's value type.
     */
    public final OnChangedListener<T> getOnChangedListener() {
        OnChangedListener<T> onChangedListener = null;
        final Fragment parentFragment = getParentFragment();
        if (parentFragment != null && parentFragment instanceof OnChangedListener<?>) {
            onChangedListener = (OnChangedListener<T>) parentFragment;
        } else {
            final FragmentActivity activity = getActivity();
            if (activity != null && activity instanceof OnChangedListener<?>) {
                onChangedListener = (OnChangedListener<T>) activity;
            } else {
                throw new IllegalStateException("Can't cast listener from parent fragment nor activity");
            }
        }

        return onChangedListener;
    }

}
