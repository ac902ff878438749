/*
 * Extends the platform tokenizer with an isActive check plus parallel methods for finding and
 * terminating tokens.
 */
package com.alnorel.android.screens.autocomplete;

interface AutoCompleteTokenizer extends android.widget.MultiAutoCompleteTextView.Tokenizer {

    boolean isActive();

    int findTokenEnd2(CharSequence text, int cursor);

    int findTokenStart2(CharSequence text, int cursor);

    void terminateToken2(CharSequence text);
}
