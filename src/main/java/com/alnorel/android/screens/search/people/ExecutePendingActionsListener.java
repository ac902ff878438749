/*
 * Runs deferred work now; a null payload names no single item.
 */
package com.alnorel.android.screens.search.people;

import androidx.annotation.Nullable;

public interface ExecutePendingActionsListener<TPayload> {

    void executePendingActions(@Nullable TPayload payload);
}
