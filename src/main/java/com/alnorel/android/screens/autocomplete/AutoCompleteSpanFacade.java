/*
 * Holds the highlight color and click listener for completed tokens, and defines the span types
 * that mark one: a layout marker, a colored underline style, a clickable span and a span string
 * carrying the chosen item. The static helpers look for or remove those spans at a single text
 * offset. AutoCompleteFacade builds one instance per text view and passes it to the tokenizer and
 * the text watcher.
 */
package com.alnorel.android.screens.autocomplete;

import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;
import android.text.style.UpdateLayout;
import android.view.View;
import android.widget.EditText;

public class AutoCompleteSpanFacade {
    final int color;
    final MultiAutoCompleteTextView.OnAutoCompletedItemClickListener clickListener;

    AutoCompleteSpanFacade(int color, MultiAutoCompleteTextView.OnAutoCompletedItemClickListener clickListener) {
        this.color = color;
        this.clickListener = clickListener;
    }

    /**
     * textLength works as any offset: getSpans with an empty range returns spans that touch it.
     * Only the last span of each of the four kinds in the returned arrays is removed, so one call
     * strips at most one of each kind.
     */
    public static void removeAutoCompleteSpans(int textLength, Editable text) {
        AutoCompleteTokenSpan[] mentionSpans = text.getSpans(textLength, textLength, AutoCompleteTokenSpan.class);
        SimpleSpan[] simpleSpans = text.getSpans(textLength, textLength, SimpleSpan.class);
        ClickableSpan[] clickableSpans = text.getSpans(textLength, textLength, ClickableSpan.class);
        SelectedAutocompleteItem[] selectedAutocompleteItems = text.getSpans(textLength, textLength, SelectedAutocompleteItem.class);

        if (mentionSpans.length > 0) {
            text.removeSpan(mentionSpans[mentionSpans.length - 1]);
        }
        if (simpleSpans.length > 0) {
            text.removeSpan(simpleSpans[simpleSpans.length - 1]);
        }
        if (clickableSpans.length > 0) {
            text.removeSpan(clickableSpans[clickableSpans.length - 1]);
        }
        if (selectedAutocompleteItems.length > 0) {
            text.removeSpan(selectedAutocompleteItems[selectedAutocompleteItems.length - 1]);
        }
    }

    public static boolean hasAutoCompleteTokenSpan(int textLength, Editable text) {
        return text.getSpans(textLength, textLength, AutoCompleteTokenSpan.class).length > 0;
    }

    /**
     * Carries no data. As an UpdateLayout span, adding or removing it makes the text lay itself
     * out again.
     */
    public class AutoCompleteTokenSpan implements UpdateLayout {}

    /**
     * Attached as a span so the chosen item stays with its text, and extractMentions reads item
     * back. A null item is rejected.
     */
    public static class SelectedAutocompleteItem<TItem> extends SpannableString implements Spanned {

        final TItem item;

        public SelectedAutocompleteItem(CharSequence text, TItem item) {
            super(text);
            if (item == null) {
                throw new IllegalArgumentException("item shouldn't be null");
            }
            this.item = item;
        }
    }

    /**
     * When color is anything but 1, draws the text in that color with an underline; with 1 it
     * leaves the paint unchanged.
     */
    protected static final class SimpleSpan extends CharacterStyle implements UpdateAppearance {
        private final int color;

        SimpleSpan(int color) {
            this.color = color;
        }

        @Override
        public final void updateDrawState(TextPaint tp) {
            if (color != 1) {
                tp.setColor(color);
                tp.setUnderlineText(true);
            }
        }
    }

    protected static final class ClickableSpan extends android.text.style.ClickableSpan {

        private final int color;
        private final MultiAutoCompleteTextView.OnAutoCompletedItemClickListener clickListener;

        ClickableSpan(int color, MultiAutoCompleteTextView.OnAutoCompletedItemClickListener clickListener) {
            this.color = color;
            this.clickListener = clickListener;
        }

        @Override
        public final void updateDrawState(TextPaint tp) {
            if (color != 1) {
                tp.setColor(color);
                tp.setUnderlineText(true);
                super.updateDrawState(tp);
            }
        }

        @Override
        public final void onClick(final View view) {
            if (view instanceof EditText) {
                final Editable text = ((EditText) view).getText();
                text.subSequence(text.getSpanStart(this), text.getSpanEnd(this));
            }
        }
    }
}
