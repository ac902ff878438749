/*
 * Base for play screens; it gives subclasses the host activity as a PlayInterface.
 */
package com.alnorel.android.play.fragments;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.alnorel.android.play.PlayInterface;

public abstract class PlayScreenFragment
        extends Fragment {

    protected PlayInterface playInterface;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // The host must implement PlayInterface, or this cast throws ClassCastException.
        playInterface = (PlayInterface) context;
    }
}
