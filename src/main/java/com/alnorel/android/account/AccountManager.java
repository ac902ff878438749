/*
 * Declares an account store that saves and reads a login token and login state, a server IP
 * setting and a user profile, takes observers for token and profile changes, and clears stored
 * data.
 */
package com.alnorel.android.account;

import com.alnorel.android.model.entity.user.UserProfile;
import com.alnorel.android.observers.Observable;

@Deprecated
public interface AccountManager {

    boolean isLoggedIn();

    void saveToken(String token);

    String getToken();

    void setPetcServerIp(String ip);

    String getPetcServerIp();

    void addTokenObserver(Observable.Observer<String> observer);

    void addProfileObserver(Observable.Observer<UserProfile> observer);

    void saveProfile(UserProfile userProfile);

    UserProfile getUserProfile();

    void clearData();
}
