/*
 * Pairs the cube-list presenter and view interfaces. The presenter loads, clears and opens cubes,
 * shows user profiles and starts or stops status polling. The view adds or clears items, shows a
 * retry snackbar and navigates. Through the interfaces it extends, the view also takes paging,
 * retry and cube-status updates.
 */
package com.alnorel.android.screens.cubes;

import com.alnorel.android.model.CubeModel;
import com.alnorel.android.screens.IPresenter;
import com.alnorel.android.screens.PaginableDataView;
import com.alnorel.android.screens.RetriableView;

import java.util.List;

public interface CubeListContract {

    interface Presenter<TView extends View> extends IPresenter<TView>, UpdateableCubePresenter {
        void loadCubes();
        void clearCubes();
        void onCubeClick(CubeModel model);
        void openUserProfile(int userId);
        void startPolling();
        void stopPolling();
    }

    interface View<T extends CubeModel> extends PaginableDataView, RetriableView, UpdatableCubeView {
        void addItems(List<T> list);
        void clearItems();
        void showRetrySnackbar(String actionText);
        void openCube(long cubeId, int position);
        void showUserProfile(int userId);
    }

}
