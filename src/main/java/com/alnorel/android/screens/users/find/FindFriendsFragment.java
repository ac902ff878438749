/*
 * Shared base for the find-friends tabs. It owns the user list that its RecyclerView adapter reads
 * directly, and it applies the list, status and empty-state updates the presenter pushes through
 * FindFriendsView. Subclasses supply the presenter and the row click listener; the presenter is
 * created in onCreate, before onCreateView builds the adapter. Follow and invite updates find the
 * matching row by id or by email and redraw only its status through a notifyItemChanged payload.
 * Pull-to-refresh calls refreshFriends.
 */
package com.alnorel.android.screens.users.find;

import android.content.Context;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnorel.android.R;
import com.alnorel.android.helpers.PlaceholderIndicator;
import com.alnorel.android.helpers.SnackbarHelper;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.UserModel;
import com.alnorel.android.screens.BaseLoadDataFragment;
import com.alnorel.android.screens.follow.FollowStatus;
import com.alnorel.android.screens.profile.UserProfileActivity;
import com.alnorel.logger.Logger;

import java.util.ArrayList;
import java.util.List;

abstract class FindFriendsFragment extends BaseLoadDataFragment implements FindFriendsView {

    private FindFriendsAdapter adapter;
    private FindFriendsPresenter presenter;
    private View rootView;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Final, so the adapter, which keeps this exact instance, always sees the changes made here.
     */
    private final List<UserModel> users = new ArrayList<>();
    private final PlaceholderIndicator placeholderIndicator;

    FindFriendsFragment() {
        placeholderIndicator = PlaceholderIndicator.Factory.create();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, so the follow confirmation action below has a presenter to call.
        presenter = createPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutResId(), container, false);
        View root = rootView;
        Context context = getContext();
        refreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.find_friends_swipe_refresh);
        refreshLayout.setOnRefreshListener(new OnSwipeRefreshListener());
        RecyclerView recyclerView = (RecyclerView) root.findViewById(R.id.find_friends_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // getItemClickListener is called during onCreateView, so subclasses must be able to return
        // it by then.
        adapter = new FindFriendsAdapter(context, users, getItemClickListener());
        recyclerView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        placeholderIndicator.bindViews(view);
    }

    /**
     * Subclasses may override this to inflate another layout, but that layout must still contain
     * the swipe-refresh and RecyclerView ids looked up above.
     */
    protected int getLayoutResId() {
        return R.layout.fragment_find_friends;
    }

    protected abstract FindFriendsAdapter.OnUserItemClickListener getItemClickListener();

    protected abstract FindFriendsPresenter createPresenter();

    @Override
    public void showFriends(List<UserModel> friends) {
        // Removal is announced with the old size before the insert is announced with the new one,
        // which keeps RecyclerView's counts consistent. For example, 3 old rows and 5 new friends
        // give a removal of positions 0 to 2 and an insert of positions 0 to 4.
        final int sizeBefore = users.size();
        users.clear();
        adapter.notifyItemRangeRemoved(0, sizeBefore);
        users.addAll(friends);
        adapter.notifyItemRangeInserted(0, friends.size());
    }

    @Override
    public void showEmptyState() {
        placeholderIndicator.setText(getString(R.string.find_friends_placeholder));
        placeholderIndicator.setImage(androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.ic_find_friends));
        placeholderIndicator.show();
    }

    /**
     * Only hides the placeholder; the base-class loader is shown through super.showProgress.
     */
    @Override
    public void showProgress() {
        placeholderIndicator.hide();
    }

    @Override
    public void hideEmptyState() {
        // if it's not refresh event show loader. otherwise leave empty
        if (!refreshLayout.isRefreshing()) {
            super.showProgress();
        }
        // This call is the override above, so it hides the placeholder rather than showing a
        // loader.
        showProgress();
        hideErrorState();
    }

    @Override
    public void hideRefreshing() {
        // Stops both spinners, since a load may have been started by a swipe or by hideEmptyState.
        refreshLayout.setRefreshing(false);
        super.hideProgress();
    }

    @Override
    public void updateFollowStatus(UserModel userModel) {
        // Rows are matched by id with a linear scan, and the first match wins. Ids below 1 are
        // logged and ignored, and a user who is not in the list is skipped as well.
        int userId = userModel.getId();
        int pos = -1;
        if (userId > 0) {
            for (int i = 0; i < users.size(); i++) {
                if (users.get(i).getId() == userId) {
                    pos = i;
                    break;
                }
            }
        } else {
            Logger.e(LogScopes.USERS, "FindFriendsFragment", "User id can't be less than 1");
        }
        if (pos >= 0) {
            // Passing the model as the payload makes the adapter update only that row's follow
            // status view.
            adapter.notifyItemChanged(pos, userModel);
        }
    }

    @Override
    public void updateInviteStatus(UserModel userModel) {
        // Contacts are matched by email instead, and TextUtils.equals tolerates entries whose
        // email is null. A null or empty email is logged, and nothing is redrawn.
        String email = userModel.getEmail();
        int pos = -1;
        if (!TextUtils.isEmpty(email)) {
            for (int i = 0; i < users.size(); i++) {
                if (TextUtils.equals(users.get(i).getEmail(), email)) {
                    pos = i;
                    break;
                }
            }
        } else {
            Logger.e(LogScopes.USERS, "FindFriendsFragment", "Email can't be null");
        }
        if (pos >= 0) {
            adapter.notifyItemChanged(pos, userModel);
        }
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        // Transient messages go to a snackbar on the root view and leave the list in place.
        SnackbarHelper.showMessage(rootView, errorMessage);
    }

    @Override
    public void clearFriends() {
        // Follows the same notification rule as showFriends: the count is taken before clearing.
        final int count = users.size();
        users.clear();
        adapter.notifyItemRangeRemoved(0, count);
    }

    /**
     * A failed load shows the error in place of the list, with the retry listener.
     */
    @Override
    public void showLoadingError(String message) {
        super.showErrorMessage(message);
    }

    protected final void setPlaceholderClickListener(View.OnClickListener listener) {
        placeholderIndicator.getView().setOnClickListener(listener);
    }

    protected final void showFollowConfirmation(int position) {
        final UserModel userModel = users.get(position);
        // The status is read at the moment of the tap: FOLLOWING offers unfollow, and any other
        // value offers follow. The model is captured, so the action toggles that user even if the
        // list changes before the snackbar button is pressed.
        final boolean isFollowing = FollowStatus.FOLLOWING.equals(userModel.followStatus);
        SnackbarHelper.showAction(rootView,
                isFollowing ? R.string.unfollow_confirmation_message : R.string.follow_confirmation_message,
                0,
                isFollowing ? R.string.unfollow : R.string.follow,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.toggleFollowStatus(userModel);
                    }
                });
    }

    protected final void openProfile(int userId) {
        startActivity(UserProfileActivity.createIntent(getContext(), userId, null));
    }

    public List<UserModel> getUsers() {
        // Returns the live list, not a copy; changes made through it bypass adapter notifications.
        return users;
    }

    /**
     * Forwards swipe gestures to refreshFriends.
     */
    private final class OnSwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public final void onRefresh() {
            refreshFriends();
        }
    }
}
