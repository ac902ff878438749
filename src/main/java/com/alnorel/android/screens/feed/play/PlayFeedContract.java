/*
 * Defines the play feed screen pair. The view shows cube lists and starts games by cube id and
 * owner id, and through its parent interfaces it also handles errors, retries and cube updates.
 * The presenter adds nothing of its own beyond IPresenter and UpdateableCubePresenter.
 */
package com.alnorel.android.screens.feed.play;

import com.alnorel.android.model.CubeModel;
import com.alnorel.android.screens.ErrorHandlingView;
import com.alnorel.android.screens.IPresenter;
import com.alnorel.android.screens.RetriableView;
import com.alnorel.android.screens.cubes.UpdatableCubeView;
import com.alnorel.android.screens.cubes.UpdateableCubePresenter;

import java.util.List;

interface PlayFeedContract {

    interface View extends ErrorHandlingView, RetriableView, UpdatableCubeView {
        void startGame(long cubeId, int cubeOwnerId);
        void showCubes(List<CubeModel> cubes);
    }

    interface Presenter extends IPresenter<View>, UpdateableCubePresenter {
    }
}
