/*
 * Pairs the public-sharing presenter with its view. The presenter takes a cube id, a treats limit
 * from 1 to 4, a sharing time, capability checks and the advanced toggle. The view shows the
 * sharing time, each capability with its icon and checked state, and the toggle, and it receives
 * setting updates through the listener it extends.
 */
package com.alnorel.android.screens.sharing;

import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.alnorel.android.model.entity.cube.SharingTime;
import com.alnorel.android.model.types.Capability;
import com.alnorel.android.screens.ErrorHandlingView;
import com.alnorel.android.screens.IPresenter;

public interface CubeSharingPublicContract {

    interface Presenter extends IPresenter<View> {

        void setCubeId(@IntRange(from = 1) long cubeId);

        void setTreatsLimit(@IntRange(from = 1, to = 4) int treatsLimit);

        void setSharingTime(@NonNull SharingTime sharingTime);

        void loadCube();

        void setCapabilityShared(@NonNull Capability capability, boolean isChecked);

        void setAdvancedShared(boolean isChecked);

    }

    interface View extends ErrorHandlingView, SharingSettingsViewHolder.UpdateSharingSettingsListener {

        void showSharingTime(@NonNull SharingTime sharingTime);

        void showCapability(@NonNull Capability capability, @DrawableRes int imageResId, boolean isChecked);

        void setToggleChecked(boolean isEnabled);
    }
}
