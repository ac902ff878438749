/*
 * It has no fields, so Gson ignores any parameter values when deserializing.
 */
package com.alnorel.android.screens.care;

public class WebCallbackParameters {
}
