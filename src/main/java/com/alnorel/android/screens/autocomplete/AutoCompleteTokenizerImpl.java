/*
 * Splits editor text into prefix-started tokens for a multi-autocomplete field and rewrites a
 * chosen suggestion as a marked token. findTokenStart walks back from the cursor to the prefix
 * char that opens the token. findTokenEnd and findTokenStart2 walk forward to the next terminator
 * and past a following suffix. findTokenEnd2 finds the nearest prefix char before a position.
 * terminateToken2 stores the prefix that terminateToken later prepends, so a caller sets it first,
 * and each later terminateToken reuses it until it is replaced.
 */
package com.alnorel.android.screens.autocomplete;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

class AutoCompleteTokenizerImpl implements AutoCompleteTokenizer {
    private final char[] prefixChars;
    private final char[] terminatorChars;
    /**
     * Mutable state shared by the two terminate methods: it starts empty and only terminateToken2
     * replaces it, so terminateToken adds no prefix until a non-empty one has been stored.
     */
    private CharSequence prefix;
    private final String suffix;
    private final AutoCompleteSpanFacade spanFacade;

    /**
     * @param prefixChars Chars that start a token. Null disables prefix handling.
     * @param terminatorChars Token terminator chars. Null disables terminator handling.
     * @param suffix Suffix that will be automatically appended to completed token.
     *               Can be null.
     * @param spanFacade {@link AutoCompleteSpanFacade} that provides spans for completed tokens.
     */
    AutoCompleteTokenizerImpl(
            final char[] prefixChars,
            final char[] terminatorChars,
            final CharSequence suffix,
            final AutoCompleteSpanFacade spanFacade) {

        this.prefixChars = prefixChars;
        this.terminatorChars = terminatorChars;
        this.prefix = "";
        // A null suffix becomes empty, so the later length and endsWith checks need no null test.
        this.suffix = suffix == null ? "" : suffix.toString();
        this.spanFacade = spanFacade;
    }

    @Override
    public final void terminateToken2(final CharSequence prefix) {
        // Without prefix chars the stored prefix stays empty. An empty argument is also ignored,
        // so it never clears a prefix set earlier.
        if (prefixChars == null) return;
        if (TextUtils.isEmpty(prefix)) return;
        this.prefix = prefix;
    }

    private static boolean isNullOrEmpty(final char[] array) {
        return array == null || array.length == 0;
    }

    @Override
    public final boolean isActive() {
        return !isNullOrEmpty(prefixChars);
    }

    /**
     * A null or empty array contains nothing; notContainsChar below is its exact negation and
     * returns true for such arrays.
     */
    private static boolean containsChar(final char target, final char[] charArray) {
        if (isNullOrEmpty(charArray)) {
            return false;
        }
        for (char c : charArray) {
            if (target == c) {
                return true;
            }
        }
        return false;
    }

    private static boolean notContainsChar(final char target, final char[] charArray) {
        if (isNullOrEmpty(charArray)) {
            return true;
        }
        for (char c : charArray) {
            if (target == c) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int findTokenStart(final CharSequence text, final int cursor) {
        int i = cursor - 1;
        final boolean searchBoth = terminatorChars != null || prefixChars != null;
        // Walks left until it meets a terminator or prefix char, stopping at the one nearest the
        // cursor; for "##tag" with cursor 5 it stops at index 1. Index 0 is never tested here, but
        // it is checked below. The loop runs only when prefixChars is set, so with null
        // prefixChars the method returns cursor - 1.
        while (searchBoth && i > 0
                && notContainsChar(text.charAt(i), terminatorChars)
                && prefixChars != null && notContainsChar(text.charAt(i), prefixChars)) {
            i--;
        }
        if (prefixChars == null) {
            return i;
        }
        while (i < cursor && (i + 1 < cursor && containsChar(text.charAt(i + 1), prefixChars))) {
            i++;
        }
        // Returning cursor means there is no token, because the start must be a prefix char. For
        // example, "hi @bo" with cursor 6 stops at index 3, which is '@', and returns 3, so the
        // token includes its prefix. "a b" with terminator ' ' stops at the space and returns 3.
        if (i < 0 || notContainsChar(text.charAt(i), prefixChars)) {
            return cursor;
        }
        return i;
    }

    @Override
    public final int findTokenEnd2(final CharSequence text, final int cursor) {
        int cursorTemp = cursor;
        if (prefixChars != null) {
            // The result is the index just after the nearest prefix char before cursor; for
            // "@bo@x" with cursor 5 it is 4, so callers subtract 1 to get the prefix position.
            while (cursorTemp > 0 && notContainsChar(text.charAt(cursorTemp - 1), prefixChars)) {
                // move cursor until text prefix start handled.
                cursorTemp--;
            }
            // If no prefix char lies before cursor, cursor is returned unchanged rather than 0.
            if (cursorTemp <= 0 || notContainsChar(text.charAt(cursorTemp - 1), prefixChars)) {
                cursorTemp = cursor;
            }
        }
        return cursorTemp;
    }

    @Override
    public int findTokenEnd(CharSequence text, int cursor) {
        final int len = text.length();
        int i = cursor;
        if (terminatorChars != null) {
            // Scans forward from cursor, including cursor itself. Without terminator chars the
            // token runs to the end of the text.
            while (i < len) {
                if (containsChar(text.charAt(i), terminatorChars)) {
                    return i;
                } else {
                    i++;
                }
            }
        }
        return len;
    }

    @Override
    public final int findTokenStart2(CharSequence text, int cursor) {
        final int len = text.length();
        final int i = findTokenEnd(text, cursor);

        if (i == len) {
            return len;
        }
        if (!TextUtils.isEmpty(suffix)) {
            // The result moves past the suffix only when the whole suffix follows the terminator.
            // For "@bob, x" with suffix ", " and terminator ',', it gives 4 + 2 = 6. A partial or
            // truncated match returns the terminator position itself.
            for (int index = 0; index < suffix.length(); index++) {
                if (i + index >= len || text.charAt(i + index) != suffix.charAt(index)) {
                    return i;
                }
            }
            return i + suffix.length();
        } else {
            // With no suffix the result is the text length, not the terminator position.
            return len;
        }
    }

    @Override
    public CharSequence terminateToken(final CharSequence text) {
        final int i = text.length();
        final String text2 = text.toString();
        // Text that already ends with the suffix or a terminator char counts as completed and is
        // returned unchanged, so a value is not wrapped a second time.
        final boolean terminated = i > 0
                && ((!TextUtils.isEmpty(suffix) && text2.endsWith(suffix))
                || containsChar(text.charAt(i - 1), terminatorChars));

        if (terminated) {
            return text;
        }
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        // wrap the token with prefix and suffix and mark it with spans
        final SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(prefix).append(text).append(suffix);
        // The spans cover the prefix and the token but not the suffix. Prefix "@", text "bob" and
        // suffix " " give "@bob " with spans over 0..4.
        final int spanEnd = builder.length() - suffix.length();
        // A clickable span is used only when the facade has a click listener. Both variants use
        // the facade's color.
        builder.setSpan(spanFacade.clickListener == null
                        ? new AutoCompleteSpanFacade.SimpleSpan(spanFacade.color)
                        : new AutoCompleteSpanFacade.ClickableSpan(spanFacade.color, spanFacade.clickListener),
                0, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A second span, of the facade's token type, marks the same range. Both spans are
        // exclusive at each end, so text typed right at either edge falls outside them.
        builder.setSpan(spanFacade.new AutoCompleteTokenSpan(), 0, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
