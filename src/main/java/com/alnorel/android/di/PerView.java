package com.alnorel.android.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Scope of objects that live as long as one view holder (e.g. the game settings controls).
 * Kept at runtime, so the annotation stays visible through reflection.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerView {
}
