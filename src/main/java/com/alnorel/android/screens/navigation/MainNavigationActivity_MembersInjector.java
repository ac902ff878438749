/*
 * Sets the injected members of MainNavigationActivity by plain field assignment, with one static
 * method per member that takes the target instance and the value to store. The methods share no
 * state and can run in any order, since each one overwrites only its own field.
 */
package com.alnorel.android.screens.navigation;

import com.google.android.play.core.appupdate.AppUpdateManager;
import dagger.Lazy;
import com.alnorel.android.screens.settings.GameEffectsHelper;
import com.alnorel.android.superapp.SuperappManager;

public final class MainNavigationActivity_MembersInjector {
    /**
     * These write package-visible fields directly, so the injected fields must not become private.
     */
    public static void injectPresenter(MainNavigationActivity instance, NavigationContract.Presenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectAppUpdateManager(MainNavigationActivity instance, AppUpdateManager appUpdateManager) {
        instance.appUpdateManager = appUpdateManager;
    }

    public static void injectGameEffectsHelper(MainNavigationActivity instance, GameEffectsHelper gameEffectsHelper) {
        instance.gameEffectsHelper = gameEffectsHelper;
    }

    /**
     * The Lazy itself is stored, so SuperappManager is not obtained here but only when the
     * activity first calls get() on it.
     */
    public static void injectSuperappManager(MainNavigationActivity instance, Lazy<SuperappManager> superappManager) {
        instance.superappManager = superappManager;
    }
}
