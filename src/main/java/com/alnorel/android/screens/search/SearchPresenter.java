/*
 * Drives the search screen. search validates the query, cancels the running search, shows progress
 * and hands the query to SearchUseCase, whose combined users, cubes and hashtags result
 * SearchResultsModelSubscriber renders into the view. onCubeSelected loads a cube together with
 * its owner through LoadUserWithCubeUseCase and, on success, asks the view to open the player. The
 * presenter holds both use cases and releases them in destroy. Every subscriber callback checks
 * that a view is still attached before touching it.
 */
package com.alnorel.android.screens.search;

import androidx.core.util.Pair;
import android.text.TextUtils;

import com.alnorel.android.R;
import com.alnorel.android.analytics.AnalyticsManager;
import com.alnorel.android.helpers.UserInputsValidator;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.HashtagModel;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.core.network.entity.user.UserProfile;
import com.alnorel.android.screens.BasePresenter;
import com.alnorel.android.screens.navigation.LoadUserWithCubeUseCase;
import com.alnorel.logger.Logger;

import java.util.List;

class SearchPresenter extends BasePresenter<SearchContract.View>
    implements SearchContract.Presenter {

    private final SearchUseCase searchUseCase;
    private final LoadUserWithCubeUseCase loadUserWithCubeUseCase;

    /**
     * Both use cases are required; a null argument throws IllegalArgumentException before either
     * field is set.
     */
    SearchPresenter(SearchUseCase searchUseCase, LoadUserWithCubeUseCase loadUserWithCubeUseCase) {
        if (searchUseCase == null) {
            throw new IllegalArgumentException("useCase shouldn't be null");
        }
        if (loadUserWithCubeUseCase == null) {
            throw new IllegalArgumentException("loadUserWithCubeUseCase shouldn't be null");
        }
        this.searchUseCase = searchUseCase;
        this.loadUserWithCubeUseCase = loadUserWithCubeUseCase;
    }

    @Override
    public final void search(String query) {
        Logger.info(LogScopes.SEARCH, "SearchPresenter", "searching for: " + query);

        if (query == null) {
            throw new IllegalArgumentException("query shouldn't be null");
        }

        // Only queries accepted by UserInputsValidator reach the use case; any other query shows
        // the invalid-query message and never shows progress.
        if (UserInputsValidator.isValidQuery(query)) {
            // The running search is unsubscribed before the query is replaced and execute is
            // called again.
            searchUseCase.unsubscribe();
            getView().showProgress();

            if (TextUtils.isEmpty(query)) {
                throw new IllegalArgumentException("Search parameter can't be empty");
            }
            // query is a package-private field that buildUseCaseObservable reads, so it must be
            // set before execute. SearchUseCase resets it to null once the observable is built.
            searchUseCase.query = query;
            searchUseCase.execute(new SearchResultsModelSubscriber());
        } else {
            getView().showQueryInvalid();
        }
    }

    @Override
    public final void onCubeSelected(long cubeId, int userId) {
        // cubeId must be at least 1 and userId must be positive. For example, a cubeId of 0 or a
        // userId of -3 throws before any use case work starts.
        if (cubeId < 1) {
            throw new IllegalArgumentException("Invalid cubeId: " + cubeId);
        }
        if (userId <= 0) {
            throw new IllegalArgumentException("Invalid userId: " + userId);
        }

        // Order is dispose, set ids, then execute2: the previous load is disposed before the new
        // user and cube ids are stored and the new load starts.
        loadUserWithCubeUseCase.dispose();
        loadUserWithCubeUseCase.setUserAndCube(userId, cubeId);
        loadUserWithCubeUseCase.execute2(new UserWithCubeSubscriber());
    }

    @Override
    public final void destroy() {
        // Both use cases are released before handing off to BasePresenter.destroy.
        searchUseCase.unsubscribe();
        loadUserWithCubeUseCase.dispose();
        super.destroy();
    }

    /**
     * Receives the SearchResultsModel built by SearchUseCase's zip. onCompleted needs no work
     * because onNext has already rendered everything.
     */
    private class SearchResultsModelSubscriber extends rx.Subscriber<SearchResultsModel> {

        @Override
        public void onCompleted() {}

        @Override
        public void onError(Throwable e) {
            Logger.error(LogScopes.SEARCH, "SearchPresenter", "Search failed", e);
            // The view can detach while a request is in flight, so both isViewAttached and the
            // returned view are checked before progress is hidden and the error message is shown.
            if (isViewAttached()) {
                final SearchContract.View view = getView();
                if (view != null) {
                    view.hideProgress();
                    view.showError(e.getMessage());
                }
            }
        }

        @Override
        public void onNext(SearchResultsModel searchResultsModel) {
            if (isViewAttached()) {
                final SearchContract.View view = getView();
                // The search event is tracked whenever a result arrives with a view attached, even
                // if getView then returns null.
                AnalyticsManager.getInstance().trackEventByResources(
                        R.string.ga_actions_search,
                        R.string.ga_category_search);
                if (view != null) {
                    view.hideProgress();

                    // Each of the three lists is shown or replaced by its empty state on its own.
                    // For example, no cubes, two users and one hashtag gives showCubesEmpty,
                    // showUsers and showHashtags. The lists are never null because
                    // SearchResultsModel rejects null.
                    if (searchResultsModel.cubes.isEmpty()) {
                        view.showCubesEmpty();
                    } else {
                        view.showCubes(searchResultsModel.cubes);
                    }
                    if (searchResultsModel.users.isEmpty()) {
                        view.showUsersEmpty();
                    } else {
                        view.showUsers(searchResultsModel.users);
                    }

                    List<HashtagModel> hashtags = searchResultsModel.hashtags;
                    if (hashtags.isEmpty()) {
                        view.showHashtagsEmpty();
                    } else {
                        view.showHashtags(hashtags);
                    }
                }
            }
        }
    }

    /**
     * Handles the cube-and-owner pair from LoadUserWithCubeUseCase. The Pair's first element is
     * the Cube and its second is the UserProfile, passed in that order to openPlayer.
     */
    private class UserWithCubeSubscriber implements com.alnorel.android.screens.rx.SingleUseCase2.Subscriber<Pair<Cube, UserProfile>> {

        @Override
        public void onError(Throwable e) {
            Logger.error(LogScopes.SEARCH, "SearchPresenter", "Fail to retrieve cube " +
                    "user to start play", e);
            // Unlike the search error path, no progress indicator is hidden here.
            if (isViewAttached()) {
                getView().showError(e.getMessage());
            }
        }

        @Override
        public void onSuccess(Pair<Cube, UserProfile> entry) {
            if (isViewAttached()) {
                getView().openPlayer(entry.first, entry.second);
            }
        }
    }

}
