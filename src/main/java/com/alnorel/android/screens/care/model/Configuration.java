/*
 * Declares an empty Serializable type with no fields or behaviour of its own.
 */
package com.alnorel.android.screens.care.model;

import java.io.Serializable;

public class Configuration implements Serializable {
}
