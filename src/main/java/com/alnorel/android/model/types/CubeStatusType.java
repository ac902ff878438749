/*
 * Turns connection status values into one of five display states, each pairing a title string
 * resource with a colored circle drawable. Three from() overloads accept a queue wrapper, a queue
 * info plus a PetcStatus, or a repository sync status. Any status without a case is logged as an
 * error with a stack trace and mapped to UNKNOWN.
 */
package com.alnorel.android.model.types;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.symetec.PlottLogger;
import com.alnorel.android.R;
import com.alnorel.android.petc.api.entity.queue.QueueInfoWrapper;
import com.alnorel.android.petc.api.repository.PetcRepositorySync;
import com.alnorel.android.petc.binding.PetcStatus;
import com.alnorel.android.petc.binding.entity.queue.QueueInfo;

public enum CubeStatusType {

    OFFLINE(R.string.cube_status_title_offline, R.drawable.circle_orange),
    UNKNOWN(R.string.cube_status_title_unknown, R.drawable.circle_grey),
    BUSY(R.string.cube_status_title_busy, R.drawable.circle_yellow),
    LOCKED(R.string.cube_status_title_locked, R.drawable.circle_red),
    ONLINE(R.string.cube_status_title_online, R.drawable.circle_green);

    private int mTitleRes;
    private int mDrawableRes;

    private static final String LOG_TAG = "CubeStatusType";

    CubeStatusType(@StringRes int titleRes, @DrawableRes int drawableRes) {
        mTitleRes = titleRes;
        mDrawableRes = drawableRes;
    }

    public static CubeStatusType from(@NonNull QueueInfoWrapper wrapper) {
        // Returns UNKNOWN here because the next overload throws on a null queueInfo.
        if (wrapper.getInfo() == null) {
            return UNKNOWN;
        }

        return CubeStatusType.from(wrapper.getInfo(), wrapper.getStatus());
    }

    /**
     * queueInfo is only checked for null, and the result depends on status alone; a null status
     * makes the enum switch throw NullPointerException.
     */
    public static CubeStatusType from(@NonNull QueueInfo queueInfo, PetcStatus status) {
        if (queueInfo == null) {
            throw new IllegalArgumentException("queueInfo can't be null");
        }

        switch (status) {
            case OK:
                return ONLINE;
            case CAPACITY_LIMIT:
            case BUSY:
                return BUSY;
            case NO_UPLINK:
            case NOT_CONNECTED:
            case NOT_FOUND:
            case NOT_ALLOWED:
                return OFFLINE;
            default:
                // An IllegalStateException is built only to give the log a stack trace; it is
                // never thrown.
                final String errMessage = "::from() Unknown cube status: " + status;
                PlottLogger.errorWithThrowable(LOG_TAG, new IllegalStateException(errMessage), errMessage);
                return UNKNOWN;
        }
    }

    public static CubeStatusType from(@NonNull PetcRepositorySync.Status status) {
        switch (status) {
            case SUCCESS:
                return ONLINE;
            case TIMEOUT:
            case OFFLINE:
            case CONNECTING:
            case ERROR:
                return OFFLINE;
            default:
                final String errMessage = "::from() Unknown cube status: " + status;
                PlottLogger.errorWithThrowable(LOG_TAG, new IllegalStateException(errMessage), errMessage);
                return UNKNOWN;
        }
    }

    @DrawableRes
    public int getDrawableRes() {
        return mDrawableRes;
    }

    @StringRes
    public int getTitleRes() {
        return mTitleRes;
    }
}
