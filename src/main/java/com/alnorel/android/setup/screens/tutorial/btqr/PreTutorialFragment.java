/*
 * Shows the first tutorial page. Its header and preview picture are chosen by the device type in
 * the SetupInfo given to newInstance, and its bottom button asks the host to move to the next
 * page. newInstance stores the SetupInfo as a Parcelable argument. onCreateView reads it back,
 * finds the listener on the parent fragment or else the activity, and picks the title and image.
 * The fragment must be created through newInstance, because onCreateView reads that argument
 * without a null check.
 */
package com.alnorel.android.setup.screens.tutorial.btqr;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;
import com.alnorel.android.libstyle.view.BottomButtonsView;
import com.alnorel.android.model.types.DeviceType;
import com.alnorel.android.screens.BaseFragment;
import com.alnorel.android.setup.screens.setup.configuration.SetupInfo;
import com.alnorel.android.setup.screens.tutorial.TutorialNextClickListener;

public class PreTutorialFragment extends BaseFragment {

    private static final String ARGUMENTS_SETUP_INFO = "ARGUMENTS_SETUP_INFO";

    private static void onPositiveClick(@NonNull final TutorialNextClickListener clickListener, @NonNull final View __) {
        clickListener.goToNextPage();
    }

    public static Fragment newInstance(@NonNull SetupInfo setupInfo) {
        // The @NonNull annotation is not enforced at run time, so this check makes a null
        // SetupInfo fail at once instead of when the view is built.
        if (setupInfo == null) {
            throw new IllegalArgumentException("SetupInfo can't be null");
        }
        final Fragment tutorialPageFragment = new PreTutorialFragment();
        tutorialPageFragment.setArguments(createArguments(setupInfo));
        return tutorialPageFragment;
    }

    private static Bundle createArguments(@SuppressWarnings("TypeMayBeWeakened") @NonNull final SetupInfo setupInfo) {
        final Bundle arguments = new Bundle();
        arguments.putParcelable(ARGUMENTS_SETUP_INFO, setupInfo);
        return arguments;
    }

    @Override
    protected void initialize() {}

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_pre_tutorial_page, container, false);

        final TutorialNextClickListener clickListener;
        final Fragment parent = getParentFragment();
        final FragmentActivity activity = getActivity();
        // A parent fragment that implements the listener takes priority over the activity. If
        // neither implements it, the view cannot be built.
        if (parent != null && parent instanceof TutorialNextClickListener) {
            clickListener = (TutorialNextClickListener) parent;
        } else if (activity instanceof TutorialNextClickListener) {
            clickListener = (TutorialNextClickListener) activity;
        } else {
            throw new IllegalStateException("Click listener not found");
        }

        BottomButtonsView bottomButtonsView = view.findViewById(R.id.bottom_buttons_view);
        // The listener is captured once, here, so clicks go to whichever host was found while the
        // view was created.
        bottomButtonsView.setPositiveActionClickListener(__ -> onPositiveClick(clickListener, __));
        final Bundle arguments = getArguments();
        final SetupInfo setupInfo = arguments.getParcelable(ARGUMENTS_SETUP_INFO);
        final int titleResId;
        // Only BITES_2 and PLAY_2 get the alternate header. PLAY_2_LITE uses the PLAY_2 image
        // below but keeps the default title.
        if(setupInfo.getDeviceType() == DeviceType.BITES_2 ||
           setupInfo.getDeviceType() == DeviceType.PLAY_2) {
            titleResId = R.string.setup_tutorial_pre_tutorial_page_header_title_bites2_play2;
        } else {
            titleResId = R.string.setup_tutorial_pre_tutorial_page_header_title;
        }
        ((TextView) view.findViewById(R.id.tv_header_1)).setText(titleResId);
        @DrawableRes
        final int tutorialRes;
        // Each supported device type maps to one preview drawable. Any type not listed throws, so
        // a new DeviceType needs a case here before its setup can show this page.
        switch (setupInfo.getDeviceType()) {
            case BITES:
                tutorialRes = R.drawable.setup_tutorial_bites_1;
                break;
            case BITES_2: tutorialRes = R.drawable.setup_tutorial_bites_2;
                break;
            case BITES_3: tutorialRes = R.drawable.setup_tutorial_bites_3;
                break;
            case PLAY: tutorialRes = R.drawable.setup_tutorial_play_1;
                break;
            case PLAY_2_LITE: // fall through
            case PLAY_2: tutorialRes = R.drawable.setup_tutorial_play_2;
                break;
            case CAM_360: tutorialRes = R.drawable.setup_tutorial_cam360;
                break;
            case CAM: tutorialRes = R.drawable.setup_tutorial_cam;
                break;
            default: throw new IllegalArgumentException("Unsupported DeviceType: " + setupInfo.getDeviceType());
        }
        ((ImageView) view.findViewById(R.id.iv_tutorial_preview)).setImageResource(tutorialRes);

        return view;
    }
}
