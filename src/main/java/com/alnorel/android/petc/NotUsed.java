/*
 * Source-only marker annotation that the compiler drops, so it cannot be seen at runtime.
 */
package com.alnorel.android.petc;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface NotUsed {
}
