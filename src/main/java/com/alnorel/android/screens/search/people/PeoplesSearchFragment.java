/*
 * People search results tab that lists users, opens a profile on tap, and asks for confirmation
 * before following or unfollowing. initialize builds DaggerPeopleSearchComponent and injects the
 * presenter, which onCreateView then attaches to this view, so injection has to happen before the
 * view is created. The fragment owns the user list and shares it by reference with
 * UserListAdapter. The presenter's callbacks find a user's row with indexOf and send that row a
 * partial update payload. Loading shows a placeholder in place of the list, while progress hides
 * both.
 */
package com.alnorel.android.screens.search.people;

import android.os.Bundle;
import com.google.android.material.snackbar.Snackbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnorel.android.ApplicationComponent;
import com.alnorel.android.R;
import com.alnorel.android.di.DaggerSchedulerComponent;
import com.alnorel.android.di.SchedulerComponent;
import com.alnorel.android.helpers.SnackbarHelper;
import com.alnorel.android.model.MappersComponent;
import com.alnorel.android.model.UserModel;
import com.alnorel.android.screens.BaseProgressFragment;
import com.alnorel.android.screens.follow.FollowStatus;
import com.alnorel.android.screens.follow.UserListAdapter;
import com.alnorel.android.screens.profile.UserProfileActivity;
import com.alnorel.android.screens.search.SearchActivity;

import dagger.internal.Preconditions;

import java.util.ArrayList;
import java.util.List;

public class PeoplesSearchFragment extends BaseProgressFragment implements PeopleSearchContract.View {

    /**
     * Package-visible so the members injector can assign it; it is null after onDestroy.
     */
    PeopleSearchContract.Presenter presenter;

    /**
     * The same instance the adapter reads, so showResults mutates it in place.
     */
    private final List<UserModel> users = new ArrayList<>();
    private UserListAdapter adapter;

    private RecyclerView recyclerView;
    private View placeholderView;

    public static Fragment newInstance() {
        return new PeoplesSearchFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_search, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.following_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));

        placeholderView = view.findViewById(R.id.placeholder_container);
        adapter = new UserListAdapter(users, new ItemClickListener());
        recyclerView.setAdapter(adapter);

        // Needs a non-null presenter, which holds only if initialize has already injected it.
        presenter.setView(this);

        return view;
    }

    @Override
    public final boolean isLoading() {
        return getView() != null;
    }

    @Override
    public final void showResults(List<UserModel> resultList) {
        if (resultList == null) {
            throw new IllegalArgumentException("userProfileList shouldn't be null");
        }
        // Replacing the contents drops the old UserModel objects. A toggle still in flight for one
        // of them then finds no row and updates nothing.
        users.clear();
        users.addAll(resultList);

        adapter.notifyDataSetChanged();
    }

    @Override
    public final void showErrorMessage(String error) {
    }

    @Override
    public final void showUnfollowed(UserModel user) {
        checkUser(user);
        // indexOf relies on UserModel's equals; a user missing from the current list gives -1, and
        // no row is notified.
        int index = users.indexOf(user);
        if (index >= 0) {
            // Sends false as the partial-bind payload for this row; showFollowed sends true, and
            // updateFollowStatus sends the FollowStatus itself.
            adapter.notifyItemChanged(index, false);
        }
    }

    @Override
    public final void showFollowed(UserModel user) {
        checkUser(user);
        int index = users.indexOf(user);
        if (index >= 0) {
            adapter.notifyItemChanged(index, true);
        }
    }

    @Override
    public final void updateFollowStatus(UserModel user) {
        checkUser(user);
        int index = users.indexOf(user);
        if (index >= 0) {
            adapter.notifyItemChanged(index, users.get(index).followStatus);
        }
    }

    @Override
    public void onDestroy() {
        // Destroys the presenter, which unsubscribes any running toggle, and then drops the
        // reference.
        presenter.destroy();
        presenter = null;
        super.onDestroy();
    }

    @Override
    public final void showProgress() {
        super.showProgress();
        // Progress hides both the list and the placeholder, unlike showLoading, which shows the
        // placeholder.
        recyclerView.setVisibility(View.GONE);
        placeholderView.setVisibility(View.GONE);
    }

    @Override
    public final void hideProgress() {
        super.hideProgress();
    }

    @Override
    public final void showLoading() {
        recyclerView.setVisibility(View.GONE);
        placeholderView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideLoading() {
        placeholderView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    protected final void initialize() {
        // Builder fields are filled directly. checkNotNull throws a NullPointerException at once
        // if either component getter or the scheduler factory returns null.
        DaggerPeopleSearchComponent.Builder builder = DaggerPeopleSearchComponent.builder();
        builder.applicationComponent = Preconditions.checkNotNull(getAlnorelApplicationComponent2());
        builder.mappersComponent = Preconditions.checkNotNull(getMappersComponent());
        builder.schedulerComponent = Preconditions.checkNotNull(DaggerSchedulerComponent.create());
        // A fresh builder has no module, so a new PeopleSearchModule is created here.
        if (builder.peopleSearchModule == null) {
            builder.peopleSearchModule = new PeopleSearchModule();
        }
        if (builder.schedulerComponent == null) {
            throw new IllegalStateException(SchedulerComponent.class.getCanonicalName() + " must be set");
        }
        if (builder.applicationComponent == null) {
            throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
        }
        if (builder.mappersComponent == null) {
            throw new IllegalStateException(MappersComponent.class.getCanonicalName() + " must be set");
        }
        // Builds a new component on each call, and the presenter is cached per component, so each
        // initialize gives this fragment a new presenter.
        new DaggerPeopleSearchComponent(builder).inject(this);
    }

    protected class ItemClickListener implements UserListAdapter.UserItemClickListener {

        @Override
        public final void onUserClicked(int selectedUserId) {

            // Only positive ids open a profile, and the search screen intent is passed along with
            // it.
            if (selectedUserId > 0) {
                startActivity(UserProfileActivity.createIntent(
                        getContext(),
                        selectedUserId,
                        SearchActivity.createIntent(getContext())));
            } else {
                // An id of zero or below throws instead of being ignored.
                throw new IllegalArgumentException("selectedUserId should be greater than 1");
            }
        }

        @Override
        public final void onFollowStatusClicked(int position) {

            // Negative positions such as NO_POSITION throw; a position past the end makes
            // users.get throw an IndexOutOfBoundsException.
            if (position >= 0) {
                // Captured as final so the snackbar listener toggles this user even if the list
                // changes before it fires.
                final UserModel user = users.get(position);
                // Only FOLLOWING counts as followed; any other status, including null, offers a
                // follow.
                boolean following = FollowStatus.FOLLOWING.equals(user.followStatus);

                SnackbarHelper.show(
                        getView(),
                        following ? R.string.unfollow_confirmation_message
                                : R.string.follow_confirmation_message,
                        Snackbar.LENGTH_LONG,
                        following ? R.string.unfollow :
                                R.string.follow,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The toggle runs only when this listener fires, not when the
                                // snackbar is shown.
                                presenter.toggleFollow(user);
                            }
                        }
                );
            } else {
                throw new IllegalArgumentException("position should be greater than 0");
            }
        }
    }

    /**
     * Shared null guard for the three presenter callbacks, each of which would otherwise search
     * the list for null.
     */
    private static void checkUser(UserModel userModel) {
        if (userModel == null) {
            throw new IllegalArgumentException("userModel shouldn't be null");
        }
    }
}
