package com.alnorel.android.screens;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * In BaseLoadDataFragment, a null retry task shows the message without a retry action.
 */
public interface RetriableView {
    void retry();

    void showRetriableMessage(@NonNull String message, @Nullable Runnable retry);
}
