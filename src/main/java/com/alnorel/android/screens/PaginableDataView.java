/*
 * View contract combining error handling with pagination loader control.
 */
package com.alnorel.android.screens;

public interface PaginableDataView extends ErrorHandlingView, IPaginationView {
}
