/*
 * Declares an empty public analytics class with no fields or methods.
 */
package com.alnorel.android.analytics;

public class AnalyticsUtils {}
