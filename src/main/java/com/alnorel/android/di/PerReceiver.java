package com.alnorel.android.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Scope of a graph built for one broadcast receiver call: bindings marked with it are made once
 * per receiver component.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerReceiver {
}
