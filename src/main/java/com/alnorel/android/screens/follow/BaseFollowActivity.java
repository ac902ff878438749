/*
 * Base screen for a list of users that the current user can follow or unfollow; subclasses supply
 * the profile intent and how an unfollowed user's row is refreshed. onCreate builds the list and
 * binds the loader to the root view, then hands itself to the presenter and starts loading, so the
 * adapter exists before any presenter callback. The presenter calls back through the view methods,
 * which find a user by equals in the shared users list and notify the adapter at that index.
 * Tapping a follow button shows a confirmation snackbar whose action toggles that user's status
 * through the presenter.
 */
package com.alnorel.android.screens.follow;

import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.snackbar.Snackbar;
import androidx.core.app.NavUtils;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.alnorel.android.R;
import com.alnorel.android.helpers.LoaderIndicator;
import com.alnorel.android.helpers.SnackbarHelper;
import com.alnorel.android.model.UserModel;
import com.alnorel.android.screens.BaseActivity;
import com.alnorel.android.screens.profile.UserProfileActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFollowActivity extends BaseActivity implements
        FollowingContract.View {

    /**
     * Must be set before onCreate, which calls setView and loadData on it.
     */
    FollowPresenter presenter;

    private final LoaderIndicator loaderIndicator = LoaderIndicator.Factory.create();
    /**
     * The same list instance is handed to UserListAdapter, so changes here appear once the adapter
     * is notified.
     */
    private final List<UserModel> users = new ArrayList<>();
    private UserListAdapter adapter;
    private View rootView;

    @Override
    public final void showUsers(List<UserModel> usersList) {
        // Appends rather than replaces, so two showUsers calls show both batches.
        users.addAll(usersList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void addUser(UserModel userModel) {
        requireUser(userModel);
        final int userIndex = users.indexOf(userModel);
        if (userIndex >= 0) {
            // Passes false as the change payload, where onFollowStatusChanged passes true; a user
            // not in the list (index -1) is ignored.
            adapter.notifyItemChanged(userIndex, false);
        }
    }

    @Override
    public final void onFollowStatusChanged(UserModel userModel) {
        requireUser(userModel);
        final int index = users.indexOf(userModel);
        if (index >= 0) {
            adapter.notifyItemChanged(index, true);
        }
    }

    @Override
    public final void showErrorMessage(String errorMessage) {
        SnackbarHelper.showMessage(rootView, errorMessage);
    }

    @Override
    public final void showProgress() {
        loaderIndicator.show();
    }

    @Override
    public final void hideProgress() {
        loaderIndicator.hide();
    }

    @Override
    public final void onUserUnfollowed(UserModel userModel) {
        requireUser(userModel);
        int position = users.indexOf(userModel);
        if (position >= 0) {
            // What happens to the row, such as removing or rebinding it, is left to the subclass.
            refreshUserAt(position, users, adapter);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_following);
        rootView = findViewById(R.id.following_root);
        // Attached before the presenter starts, so a showProgress call during loadData has a view
        // to draw on.
        loaderIndicator.bindView(rootView);
        final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.following_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        // Created before presenter.setView below, so presenter callbacks never meet a null
        // adapter.
        adapter = new UserListAdapter(users, new ItemClickListener());
        recyclerView.setAdapter(adapter);

        setupToolbar();
        presenter.setView(this);
        presenter.loadData();
    }

    @Override
    protected final void onNavigateBack() {
        NavUtils.navigateUpFromSameTask(this);
    }

    protected abstract Intent getProfileIntent();

    abstract void refreshUserAt(int position, List<UserModel> users, UserListAdapter adapter);

    private static void requireUser(UserModel userModel) {
        if (userModel == null) {
            throw new IllegalArgumentException("userModel shouldn't be null");
        }
    }

    protected class ItemClickListener implements UserListAdapter.UserItemClickListener {

        @Override
        public final void onUserClicked(int position) {
            startActivity(UserProfileActivity.createIntent(BaseFollowActivity.this, position, getProfileIntent()));
        }

        @Override
        public final void onFollowStatusClicked(int position) {
            // The user is captured at tap time, so the snackbar action toggles that same user even
            // if the list changes before the action is pressed.
            final UserModel user = users.get(position);
            // The prompt and action label are the unfollow pair when the status is FOLLOWING and
            // the follow pair for any other status.
            boolean isFollowed = FollowStatus.FOLLOWING.equals(user.followStatus);
            SnackbarHelper.showAction(rootView,
                    isFollowed ? R.string.unfollow_confirmation_message
                            : R.string.follow_confirmation_message, Snackbar.LENGTH_LONG,
                    isFollowed ? R.string.unfollow
                            : R.string.follow, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            presenter.toggleFollowStatus(user);
                        }
                    });
        }
    }
}
