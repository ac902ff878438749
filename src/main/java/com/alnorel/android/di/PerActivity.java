/*
 * Declares a memberless marker annotation that reflection can read at runtime.
 */
package com.alnorel.android.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface PerActivity {
}
