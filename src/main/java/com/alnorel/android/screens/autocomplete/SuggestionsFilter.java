/*
 * Turns a chosen suggestion into the selected-item wrapper used for the autocomplete span, keyed
 * by the text to insert: a user's username or a hashtag's name.
 */
package com.alnorel.android.screens.autocomplete;

import com.alnorel.android.model.HashtagModel;
import com.alnorel.android.model.UserModel;

class SuggestionsFilter extends BaseAutoCompleteFilter<Object> {

    SuggestionsFilter(BaseFilter.RequestAction<Object> requestAction) {
        super(requestAction);
    }

    @Override
    public final AutoCompleteSpanFacade.SelectedAutocompleteItem toSelectedItem(Object resultValue) {
        AutoCompleteSpanFacade.SelectedAutocompleteItem<?> item;
        if (resultValue instanceof UserModel) {
            UserModel user = ((UserModel) resultValue);
            item = new AutoCompleteSpanFacade.SelectedAutocompleteItem<>(user.getUsername(), resultValue);
        } else if (resultValue instanceof HashtagModel) {
            String tag = ((HashtagModel) resultValue).name;
            item = new AutoCompleteSpanFacade.SelectedAutocompleteItem<>(tag, resultValue);
        } else {
            // Any other type, null included, fails here; a null value shows as "null" in the
            // message.
            throw new UnsupportedOperationException("Unsupported resultValue type: " + resultValue);
        }
        return item;
    }
}
