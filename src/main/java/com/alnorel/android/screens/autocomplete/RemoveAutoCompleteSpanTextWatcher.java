/*
 * Watches deletions in an EditText and strips autocomplete token spans when a deleted char sat
 * inside one. beforeTextChanged records, for a pure deletion, whether the char before the cursor
 * lies in a token span and where removal should start. afterTextChanged then removes spans from
 * that point. While it does so, the inherited enabled flag makes both callbacks return early.
 */
package com.alnorel.android.screens.autocomplete;

import android.text.Editable;
import android.widget.EditText;

class RemoveAutoCompleteSpanTextWatcher extends ToggleTextWatcher {

    private final EditText editText;
    private final AutoCompleteSpanFacade spanFacade;

    public RemoveAutoCompleteSpanTextWatcher(
            final EditText editText, final AutoCompleteSpanFacade spanFacade) {

        if (editText == null) {
            throw new IllegalArgumentException("editText shouldn't be null");
        }
        this.editText = editText;
        this.spanFacade = spanFacade;
    }

    private boolean shouldRemoveSpan = false;
    private int spanStart;

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        if (!enabled) return;
        // Only a pure deletion counts (count chars removed, none inserted); any other edit clears
        // the pending state.
        if (after == 0 && count > 0) {
            final int lastCharPosition = editText.getSelectionEnd() - 1;
            if (lastCharPosition < 0) {
                shouldRemoveSpan = false;
                spanStart = -1;
                return;
            }
            final Editable editable = editText.getText();
            final boolean isLastCharInSpan =
                    AutoCompleteSpanFacade.hasAutoCompleteTokenSpan(lastCharPosition, editable);
            shouldRemoveSpan = isLastCharInSpan;
            // The selection here is still the one before the edit: with the cursor at 7 and one
            // char deleted, lastCharPosition is 6 and spanStart is 5.
            spanStart = lastCharPosition - count;
        } else {
            shouldRemoveSpan = false;
            spanStart = -1;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        if (!enabled) return;
        if (shouldRemoveSpan && s.length() > 0 && spanStart >= 0) {
            // Turned off around the removal so any text change it causes is ignored by this
            // watcher.
            enabled = false;
            AutoCompleteSpanFacade.removeAutoCompleteSpans(spanStart, s);
            enabled = true;
        }
    }
}
