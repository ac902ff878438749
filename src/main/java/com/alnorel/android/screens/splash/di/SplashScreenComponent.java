/*
 * Declares the per-activity injector that fills a SplashActivity's injected members.
 */
package com.alnorel.android.screens.splash.di;

import com.alnorel.android.di.PerActivity;
import com.alnorel.android.screens.splash.SplashActivity;

@PerActivity
public interface SplashScreenComponent {
    void inject(SplashActivity activity);
}
