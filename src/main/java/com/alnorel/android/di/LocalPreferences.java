package com.alnorel.android.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Marks the SharedPreferences private to one screen or view (its own preferences file), as opposed
 * to the app-wide ones.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface LocalPreferences {
}
