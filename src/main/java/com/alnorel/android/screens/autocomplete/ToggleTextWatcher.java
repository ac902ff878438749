/*
 * Base TextWatcher holding a package-visible enabled flag that starts true.
 */
package com.alnorel.android.screens.autocomplete;

import android.text.TextWatcher;

abstract class ToggleTextWatcher implements TextWatcher {
    boolean enabled = true;
}
