/*
 * The followers screen, built on BaseFollowActivity. It reads a user id from its Intent, assembles
 * a DaggerFollowersComponent from the application's components, a new scheduler component and a
 * FollowersModule for that id, then injects itself. createIntent and getProfileIntent write the
 * same "ARGUMENT_USER_ID" extra that injectDependencies reads.
 */
package com.alnorel.android.screens.follow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import dagger.internal.Preconditions;

import com.alnorel.android.ApplicationComponent;
import com.alnorel.android.AlnorelApplication;
import com.alnorel.android.R;
import com.alnorel.android.analytics.AnalyticsManager;
import com.alnorel.android.di.DaggerSchedulerComponent;
import com.alnorel.android.di.SchedulerComponent;
import com.alnorel.android.model.MappersComponent;
import com.alnorel.android.model.UserModel;

import java.util.List;

public class FollowersActivity extends BaseFollowActivity {

    /**
     * Zero when the Intent carried no extra, because injectDependencies reads it with a default of
     * 0.
     */
    private int userId;

    /**
     * The extra key must match the one read in injectDependencies, or the screen falls back to id
     * 0.
     */
    public static Intent createIntent(Context context, int userId) {
        return new Intent(context, FollowersActivity.class)
                .putExtra("ARGUMENT_USER_ID", userId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.followers);
        AnalyticsManager.getInstance().trackScreen(getString(R.string.ga_screen_followers));
    }

    @Override
    final void refreshUserAt(int position, List<UserModel> users, UserListAdapter userListAdapter) {
        userListAdapter.notifyItemChanged(position, users.get(position).followStatus);
    }

    @Override
    protected final Intent getProfileIntent() {
        return createIntent(this, userId);
    }

    @Override
    protected final void injectDependencies() {
        // Read first, because the module below is built for this id.
        userId = getIntent().getIntExtra("ARGUMENT_USER_ID", 0);
        DaggerFollowersComponent.Builder builder = DaggerFollowersComponent.builder();
        builder.applicationComponent =
                Preconditions.checkNotNull(AlnorelApplication.getInstance().getApplicationComponent());
        builder.mappersComponent =
                Preconditions.checkNotNull(AlnorelApplication.getInstance().getMappersComponent());
        builder.schedulerComponent =
                Preconditions.checkNotNull(DaggerSchedulerComponent.create());
        // The module carries the id into the repository that fetches this user's followers.
        builder.followersModule = Preconditions.checkNotNull(new FollowersModule(userId));
        // Each missing part throws IllegalStateException naming its type, checked before the
        // component is created.
        if (builder.followersModule == null) {
            throw new IllegalStateException(FollowersModule.class.getCanonicalName() + " must be set");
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
        // A new component is created on each call and used only for this inject.
        new DaggerFollowersComponent(builder, (byte) 0).inject(this);
    }
}
