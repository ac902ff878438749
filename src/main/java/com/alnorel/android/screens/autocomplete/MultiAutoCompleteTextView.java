/*
 * An emoji-aware multi-token autocomplete field that delays filtering and rewrites the chosen
 * suggestion as a marked token. Each text change cancels the pending filter message and posts a
 * new one after autoCompleteDelay milliseconds. When that message fires, the platform's token
 * lookup runs and the token text goes to the adapter's filter. An optional loading view stays
 * visible until onFilterComplete runs or the text becomes too short to filter. replaceText uses
 * the AutoCompleteTokenizerImpl passed to setTokenizer to find the token range, deletes it and
 * inserts the tokenizer's wrapped result, so setTokenizer must be called before any suggestion is
 * picked.
 */
package com.alnorel.android.screens.autocomplete;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import androidx.emoji2.viewsintegration.EmojiEditTextHelper;
import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.alnorel.android.R;

import java.lang.ref.WeakReference;

public class MultiAutoCompleteTextView extends AppCompatMultiAutoCompleteTextView {

    /**
     * Created lazily by getEmojiEditTextHelper rather than in init, so a call that reaches it
     * before init runs still gets a helper.
     */
    private EmojiEditTextHelper emojiEditTextHelper;

    private AutoCompleteHandler handler;
    /**
     * Milliseconds to wait after the last change: 250 unless the layout attribute or
     * setAutoCompleteDelay changes it.
     */
    private int autoCompleteDelay;
    private AutoCompleteTokenizer autoCompleteTokenizer;
    private View loadingView;
    private OnSuggestionItemClickListener suggestionItemClickListener;

    @SuppressWarnings("unused")
    public MultiAutoCompleteTextView(Context context) {
        super(context);
        init(null, 0);
    }

