/*
 * Holds one active camera's home screen state: the fixed CubeModel plus the mutable sharing,
 * status, care and treat data that the pager adapter reads. Equality and hashing depend on
 * cubeModel alone.
 */
package com.alnorel.android.screens.home;

import androidx.annotation.IntDef;

import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.types.CubeStatusType;
import com.alnorel.android.screens.care.model.CareData;
import com.alnorel.android.screens.care.model.CareDateModel;
import com.alnorel.android.screens.care.model.CareSettings;
import com.alnorel.android.screens.care.model.CareSummary;
import com.alnorel.android.screens.care.utils.CareDateHelper;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

class HomeCameraModel implements Serializable {

    /**
     * Share mode values; FAMILY is 1 and sits between PRIVATE and FRIENDS even though it is
     * declared last.
     */
    public static final int SHARE_MODE_PRIVATE = 0;
    public static final int SHARE_MODE_FRIENDS = 2;
    public static final int SHARE_MODE_PUBLIC = 3;
    public static final int SHARE_MODE_FAMILY = 1;

    /**
     * The source-only IntDef lets lint check that an int passed as a share mode is one of these
     * constants.
     */
    @IntDef({SHARE_MODE_PRIVATE, SHARE_MODE_FRIENDS, SHARE_MODE_PUBLIC, SHARE_MODE_FAMILY})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShareMode {
    }

    final CubeModel cubeModel;

    @ShareMode
    int sharingType;
    boolean active;

    CubeStatusType cubeStatus = CubeStatusType.UNKNOWN;
    BitesData bitesData;
    CareData careData;
    CareSettings careSettings;
    List<CareDateModel> careDates;
    /**
     * volatile, so a write from one thread is seen by readers on another thread without locking.
     */
    volatile boolean isUpdating;

    /**
     * The defaults describe a private, active camera with no care or treat data; careDates starts
     * from the helper's result for a null summary.
     */
    HomeCameraModel(CubeModel cubeModel) {
        if (cubeModel == null) {
            throw new IllegalArgumentException("cubeModel shouldn't be null");
        }
        this.cubeModel = cubeModel;
        sharingType = SHARE_MODE_PRIVATE;
        careSettings = null;
        careData = null;
        active = true;
        bitesData = null;
        careDates = CareDateHelper.getCareDates((CareSummary) null);
    }

    public final void setCubeStatus(CubeStatusType cubeStatusType) {
        if (cubeStatusType == null) {
            throw new IllegalArgumentException("cubeStatusType shouldn't be null");
        }
        cubeStatus = cubeStatusType;
    }

    /**
     * Two models for the same cube are equal even when their status or care data differ, so lists
     * can find a camera by its cube alone.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        HomeCameraModel that = (HomeCameraModel) o;

        return cubeModel.equals(that.cubeModel);
    }

    @Override
    public int hashCode() {
        return cubeModel.hashCode();
    }
}
