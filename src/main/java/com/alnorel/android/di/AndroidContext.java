package com.alnorel.android.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Marks the Android Context handed to a component when it is built, as opposed to one provided by
 * a module.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface AndroidContext {
}
