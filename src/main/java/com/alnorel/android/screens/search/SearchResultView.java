/*
 * View contract for a list of T search results, with a loading state and ErrorHandlingView's error
 * handling.
 */
package com.alnorel.android.screens.search;

import com.alnorel.android.screens.ErrorHandlingView;

import java.util.List;

public interface SearchResultView<T> extends ErrorHandlingView {
    boolean isLoading();

    void showResults(List<T> results);

    void showLoading();

    void hideLoading();
}
