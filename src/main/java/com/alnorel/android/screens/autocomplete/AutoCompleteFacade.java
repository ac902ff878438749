/*
 * Wires a MultiAutoCompleteTextView for '@' user and '#' hashtag suggestions, and reads back the
 * users a finished text mentions. attachAutoComplete chains the presenter into a request action, a
 * SuggestionsFilter and a SuggestionsAdapter, fills a builder with fixed settings, then applies
 * them to the view found in the root. Chosen items end up as SelectedAutocompleteItem spans in the
 * text. extractMentions later scans those spans and turns user entries into MentionHighlightModel
 * values with their character bounds. Fresh lookups go through the presenter, while narrowing an
 * earlier result list is done locally by substring match.
 */
package com.alnorel.android.screens.autocomplete;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.alnorel.android.R;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.HashtagModel;
import com.alnorel.android.model.MentionHighlightModel;
import com.alnorel.android.model.UserModel;
import com.alnorel.logger.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AutoCompleteFacade {

    /**
     * Returns the view with the given id under rootView after configuring it. Throws
     * IllegalArgumentException for a null root or presenter, and IllegalStateException when the id
     * is -1 or finds no MultiAutoCompleteTextView.
     */
    public static MultiAutoCompleteTextView attachAutoComplete(final View rootView, final int multiAutoCompleteTextViewResId, final AutoCompleteSearchPresenter autoCompleteSearchPresenter) {
        if (rootView == null) {
            throw new IllegalArgumentException("rootView shouldn't be null");
        }
        if (autoCompleteSearchPresenter == null) {
            throw new IllegalArgumentException("autoCompleteSearchPresenter shouldn't be null");
        }

        final BaseFilter.RequestAction<Object> requestAction = new RequestActionImpl(autoCompleteSearchPresenter);
        final SuggestionsFilter filter = new SuggestionsFilter(requestAction);

        final MultiAutoCompleteTextView.Builder builder = new MultiAutoCompleteTextView.Builder<>();
        builder.adapter = new SuggestionsAdapter(rootView.getContext(), filter);
        if (rootView == null) {
            throw new IllegalArgumentException("root shouldn't be null");
        }
        builder.autocompleteViewResId = multiAutoCompleteTextViewResId;
        builder.rootView = rootView;
        if (rootView == null) {
            throw new IllegalArgumentException("root shouldn't be null");
        }
        builder.loadingViewResId = R.id.new_post_autocomplete_loading_pb;
        builder.loadingViewRoot = rootView;
        builder.delay = 150;
        // These prefixes must match the cases in RequestActionImpl, since any other character
        // makes it throw UnsupportedOperationException.
        builder.prefixChars = new char[]{'@', '#'};
        // A space ends a token, and the suffix is handed to the tokenizer along with both
        // character sets.
        builder.terminatorChars = new char[]{' '};
        builder.backgroundColorResId = R.color.color_main_orange_accent;
        builder.suffix = " ";
        // With wrapAround false, a RemoveAutoCompleteSpanTextWatcher is attached below; with true
        // it would be skipped.
        builder.wrapAround = false;

        if (builder.rootView == null || builder.autocompleteViewResId == -1) {
            throw new IllegalStateException("Root view is null. Please, use #autocompleteView(int,View) to set parent view and resId of MultiAutoCompleteTextView");
        }
        // The application context is used only to resolve the color resource.
        final Context applicationContext = builder.rootView.getContext().getApplicationContext();
        final View view = builder.rootView.findViewById(builder.autocompleteViewResId);
        if (!(view instanceof MultiAutoCompleteTextView)) {
            throw new IllegalStateException("Specified resource id of View do not belong to MultiAutoCompleteTextView type");
        }
        // a color resource, when set, takes precedence over a plain color value
        final int color = builder.backgroundColorResId != -1
                ? ContextCompat.getColor(applicationContext, builder.backgroundColorResId)
                : builder.backgroundColor;
        final AutoCompleteSpanFacade spanFacade = new AutoCompleteSpanFacade(color, builder.autoCompletedItemClickListener);
        final MultiAutoCompleteTextView autoCompleteTextView = (MultiAutoCompleteTextView) view;
        if (!builder.wrapAround) {
            autoCompleteTextView.addTextChangedListener(new RemoveAutoCompleteSpanTextWatcher(autoCompleteTextView, spanFacade));
        }
        autoCompleteTextView.setTokenizer(new AutoCompleteTokenizerImpl(builder.prefixChars, builder.terminatorChars, builder.suffix, spanFacade));
        autoCompleteTextView.setAutoCompleteDelay(builder.delay);
        // Nothing above sets loadingView, so it is looked up under loadingViewRoot by the fixed
        // id. If that id is absent, findViewById returns null and null is passed on to
        // setLoadingView.
        if (builder.loadingView == null && builder.loadingViewRoot != null && builder.loadingViewResId != -1) {
            builder.loadingView = builder.loadingViewRoot.findViewById(builder.loadingViewResId);
        }
        autoCompleteTextView.setLoadingView(builder.loadingView);
        autoCompleteTextView.setOnSuggestionItemClickListener(builder.suggestionItemClickListener);
        autoCompleteTextView.setAdapter(builder.adapter);
        return autoCompleteTextView;
    }

    /**
     * Only spans whose item is a UserModel become results, and hashtag selections are ignored.
     * Throws IllegalArgumentException for a null editText, and returns an empty set when the text
     * has no selection spans.
     */
    public static Set<MentionHighlightModel> extractMentions(EditText editText) {
        if (editText == null) {
            throw new IllegalArgumentException("editText shouldn't be null");
        }
        final Editable editable = editText.getText();
        final AutoCompleteSpanFacade.SelectedAutocompleteItem[] items = editable.getSpans(0, editable.length(), AutoCompleteSpanFacade.SelectedAutocompleteItem.class);
        final Set<MentionHighlightModel> mentionHighlightModelSet = new HashSet<>(items.length);
        for (final AutoCompleteSpanFacade.SelectedAutocompleteItem item : items) {
            final Object selectedObject = item.item;
            if (selectedObject instanceof UserModel) {
                final int spanStart = editable.getSpanStart(item);
                final int spanEnd = editable.getSpanEnd(item);
                Logger.debug(LogScopes.AUTO_COMPLETE,
                        "AutoCompleteFacade",
                        "start " + spanStart + ", end " + spanEnd + ", data " +
                                selectedObject + " substring by these bounds is " + editable.subSequence(spanStart, spanEnd)
                );
                // getSpanStart returns -1 for a span no longer attached, and an empty or inverted
                // range marks no text, so such entries are skipped. Example: a span left at 7..7
                // after its text was deleted is dropped.
                if (spanStart < 0 || spanEnd <= spanStart) {
                    continue;
                }
                final UserModel userModel = (UserModel) selectedObject;
                // The offsets are positions in the text as it is now, so later edits make them
                // stale.
                final MentionHighlightModel mentionHighlightModel = new MentionHighlightModel(
                        userModel.getId(),
                        MentionHighlightModel.TargetType.USER,
                        spanStart,
                        spanEnd,
                        userModel.getUsername()
                );
                mentionHighlightModelSet.add(mentionHighlightModel);
            }
        }
        return mentionHighlightModelSet;
    }

    private static class RequestActionImpl implements BaseFilter.RequestAction<Object> {
        private final AutoCompleteSearchPresenter presenter;

        private RequestActionImpl(AutoCompleteSearchPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final Collection<Object> requestSuggestions(char pattern, String constraint) throws Throwable {
            switch (pattern) {
                case '@':
                    return (Collection) presenter.searchUsers2(constraint);
                case '#':
                    return (Collection<Object>) (Collection) presenter.searchHashtags2(constraint);
                default:
                    throw new UnsupportedOperationException("Unsupported startCharacter: " + pattern);
            }
        }

        @Override
        public final Collection<Object> refineSuggestions(char pattern, String constraint, Collection<Object> previousResults) throws Throwable {
            switch (pattern) {
                case '@':
                    List<Object> newResults = new ArrayList<>();
                    for (Object object : previousResults) {
                        final UserModel userModel = (UserModel) object;
                        if (userModel.getUsername().contains(constraint)) {
                            newResults.add(userModel);
                        }
                    }
                    return newResults;
                case '#':
                    return (Collection<Object>) filterHashtags(constraint, (Collection) previousResults);
                default:
                    throw new UnsupportedOperationException("Unsupported startCharacter: " + pattern);
            }
        }

        private static Collection<HashtagModel> filterHashtags(final String constraint, final Collection<HashtagModel> hashtags) {
            final List<HashtagModel> filteredHashtags = new ArrayList<>();
            for (HashtagModel hashtag : hashtags) {
                if (hashtag.name.contains(constraint)) {
                    filteredHashtags.add(hashtag);
                }
            }
            return filteredHashtags;
        }
    }
}
