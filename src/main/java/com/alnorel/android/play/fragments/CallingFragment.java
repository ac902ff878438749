/*
 * Shows the calling screen for a profile passed in through fragment arguments. onCreateView
 * inflates the layout, binds the views, then reads the profile and recall flag and shows the
 * username, a circle-cropped avatar and a calling or recalling title. Cancel reports play finished
 * through the shared playInterface. newInstance fills the arguments onCreateView needs and rejects
 * a null profile.
 */
package com.alnorel.android.play.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alnorel.android.R;
import com.alnorel.android.core.network.entity.user.UserProfile;
import com.alnorel.android.play.views.DiallerIndicator;

public class CallingFragment extends PlayScreenFragment {

    private static final String ARGUMENT_PROFILE = "ARGUMENT_PROFILE";
    private static final String ARGUMENT_IS_RECALL = "ARGUMENT_IS_RECALL";

    private View rootView;

    private ImageView cancelButton;
    private DiallerIndicator avatarIndicator;
    private TextView usernameView;

    /**
     * The profile is stored as a Parcelable, so onCreateView reads it back with getParcelable
     * under the same key.
     */
    private static Bundle createArguments(UserProfile myProfile, boolean isRecall) {
        Bundle args = new Bundle();
        args.putParcelable(ARGUMENT_PROFILE, myProfile);
        args.putBoolean(ARGUMENT_IS_RECALL, isRecall);
        return args;
    }

    public static CallingFragment newInstance(UserProfile myProfile, boolean isRecall) {
        if (myProfile == null) throw new IllegalArgumentException("Profile can't be null");
        CallingFragment callingFragment = new CallingFragment();
        callingFragment.setArguments(createArguments(myProfile, isRecall));
        return callingFragment;
    }

    private void bindViews() {
        avatarIndicator = rootView.findViewById(R.id.avatar);
        usernameView = rootView.findViewById(R.id.username);
        cancelButton = rootView.findViewById(R.id.cancel_button);
    }

    private void onCancelClicked(View view) {
        playInterface.onPlayFinished();
    }

    /**
     * Public so the profile can be shown again after creation; bindViews must have run first,
     * because the text and avatar views are used without checks.
     */
    public void showProfile(@NonNull UserProfile playerUserProfile) {
        if (playerUserProfile == null) throw new IllegalArgumentException("profile shouldn't be null");
        usernameView.setText(playerUserProfile.getUsername());
        String avatarUrl = playerUserProfile.getProfilePicture();
        float density = getResources().getDisplayMetrics().density;
        // Avatar size in pixels from 80 dp, e.g. density 2.5 gives 200 px; Glide loads a bitmap at
        // that size, crops it to a circle and passes it to the indicator's target.
        int avatarIndicatorSize = (int)(80 * density);
        Glide
                .with(getActivity())
                .asBitmap()
                .load(avatarUrl)
                .apply(RequestOptions.circleCropTransform())
                .apply(RequestOptions.overrideOf(avatarIndicatorSize))
                .into(new DiallerIndicator.DiallerIndicatorTarget(avatarIndicator));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_calling, container, false);
        bindViews();

        // requireArguments throws if the fragment was made without arguments, such as by the plain
        // constructor.
        final boolean isRecall = requireArguments().getBoolean(ARGUMENT_IS_RECALL);
        final UserProfile myProfile = requireArguments().getParcelable(ARGUMENT_PROFILE);
        showProfile(myProfile);

        final TextView titleTextView = rootView.findViewById(R.id.call_status);
        titleTextView.setText(isRecall ? R.string.recalling : R.string.calling);

        cancelButton.setOnClickListener(this::onCancelClicked);

        return rootView;
    }
}
