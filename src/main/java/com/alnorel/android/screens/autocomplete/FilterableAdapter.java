/*
 * Lets BaseFilter ask its adapter to refresh after it publishes new results.
 */
package com.alnorel.android.screens.autocomplete;

interface FilterableAdapter {

    void notifyDataSetChanged();
}
