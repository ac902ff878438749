/*
 * Decides whether an activity or fragment is still usable: an activity must be non-null and not
 * finishing, and a fragment must have a live activity and be added, not detached and not being
 * removed.
 */
package com.alnorel.android.helpers;

import android.app.Activity;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public final class LifeCycleHelper {

    private LifeCycleHelper() {
    }

    public static boolean isFragmentAlive(@Nullable Fragment fragment) {
        return fragment != null && isActivityAlive(fragment.getActivity())
                && fragment.isAdded()
                && !fragment.isDetached()
                && !fragment.isRemoving();
    }

    public static boolean isActivityAlive(@Nullable Activity activity) {
        return activity != null && !activity.isFinishing();
    }

}
