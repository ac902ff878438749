/*
 * Shows the screen for an ended play session. newInstance requires a user profile and stores it as
 * a parcelable argument, and onCreateView reads it back to load the profile picture into the logo
 * view with Glide. The retry button asks the host PlayInterface to start play again.
 */
package com.alnorel.android.play.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.symetec.PlottLogger;
import com.alnorel.android.R;
import com.alnorel.android.core.network.entity.user.UserProfile;

public class PlayEndedFragment
        extends PlayScreenFragment {

    public static PlayEndedFragment newInstance(UserProfile endedFor) {
        // Rejecting null here means onCreateView can read the profile picture without a null
        // check.
        if (endedFor == null) {
            throw new IllegalArgumentException("Subscriber can't be null");
        }
        PlayEndedFragment fragment = new PlayEndedFragment();
        fragment.setArguments(createArguments(endedFor));
        return fragment;
    }

    private static Bundle createArguments(UserProfile endedFor) {
        Bundle args = new Bundle();
        args.putParcelable("ARGUMENT_SUBSCRIBER", endedFor);
        return args;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Uses the same key that createArguments wrote.
        UserProfile endedFor = requireArguments().getParcelable("ARGUMENT_SUBSCRIBER");
        View rootView = inflater.inflate(R.layout.fragment_play_ended, container, false);
        rootView.findViewById(R.id.retry_button)
                .setOnClickListener(view -> onRetryClicked(view));

        ImageView imageView = rootView.findViewById(R.id.logo_view);
        Glide.with(requireContext()).load(endedFor.getProfilePicture()).into(imageView);
        return rootView;
    }

    private void onRetryClicked(View view) {
        PlottLogger.debug("PlayEndedFragment", "Retry from END.");

        // playInterface is the host assigned in onAttach, so this click path needs the fragment to
        // be attached.
        playInterface.onPlayStarted();
    }
}
