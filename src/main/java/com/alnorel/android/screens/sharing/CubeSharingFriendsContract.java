/*
 * Defines the contract between the friends sharing screen and its presenter. The presenter takes
 * the cube id, treat limit, sharing time, capability toggles, the sharing switch and delete
 * requests. The view shows capability states and sharing time, and sets whether the settings
 * controls are on.
 */
package com.alnorel.android.screens.sharing;

import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.alnorel.android.model.entity.cube.SharingTime;
import com.alnorel.android.model.types.Capability;
import com.alnorel.android.screens.IPresenter;

public interface CubeSharingFriendsContract {

    interface Presenter extends IPresenter<View> {
        void loadFriends();
        void setCubeId(@IntRange(from = 1) long cubeId);
        /**
         * The limit must lie between 1 and 4; the fragment checks the same range before calling
         * this.
         */
        void setLimit(@IntRange(from = 1, to = 4) int limit);
        void setSharingTime(@NonNull SharingTime sharingTime);
        boolean isCubeLoaded();
        void loadCube();
        void setCapability(@NonNull Capability capability, boolean value);
        void deleteFriend(@IntRange(from = 1) int friendId);
        void setSharingEnabled(boolean isEnabled);
    }

    /**
     * Besides the member list view, the view also receives the settings holder's callbacks.
     */
    interface View extends CubeSharingMembersView, SharingSettingsViewHolder.UpdateSharingSettingsListener {
        void setCapabilityState(@NonNull Capability capability, @DrawableRes int stateDrawableRes, boolean isEnabled);
        void showSharingTime(@NonNull SharingTime sharingTime);
        void setSettingsEnabled(boolean show);
    }
}
