/*
 * Loads a cube together with its owner's profile for the container screen and routes the outcome
 * to the view. loadCube checks the ids and restarts the shared use case with a new subscriber. On
 * success the subscriber sends a game-started analytics event and opens the play screen. On
 * failure it maps the error and shows its message. Both outcomes are dropped when no view is
 * attached, apart from the error log.
 */
package com.alnorel.android.screens.feed.play;

import androidx.core.util.Pair;

import com.alnorel.android.R;
import com.alnorel.android.analytics.AnalyticsManager;
import com.alnorel.android.di.PerActivity;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.core.network.entity.user.UserProfile;
import com.alnorel.android.screens.BasePresenter;
import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.navigation.LoadUserWithCubeUseCase;
import com.alnorel.logger.Logger;


@PerActivity
class PlayFeedContainerPresenter extends BasePresenter<PlayFeedContainerContract.View>
                                 implements PlayFeedContainerContract.Presenter {

    private LoadUserWithCubeUseCase loadUserWithCubeUseCase;
    private ErrorHandler errorHandler;

    PlayFeedContainerPresenter(LoadUserWithCubeUseCase loadUserWithCubeUseCase, ErrorHandler errorHandler) {
        super();
        if (loadUserWithCubeUseCase == null) {
            throw new IllegalArgumentException("LoadUserWithCubeUseCase can't be null");
        }
        if (errorHandler == null) {
            throw new IllegalArgumentException("ErrorHandler can't be null");
        }
        this.loadUserWithCubeUseCase = loadUserWithCubeUseCase;
        this.errorHandler = errorHandler;
    }

    @Override
    public final void loadCube(int userId, long cubeId) {
        // Same checks as the activity: zero or negative ids throw before the use case is touched.
        if (userId <= 0) {
            throw new IllegalArgumentException("Invalid userId: " + userId);
        }
        if (cubeId < 1) {
            throw new IllegalArgumentException("Invalid cubeId: " + cubeId);
        }

        // The single use case instance is disposed, given the new ids and executed, in that order.
        // The ids are therefore in place before the run that follows starts.
        loadUserWithCubeUseCase.dispose();
        loadUserWithCubeUseCase.setUserAndCube(userId, cubeId);
        loadUserWithCubeUseCase.execute2(new LoadCubeWithUserSubscriber());
    }

    /**
     * Inner class, so the callbacks can use isViewAttached, getView and errorHandler of the
     * enclosing presenter.
     */
    private class LoadCubeWithUserSubscriber implements com.alnorel.android.screens.rx.SingleUseCase2.Subscriber<Pair<Cube, UserProfile>> {

        @Override
        public void onError(Throwable e) {
            // Logged whether or not a view is attached.
            Logger.d(LogScopes.FEED, "PlayFeedContainerPresenter", "Fail to load user or cube info", e);
            if (isViewAttached()) {
                // The handler's result replaces e, and that result's message is what the user
                // sees.
                e = errorHandler.handleError(e);
                getView().showMessage(e.getMessage());
            }
        }

        @Override
        public void onSuccess(Pair<Cube, UserProfile> result) {
            if (isViewAttached()) {
                Cube cube = result.first;
                PlayFeedContainerContract.View view = getView();
                AnalyticsManager.Builder builder = AnalyticsManager.getInstance().newGameEvent()
                        .setActionRes(R.string.ga_actions_game_started)
                        .setLabelRes(R.string.ga_labels_public_cube);
                // The event value is the loaded cube's id; for example, cube 42 sends the value
                // 42.
                builder.value = cube.getId();
                builder.send();

                // Analytics is sent before navigation. result.second is the owner profile passed
                // to the play screen.
                view.openPlayScreen(cube, result.second);
            }
        }
    }
}
