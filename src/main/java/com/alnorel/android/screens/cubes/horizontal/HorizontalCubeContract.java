/*
 * Declares the view and presenter roles for the horizontal cube list. The view can show a list of
 * cube models, an empty state, or a state change for a single cube identified by its id. Error,
 * retry and cube-update behaviour comes from the parent interfaces.
 */
package com.alnorel.android.screens.cubes.horizontal;

import com.alnorel.android.model.CubeModel;
import com.alnorel.android.screens.ErrorHandlingView;
import com.alnorel.android.screens.IPresenter;
import com.alnorel.android.screens.RetriableView;
import com.alnorel.android.screens.cubes.UpdatableCubeView;
import com.alnorel.android.screens.cubes.UpdateableCubePresenter;

import java.util.List;

interface HorizontalCubeContract {

    interface View extends ErrorHandlingView, RetriableView, UpdatableCubeView {
        void showCubes(List<CubeModel> list);

        void showCubeUpdate(long cubeId, int state);

        void showEmptyState();
    }

    interface Presenter extends IPresenter<View>, UpdateableCubePresenter {
    }
}
