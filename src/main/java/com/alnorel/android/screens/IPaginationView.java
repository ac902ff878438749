/*
 * View contract for showing and hiding a pagination loading indicator.
 */
package com.alnorel.android.screens;

public interface IPaginationView {
    void showPaginationLoader();
    void hidePaginationLoader();
}
