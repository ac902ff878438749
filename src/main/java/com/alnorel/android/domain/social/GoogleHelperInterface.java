/*
 * Contract for a Google sign-in helper whose owner connects it, forwards activity results and
 * releases it.
 */
package com.alnorel.android.domain.social;

import android.content.Intent;

import androidx.annotation.Nullable;

public interface GoogleHelperInterface {

    void signIn();

    void signOut(boolean onConnect);

    void connect();

    @Nullable
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void release();

}
