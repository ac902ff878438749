/*
 * Fragment for finding friends through Facebook: it connects one button block and a
 * swipe-to-refresh list to a presenter that Dagger supplies when initialize builds the component.
 * Lifecycle calls reach the presenter in order: the view is attached in onViewCreated,
 * onScreenStart follows each onStart, activity results are passed on after super handles them, and
 * destroy runs in onDestroy. The presenter drives the screen back through the View methods,
 * switching the button between log in and invite and showing snackbars.
 */
package com.alnorel.android.screens.users.find;

import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnorel.android.ApplicationComponent;
import com.alnorel.android.R;
import com.alnorel.android.di.DaggerSchedulerComponent;
import com.alnorel.android.di.SchedulerComponent;
import com.alnorel.android.domain.social.FacebookHelper;
import com.alnorel.android.helpers.SnackbarHelper;
import com.alnorel.android.model.MappersComponent;

import dagger.internal.Preconditions;

public class FindFriendsInFacebookFragment extends FindFriendsFragment implements FindFriendsInFacebookContract.View {

    /**
     * Set by FindFriendsInFacebookFragment_MembersInjector during initialize; every method here
     * that uses it needs that injection to have happened first.
     */
    FindFriendsInFacebookContract.Presenter presenter3;

    private View buttonBlock;
    private TextView buttonText;
    private SwipeRefreshLayout swipeRefreshLayout;

    public static FindFriendsInFacebookFragment newInstance() {
        Bundle args = new Bundle();
        FindFriendsInFacebookFragment fragment = new FindFriendsInFacebookFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        buttonBlock = rootView.findViewById(R.id.find_friends_in_facebook_button_block);
        buttonText = (TextView) rootView.findViewById(R.id.find_friends_in_facebook_button_text_tv);
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.find_friends_swipe_refresh);

        // The click always goes to onLoginButtonClicked, whether the button reads log in or
        // invite, so the presenter decides which action follows.
        rootView.findViewById(R.id.find_friends_in_facebook_button_block).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter3.onLoginButtonClicked();
            }
        });

        return rootView;
    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view is attached only after the layout exists, so presenter callbacks find the
        // widgets looked up in onCreateView.
        presenter3.setView(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter3.onScreenStart();
    }

    @Override
    public void onDestroy() {
        // destroy is called before super.onDestroy, so the presenter is released first.
        presenter3.destroy();
        super.onDestroy();
    }

    @Override
    public final void refreshFriends() {
        presenter3.loadFriends();
    }

    @Override
    public final void startFacebookLogin(FacebookHelper.LoginCallback loginCallback) {
        FacebookHelper.logIn(this, loginCallback);
    }

    @Override
    public final void showLoginButton() {
        // Pull to refresh stays off while the login text is shown and is turned back on by
        // showInviteButton.
        swipeRefreshLayout.setEnabled(false);
        buttonText.setText(getString(R.string.find_friends_in_facebook_button_log_in));
    }

    @Override
    public final void showInviteButton() {
        swipeRefreshLayout.setEnabled(true);
        buttonText.setText(getString(R.string.find_friends_in_facebook_button_invite));
    }

    @Override
    public final void showErrorMessage() {
        // getView is null once the view is destroyed, so a late presenter callback shows nothing
        // instead of failing.
        if (getView() != null) {
            SnackbarHelper.showSnackbar(getView(), R.string.find_friends_in_facebook_error_message);
        }
    }

    @Override
    public final void showInviteSentMessage() {
        if (getView() != null) {
            SnackbarHelper.showSnackbar(getView(), R.string.find_friends_in_facebook_invite_sent_successfully);
        }
    }

    @Override
    public final void enableButtonBlock() {
        // Makes the block clickable again; nothing else in this class changes its enabled state.
        buttonBlock.setEnabled(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter3.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected final FindFriendsAdapter.OnUserItemClickListener getItemClickListener() {
        return new OnUserItemClickListenerImpl();
    }

    @Override
    protected final FindFriendsPresenter createPresenter() {
        return presenter3;
    }

    @Override
    protected final void initialize() {
        // Builds the component by hand: the three parent components are required and checked for
        // null, and a default FindFriendsInFacebookModule is supplied when none was set. inject
        // then stores the presenter in presenter3, which must happen before onViewCreated uses it.
        DaggerFindFriendsInFacebookComponent.Builder builder = DaggerFindFriendsInFacebookComponent.builder();
        builder.applicationComponent = Preconditions.checkNotNull(getAlnorelApplicationComponent2());
        builder.schedulerComponent = Preconditions.checkNotNull(DaggerSchedulerComponent.create());
        builder.mappersComponent = Preconditions.checkNotNull(getMappersComponent());
        if (builder.module == null) {
            builder.module = new FindFriendsInFacebookModule();
        }
        if (builder.applicationComponent == null) {
            throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
        }
        if (builder.mappersComponent == null) {
            throw new IllegalStateException(MappersComponent.class.getCanonicalName() + " must be set");
        }
        if (builder.schedulerComponent == null) {
            throw new IllegalStateException(SchedulerComponent.class.getCanonicalName() + " must be set");
        }
        new DaggerFindFriendsInFacebookComponent(builder, (byte) 0).inject(this);
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.fragment_find_friends_in_facebook;
    }

    /**
     * Routes list item taps to the base fragment's profile and follow actions; a status tap throws
     * UnsupportedOperationException because invites are not supported on this screen.
     */
    private final class OnUserItemClickListenerImpl implements FindFriendsAdapter.OnUserItemClickListener {

        @Override
        public final void onUserClicked(int position) {
            FindFriendsInFacebookFragment.this.openProfile(position);
        }

        @Override
        public final void onFollowStatusClicked(int position) {
            FindFriendsInFacebookFragment.this.showFollowConfirmation(position);
        }

        @Override
        public final void onStatusClicked(int position) {
            throw new UnsupportedOperationException("Invite not supported");
        }
    }
}
