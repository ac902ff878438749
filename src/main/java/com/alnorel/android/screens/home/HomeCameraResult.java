/*
 * Declares an empty class with no fields or methods in this package.
 */
package com.alnorel.android.screens.home;

class HomeCameraResult {
}
