/*
 * Makes the text shown for a selected item the SelectedAutocompleteItem built by the subclass's
 * toSelectedItem.
 */
package com.alnorel.android.screens.autocomplete;

abstract class BaseAutoCompleteFilter<TItem> extends BaseFilter<TItem> {

    BaseAutoCompleteFilter(final RequestAction<TItem> requestAction) {
        super(requestAction);
    }

    @Override
    public final CharSequence convertItemToText(final TItem item) {
        return toSelectedItem(item);
    }

    public abstract AutoCompleteSpanFacade.SelectedAutocompleteItem toSelectedItem(TItem item);
}
