/*
 * Stores one user profile that can be saved, read back or cleared, and lets observers register to
 * hear of changes. The whole interface is marked deprecated.
 */
package com.alnorel.android.core.account;

import androidx.annotation.Nullable;

import com.alnorel.android.common.old.observers.Observable;
import com.alnorel.android.core.network.entity.user.UserProfile;

@Deprecated
public interface AccountManager {
    void clear();
    void addObserver(Observable.Observer<UserProfile> observer);

    void saveUserProfile(UserProfile profile);

    @Nullable
    UserProfile getUserProfile();
}
