/*
 * Shows a play error screen for one cube with the message, an optional retry button, the user's
 * avatar and a cover image. createInstance packs the cube, message and retry flag into arguments,
 * which onCreateView reads back, and a null cube is rejected on both sides. Retry calls
 * onPlayStarted on the host activity, cast to PlayInterface. loadImages fills the avatar from the
 * current profile and takes the cover from the cube, then from the profile, then falls back to a
 * logo.
 */
package com.alnorel.android.play.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alnorel.android.AlnorelApplication;
import com.alnorel.android.R;
import com.alnorel.android.helpers.FontHelper;
import com.alnorel.android.helpers.glide.GlideApp;
import com.alnorel.android.model.entity.cube.Cube;
import com.alnorel.android.core.network.entity.user.UserProfile;
import com.alnorel.android.play.PlayInterface;

public class ErrorFragment extends PlayScreenFragment {

    private static final String LOG_TAG = "ErrorFragment";
    private static final String ARGUMENT_ERROR_MESSAGE = "ARGUMENT_ERROR_MESSAGE";
    private static final String ARGUMENT_CUBE = "ARGUMENT_CUBE";
    private static final String ARGUMENT_SHOW_RECALL_BUTTON = "ARGUMENT_SHOW_RECALL_BUTTON";

    private TextView mErrorDescriptionTextView;
    /**
     * Declared here, so it hides the inherited field of the same name; onCreateView sets it and
     * the retry button reads it.
     */
    private PlayInterface mPlayInterface;

    public static ErrorFragment createInstance(Cube cube, String errorMessage, boolean showRecall) {
        if (cube == null) {
            throw new IllegalArgumentException("cube shouldn't be null");
        }
        ErrorFragment f = new ErrorFragment();
        f.setArguments(createArguments(cube, errorMessage, showRecall));
        return f;
    }

    private static Bundle createArguments(Cube cube, String errorMessage, boolean showRecall) {
        if (cube == null) {
            throw new IllegalArgumentException("cube shouldn't be null");
        }
        Bundle b = new Bundle();
        // The message may be null, in which case the text view shows nothing.
        b.putString(ARGUMENT_ERROR_MESSAGE, errorMessage);
        b.putParcelable(ARGUMENT_CUBE, cube);
        b.putBoolean(ARGUMENT_SHOW_RECALL_BUTTON, showRecall);
        return b;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Throws ClassCastException unless the host activity implements PlayInterface.
        mPlayInterface = (PlayInterface) getActivity();

        Cube cube = getArguments().getParcelable(ARGUMENT_CUBE);
        String errorMessage = getArguments().getString(ARGUMENT_ERROR_MESSAGE);
        boolean showReplayBtn = getArguments().getBoolean(ARGUMENT_SHOW_RECALL_BUTTON);
        // Catches arguments set without createInstance, since setArguments is public.
        if (cube == null) {
            throw new IllegalArgumentException("cube shouldn't be null");
        }
        Typeface gothaPro = FontHelper.getGothaProBoldTypeface(getActivity());
        View view = inflater.inflate(
                R.layout.fragment_cube_play_error, container, false);

        ImageView avatarIV = (ImageView) view.findViewById(R.id.fragmentCallingError_avatar);
        ImageView bkgIV = (ImageView) view.findViewById(R.id.fragmentCallingError_coverImage);

        mErrorDescriptionTextView = (TextView) view.findViewById(R.id.errorDescription);

        mErrorDescriptionTextView.setTypeface(gothaPro);
        mErrorDescriptionTextView.setText(errorMessage);

        // When the flag is false, the button keeps the visibility set in the layout and gets no
        // listener.
        if (showReplayBtn) {
            Button replyBtn = (Button) view.findViewById(R.id.retryButton);
            Typeface replyTOT = FontHelper.getGothaProMediumTypeface(getActivity());
            replyBtn.setVisibility(View.VISIBLE);
            replyBtn.setTypeface(replyTOT);
            replyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hands control back to the activity to start play again.
                    mPlayInterface.onPlayStarted();
                }
            });
        }

        loadImages(cube, avatarIV, bkgIV);

        return view;

    }

    private void loadImages(Cube cube, ImageView avatarIV, ImageView bkgIV) {
        // May be null; then no avatar is loaded and the cover skips the profile step.
        UserProfile profile = AlnorelApplication.getInstance().getCoreComponent().getAccountManager().getUserProfile();

        if (profile != null) {
            GlideApp.with(getActivity())
                    .load(profile.getProfilePicture())
                    .circleCrop()
                    .into(avatarIV);

        }

        // Cover order is cube photo, then profile cover, then the logo drawable: a cube with no
        // cover and no profile shows ic_logo.
        String coverPhoto = cube.coverPhoto;
        if (coverPhoto == null && profile != null) {
            coverPhoto = profile.getCoverPhoto();
        }

        if (coverPhoto != null) {
            Glide.with(getActivity())
                    .load(coverPhoto)
                    .apply(RequestOptions.centerCropTransform())
                    .into(bkgIV);
        } else {
            bkgIV.setImageResource(R.drawable.ic_logo);
        }
    }

}
