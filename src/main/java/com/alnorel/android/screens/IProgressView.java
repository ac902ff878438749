/*
 * Lets callers show or hide a loading state on a view.
 */
package com.alnorel.android.screens;

public interface IProgressView {
    void showProgress();
    void hideProgress();
}
