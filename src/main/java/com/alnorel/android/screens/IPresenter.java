/*
 * Lifecycle contract for a presenter bound to a view of type T.
 */
package com.alnorel.android.screens;

import androidx.annotation.NonNull;

public interface IPresenter<T> {

    void destroy();

    void pause();

    void resume();

    void setView(@NonNull T view);
}
