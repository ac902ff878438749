/*
 * Source-retained marker annotation; the compiler discards it after compilation.
 */
package com.alnorel.android.petc.binding;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface NotUsed {
}
