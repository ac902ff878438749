/*
 * Final class with no members, so it cannot be subclassed.
 */
package com.alnorel.android.model.util;

public final class Config {
}
