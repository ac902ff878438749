/*
 * Defines the home screen contract between its view and presenter, plus two shared constants: a
 * hopper fill-level enum and a timeout. The view interface combines error handling, retry and cube
 * update abilities with home-specific navigation and display calls.
 */
package com.alnorel.android.screens.home;

import androidx.annotation.DrawableRes;
import androidx.annotation.Keep;

import com.alnorel.android.R;
import com.alnorel.android.model.drs.TreatReorderingProduct;
import com.alnorel.android.screens.ErrorHandlingView;
import com.alnorel.android.screens.IPresenter;
import com.alnorel.android.screens.RetriableView;
import com.alnorel.android.screens.care.model.CareModeType;
import com.alnorel.android.screens.care.model.CareSettings;
import com.alnorel.android.screens.cubes.UpdatableCubeView;

import java.util.List;
import java.util.concurrent.TimeUnit;

interface HomeContract {

    @SuppressWarnings("unused")
    @Keep
    enum HopperLoadState {
        EMPTY(R.drawable.img_bites_empty),
        MID(R.drawable.img_bites_low),
        FULL(R.drawable.img_bites_full);

        private int mLoadImage;

        HopperLoadState(@DrawableRes int loadImage) {
            mLoadImage = loadImage;
        }

        @DrawableRes
        public final int getLoadImageResource() {
            return mLoadImage;
        }
    }

    /**
     * 60 seconds in milliseconds, that is 60000.
     */
    long TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(60);

    interface View extends ErrorHandlingView, RetriableView, UpdatableCubeView {

        void setRefreshing(boolean refreshing);

        /**
         * Active and archived cameras arrive as separate lists, the same pair the pager adapter's
         * constructor takes.
         */
        void showCameras(List<HomeCameraModel> activeCameras, List<ArchivedCubeModel> archivedCameras);

        void showCubeSettings(long cubeId);

        void showCameraSettings(long cubeId);

        void showSharingSettings(long cubeId);

        void showCareDetails(long cubeId);

        void showHopperTreats(long cubeId);

        void showTreatReordering(long cubeId, TreatReorderingProduct treat);

        void showCubeStatus(long cubeId);

        void showCubeFeed(long cubeId);

        /**
         * shareMode should be one of the HomeCameraModel share mode constants.
         */
        void showSharingMode(long cubeId, @HomeCameraModel.ShareMode int shareMode);

        void showTreatReorderingScreen(long cubeId);

        void showCareSettings(long cubeId, CareSettings settings, CareModeType careModeType);

        void showHopperLoadState(long id, HopperLoadState state);

        void showProgress();

        void hideProgress();

        void showMessage(String message);
    }

    interface Presenter extends IPresenter<View> {
    }
}
