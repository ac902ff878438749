/*
 * Notified when the user taps undo on a swiped member row.
 */
package com.alnorel.android.screens.search.people;

import androidx.annotation.NonNull;

interface OnDismissUndidListener {

    void onDismissUndone(
        @NonNull PeopleAdapter.SwipeablePeopleViewHolder viewHolder
    );
}
