/*
 * Keeps the user profile as one Gson JSON string in private SharedPreferences under a single key.
 * After every save or clear it pushes the freshly read profile to registered observers. Writes are
 * synchronized and committed before observers are notified, so each observer sees the value just
 * written; reads take no lock.
 */
package com.alnorel.android.core.account;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.symetec.PlottLogger;
import com.google.gson.Gson;
import com.alnorel.android.common.old.observers.Observable;
import com.alnorel.android.common.old.observers.WeakRefAbstractObservable;
import com.alnorel.android.core.network.entity.user.UserProfile;

public class AccountManagerImpl implements AccountManager {
    private static final String TAG = "AccountManagerImpl";

    private static final String KEY_USER_PROFILE = "KEY_USER_PROFILE";
    private static final String PREFERENCES_NAME = "ACCOUNT_MANAGER_PREFERENCES";

    private final SharedPreferences prefs;
    private final WeakRefAbstractObservable<UserProfile> observable;
    private final Gson serializer;

    public AccountManagerImpl(@NonNull Context context, @NonNull Gson serializer) {
        prefs = context.getApplicationContext().getSharedPreferences(
                PREFERENCES_NAME,
                Context.MODE_PRIVATE
        );
        observable = new WeakRefAbstractObservable<>();
        this.serializer = serializer;
    }

    private void notifyProfileChanged() {
        // Re-reads from preferences instead of passing the saved object, so observers get exactly
        // what a later getUserProfile would return; after clear this is null.
        observable.notifyObservers(getUserProfile());
    }

    @Override
    public synchronized void clear() {
        PlottLogger.info(TAG, "clear data");
        // A null value removes the key, and commit writes synchronously, so the notify that
        // follows reads the cleared state.
        prefs.edit().putString(KEY_USER_PROFILE, null).commit();
        notifyProfileChanged();
    }

    @Override
    public void addObserver(Observable.Observer<UserProfile> observer) {
        observable.addObserver(observer);
    }

    @Override
    public synchronized void saveUserProfile(UserProfile profile) {
        PlottLogger.info(TAG, "save profile");

        prefs.edit()
                .putString(KEY_USER_PROFILE, serializer.toJson(profile))
                .commit();
        notifyProfileChanged();
    }

    @Override
    public UserProfile getUserProfile() {
        // The empty default makes Gson return null when nothing is stored.
        String json = prefs.getString(KEY_USER_PROFILE, "");
        return serializer.fromJson(json, UserProfile.class);
    }
}