    @SuppressWarnings("unused")
    public MultiAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    @SuppressWarnings("unused")
    public MultiAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // Load attributes
        autoCompleteDelay = 250;
        handler = new AutoCompleteHandler(this);
        // Wraps the key listener the superclass installed in the emoji helper's listener.
        super.setKeyListener(getEmojiEditTextHelper().getKeyListener(getKeyListener()));
        if (attrs != null) {
            final TypedArray a = getContext().obtainStyledAttributes(
                    attrs, R.styleable.MultiAutoCompleteTextView, defStyle, 0);
            try {
                // Reads the first attribute of the styleable, defaulting to 250 ms. recycle in
                // finally releases the array even if reading fails.
                autoCompleteDelay = a.getInt(0, 250);
            } finally {
                a.recycle();
            }
        }
    }

    @Override
    public void setKeyListener(KeyListener keyListener) {
        super.setKeyListener(getEmojiEditTextHelper().getKeyListener(keyListener));
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        final InputConnection superConn = super.onCreateInputConnection(editorInfo);
        // The emoji helper wraps the platform input connection, and the wrapped connection is what
        // the keyboard receives.
        return getEmojiEditTextHelper().onCreateInputConnection(superConn, editorInfo);
    }

    @Override
    protected void replaceText(CharSequence text) {
        clearComposingText();

        Editable content = getText();
        int end = getSelectionEnd();

        // position where the token being completed starts
        int start = autoCompleteTokenizer.findTokenStart(content, end);

        // position after the token and its suffix, if the suffix follows it
        int tokenEnd = autoCompleteTokenizer.findTokenStart2(content, end);

        // position of the last prefix char before the token end
        int prefixPosition = autoCompleteTokenizer.findTokenEnd2(content, tokenEnd) - 1;

        // keep the text that starts from another prefix char inside the replaced range
        if (prefixPosition > start && prefixPosition < tokenEnd) {
            // Example: in "@bo@x" with cursor 3, start is 0 and tokenEnd is 5, but the '@' at
            // index 3 cuts tokenEnd to 3, so "@x" survives the replacement.
            tokenEnd = prefixPosition;
        }

        int spanLength;
        // terminateToken2 must run before terminateToken below, because the prefix it stores is
        // what gets prepended.
        if (autoCompleteTokenizer.isActive()) {
            // new token length + 1 for the prefix char
            spanLength = text.length() + 1;
            // remember the prefix char the token was started with
            autoCompleteTokenizer.terminateToken2(content.subSequence(start, start + 1));
        } else {
            // new token length
            spanLength = text.length();
        }

        TextUtils.substring(content, start, tokenEnd);
        // Worked case with prefix '@', terminator ' ' and suffix " ": in "hi @bo" with cursor 6,
        // start is 3, tokenEnd is 6 and prefixPosition is 3. "@bo" is replaced by "@bob " and the
        // item span below covers 3..7.
        content.delete(start, tokenEnd);
        content.insert(start, autoCompleteTokenizer.terminateToken(text));

        // Only SelectedAutocompleteItem text gets this extra span, covering the prefix and the new
        // token but not the suffix.
        if (text instanceof AutoCompleteSpanFacade.SelectedAutocompleteItem) {
            // set span for this text start position
            content.setSpan(
                    (AutoCompleteSpanFacade.SelectedAutocompleteItem) text,
                    start,
                    spanLength + start,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }
    }

    public void setLoadingView(View loadingView) {
        this.loadingView = loadingView;
    }

    public View getLoadingView() {
        return loadingView;
    }

    public void setAutoCompleteDelay(int delay) {
        // Zero is allowed and posts the filter message with no delay.
        if (delay < 0) throw new IllegalArgumentException("Delay can't be less that 0");
        this.autoCompleteDelay = delay;
    }

    @Override
    public void setTokenizer(Tokenizer tokenizer) {
        if (tokenizer == null) {
            throw new IllegalArgumentException("tokenizer shouldn't be null");
        }
        // replaceText needs the extra methods of the concrete class, so any other Tokenizer is
        // refused before the superclass sees it.
        if (!(tokenizer instanceof AutoCompleteTokenizerImpl)) {
            throw new IllegalArgumentException("tokenizer must be instance of AutoCompleteTokenizer");
        }
        autoCompleteTokenizer = (AutoCompleteTokenizerImpl) tokenizer;
        super.setTokenizer(tokenizer);
    }

    public Tokenizer getTokenizer() {
        return autoCompleteTokenizer;
    }

    /**
     * Override for adding delay on filtering
     */
    @Override
    protected void performFiltering(CharSequence text, int key) {
        // The key code and text travel in the message as arg1 and obj, so the delayed call gets
        // the same arguments. Only the last message within the delay survives: with 250 ms and
        // three keystrokes 100 ms apart, one filter runs, 250 ms after the last keystroke.
        if (loadingView != null) {
            // show loading indicator
            loadingView.setVisibility(VISIBLE);
        }
        // clears filtering on each text changes for delaying filtering
        handler.removeMessages(AutoCompleteHandler.MSG_AUTO_COMPLETE);
        // set delay before doing filtering to prevent filter requests on each check of the text for matching the filter requirements
        handler.sendMessageDelayed(
                handler.obtainMessage(AutoCompleteHandler.MSG_AUTO_COMPLETE, key, -1, text),
                autoCompleteDelay
        );
    }

    @Override
    protected void performFiltering(CharSequence text, int start, int end, int key) {

        // The platform's two-argument performFiltering calls this with the token bounds found
        // through the tokenizer. This view receives onFilterComplete.
        getFilter().filter(
                text.subSequence(start, end),
                MultiAutoCompleteTextView.this
        );
    }

    /**
     * Actual filtering performer. Should be invoked from handler after delay.
     */
    protected final void performFilteringDirect(CharSequence text, int key) {
        // Skips the delay: the platform method computes the token bounds and then calls the
        // four-argument performFiltering above.
        super.performFiltering(text, key);
    }

    @Override
    public void onFilterComplete(int count) {
        if (loadingView != null) {
            // dismiss loading indicator
            loadingView.setVisibility(GONE);
        }
        super.onFilterComplete(count);
    }

    public <TItem> void setOnSuggestionItemClickListener(OnSuggestionItemClickListener<TItem> listener) {
        suggestionItemClickListener = listener;
    }

    /**
     * Deliberate overriden to clean delayed filtering requests.
     */
    @Override
    public boolean enoughToFilter() {
        final boolean enoughToFilter = super.enoughToFilter();
        if (!enoughToFilter) {
            clearPendingFiltering();
        }
        return enoughToFilter;
    }

    /**
     * Method that clears delayed filtering state.
     */
    private void clearPendingFiltering() {
        if (loadingView != null) {
            // dismiss loading indicator
            loadingView.setVisibility(GONE);
        }
        // removing all pending filtering requests (none yet while the appcompat constructor sets the first text)
        if (handler != null) handler.removeMessages(AutoCompleteHandler.MSG_AUTO_COMPLETE);
    }

    private EmojiEditTextHelper getEmojiEditTextHelper() {
        if (emojiEditTextHelper == null) {
            emojiEditTextHelper = new EmojiEditTextHelper(this);
        }
        return emojiEditTextHelper;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        final Parcelable parcelable = super.onSaveInstanceState();
        clearPendingFiltering();
        return parcelable;
    }

    /**
     * Holds the view weakly so a queued message does not keep a discarded view alive; a message
     * that arrives after the view is gone is only logged. It is created without a Looper argument,
     * so it uses the looper of the thread that constructs the view.
     */
    private static class AutoCompleteHandler extends Handler {
        static final int MSG_AUTO_COMPLETE = 100;

        private final WeakReference<MultiAutoCompleteTextView> viewRef;

        private AutoCompleteHandler(MultiAutoCompleteTextView autoCompleteTextView) {
            viewRef = new WeakReference<>(autoCompleteTextView);
        }

        @Override
        public void handleMessage(Message msg) {
            MultiAutoCompleteTextView view = viewRef.get();
            if (view != null) {
                view.performFilteringDirect((CharSequence) msg.obj, msg.arg1);
            } else {
                Log.w("AutoCompleteHandler",
                        "handleMessage: reference to MentionAutoCompleteTextView is null");
            }
        }
    }

    @SuppressWarnings("unused")
    public interface OnAutoCompletedItemClickListener {
    }

    public interface OnSuggestionItemClickListener<TItem> {
    }

    public static final class Builder<T> {
        View anchorView;
        char[] prefixChars;
        char[] terminatorChars;
        CharSequence suffix;
        int width;
        int height;
        int threshold;
        int maxItems;
        View emptyView;
        View loadingView;
        boolean wrapAround;
        int delay;
        OnSuggestionItemClickListener<T> suggestionItemClickListener;
        OnAutoCompletedItemClickListener autoCompletedItemClickListener;

        BaseAutoCompleteAdapter<T> adapter;
        View rootView;
        int autocompleteViewResId;
        View loadingViewRoot;
        int loadingViewResId;
        int backgroundColorResId;
        int backgroundColor;

        {
            // Every Builder starts with -1 for sizes, resource ids and maxItems and with a
            // threshold of 1. The other fields keep Java defaults: null, 0 or false.
            width = -1;
            height = -1;
            autocompleteViewResId = -1;
            loadingViewResId = -1;
            backgroundColorResId = -1;

            threshold = 1;
            maxItems = -1;
        }
    }
}
