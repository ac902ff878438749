/*
 * Handles the result of loading a cube together with a user profile. On success it opens the play
 * screen with the cube, the profile and the source string it was built with. On failure it logs
 * the error and shows its message. Neither path touches the screen unless the presenter still has
 * a view attached.
 */
package com.alnorel.android.screens.cubes;

import androidx.core.util.Pair;

import com.alnorel.logger.Logger;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.core.network.entity.user.UserProfile;


class UserWithCubeSubscriber implements com.alnorel.android.screens.rx.SingleUseCase2.Subscriber<Pair<Cube, UserProfile>> {

    final ViewAllCubesPresenter presenter;
    final String source;

    UserWithCubeSubscriber(ViewAllCubesPresenter presenter, String source) {
        this.presenter = presenter;
        this.source = source;
    }

    @Override
    public void onError(Throwable e) {
        // The error is logged whether or not a view is attached, so failures after the screen is
        // gone are still recorded.
        Logger.d(LogScopes.CUBE_LIST, "ViewAllCubesPresenter", "", e);
        if (presenter.isViewAttached()) {
            presenter.getView().showMessage(e.getMessage());
        }
    }

    @Override
    public void onSuccess(Pair<Cube, UserProfile> pair) {
        if (presenter.isViewAttached()) {
            presenter.getView()
                .openPlayScreen(pair.first, pair.second, source);
        }
    }
}
