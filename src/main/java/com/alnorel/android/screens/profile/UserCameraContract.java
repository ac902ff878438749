/*
 * Declares the presenter and view types of the camera list, with Type naming the own-camera and
 * shared-camera tabs. The view receives loaded lists, per-camera status and privacy changes,
 * errors and navigation requests.
 */
package com.alnorel.android.screens.profile;

import android.content.Context;

import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.core.network.entity.user.UserProfile;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.types.CubeStatusType;
import com.alnorel.android.petc.api.PrivacyModeStatus;
import com.alnorel.android.screens.ErrorHandlingView;
import com.alnorel.android.screens.IPresenter;

import java.util.List;

/**
 * Pairs UserCamerasPresenter with UserCameraFragment, one per tab (Type).
 */
public class UserCameraContract {

    public enum Type { OWN, SHARED }

    /**
     * Adds no methods of its own; everything comes from IPresenter bound to this contract's View.
     */
    public interface Presenter extends IPresenter<View> {
    }

    public interface View extends ErrorHandlingView {

        Context requireContext();

        void onCamerasLoaded(List<CubeModel> cameras, List<Long> onlineCubesIds);

        void onCubeRemoved(CubeModel cubeModel);

        void onCubeStatusChanged(long cubeId, CubeStatusType statusType);

        void onPrivacyModeChanged(long cubeId, PrivacyModeStatus statusType);

        /**
         * Carries the action to run on retry along with the message.
         */
        void onLoadError(String message, Runnable retryAction);

        void onEmptyState();

        void startGame(Cube cube, UserProfile owner);

        void openCubeSettings(long cubeId);

        void openDevicePreview(long cubeId);
    }
}
