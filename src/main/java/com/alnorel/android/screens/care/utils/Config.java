/*
 * Declares a final class with no fields, methods or constructors of its own.
 */
package com.alnorel.android.screens.care.utils;

public final class Config {
}
