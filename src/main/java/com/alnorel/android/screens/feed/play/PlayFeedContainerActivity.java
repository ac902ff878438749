/*
 * Hosts the play feed. It builds and injects its component, shows PlayFeedFragment in the common
 * container, and turns game-start requests from that fragment or from horizontal cube lists into a
 * presenter load. Once the presenter has loaded the cube and its owner, it calls back
 * openPlayScreen to launch PlayActivity, or showMessage to show an error in a snackbar.
 */
package com.alnorel.android.screens.feed.play;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alnorel.android.AlnorelApplication;
import com.alnorel.android.R;
import com.alnorel.android.di.DaggerSchedulerComponent;
import com.alnorel.android.helpers.SnackbarHelper;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.core.network.entity.user.UserProfile;
import com.alnorel.android.play.PlayActivity;
import com.alnorel.android.screens.BaseActivity;

public class PlayFeedContainerActivity extends BaseActivity implements
        PlayFeedContainerContract.View,
        PlayFeedFragment.NavigationListener,
        com.alnorel.android.screens.cubes.horizontal.HorizontalCubeListFragment.NavigationListener {

    /**
     * Assigned only by the members injector, so it stays null until injectDependencies has run.
     */
    PlayFeedContainerContract.Presenter presenter;

    private View fragmentContainer;

    public static Intent createIntent(Context context) {
        return new Intent(context, PlayFeedContainerActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_common);
        // presenter must already be injected here, otherwise this line throws
        // NullPointerException.
        presenter.setView(this);

        // Kept for showMessage, which anchors its snackbars to this view.
        fragmentContainer = findViewById(R.id.common_activity_fragment_container);

        setupToolbar();
        setTitle(R.string.play_feed_title);

        // On recreation the fragment manager restores the existing fragment, so a new one is added
        // only on first creation. commitAllowingStateLoss avoids an exception if state was already
        // saved, at the cost of possibly losing the transaction.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.common_activity_fragment_container, new PlayFeedFragment())
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected final void injectDependencies() {
        // Each call builds a new component, so the presenters this activity receives are not
        // shared with other activity instances.
        DaggerPlayFeedComponent.builder()
                .setApplicationComponent(AlnorelApplication.getInstance().getApplicationComponent())
                .setSchedulerComponent(DaggerSchedulerComponent.create())
                .setMappersComponent(AlnorelApplication.getInstance().getMappersComponent())
                .build()
                .injectActivity(this);
    }

    @Override
    protected final void onNavigateBack() {
        super.onNavigateBack();
        finish();
    }

    @Override
    public final void onGameStart(long cubeId, int userId, String source) {
        // Ids of zero or below are rejected with IllegalArgumentException before any load starts.
        if (cubeId < 1) {
            throw new IllegalArgumentException("Invalid cubeId: " + cubeId);
        }
        if (userId <= 0) {
            throw new IllegalArgumentException("Invalid userId: " + userId);
        }
        presenter.loadCube(userId, cubeId);
    }

    /** A tap on a camera of the feed's horizontal rows (shelters, shared) starts the game the same way. */
    @Override
    public final void onStartGameRequested(long cubeId, int userId, String source) {
        onGameStart(cubeId, userId, source);
    }

    @Override
    public final void openPlayScreen(Cube cube, UserProfile profile) {
        // Opens the game as PlayerType.GAME, with the two trailing arguments left null.
        startActivity(
                PlayActivity.createIntent2(this, cube, profile, PlayActivity.PlayerType.GAME, null, null)
        );
    }

    @Override
    public final void showMessage(String message) {
        SnackbarHelper.showMessage(fragmentContainer, message);
    }
}
