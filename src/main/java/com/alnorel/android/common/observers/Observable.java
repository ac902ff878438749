/*
 * Declares a generic interface whose nested Observer is notified with an updated user profile.
 */
package com.alnorel.android.common.observers;

import com.alnorel.android.core.network.entity.user.UserProfile;

public interface Observable<T> {

    interface Observer<K> {
        void onProfileUpdated(UserProfile userProfile);
    }
}
