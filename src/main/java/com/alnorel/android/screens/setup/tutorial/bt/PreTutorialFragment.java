/*
 * Builds the first Bluetooth tutorial page. It inflates the connect layout, picks the device
 * picture from the SetupInfo passed to newInstance, and wires the next button to a
 * TutorialNextClickListener. A click goes through PreTutorialNextClickListener into
 * notifyNextClick, which forwards it to the listener found when the view was created. The fragment
 * must be made with newInstance so that its arguments hold the SetupInfo that onCreateView reads.
 */
package com.alnorel.android.screens.setup.tutorial.bt;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alnorel.android.R;
import com.alnorel.android.screens.BaseFragment;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupInfo;
import com.alnorel.android.screens.setup.tutorial.TutorialNextClickListener;

public class PreTutorialFragment extends BaseFragment {

    protected final void onPrepareContent() {
        // do nothing
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_bt_pretutorial, container, false);

        final Fragment parentFragment = getParentFragment();
        final FragmentActivity activity = getActivity();

        // The parent fragment is checked first, then the hosting activity. If neither implements
        // the interface, the view is never built.
        final TutorialNextClickListener nextClickListener;
        if (parentFragment != null && parentFragment instanceof TutorialNextClickListener) {
            nextClickListener = (TutorialNextClickListener) parentFragment;
        } else if (activity instanceof TutorialNextClickListener) {
            nextClickListener = (TutorialNextClickListener) activity;
        } else {
            throw new IllegalStateException("Click listener not found");
        }
        rootView.findViewById(R.id.bt_tutorial_connect_next_btn).setOnClickListener(new PreTutorialNextClickListener(nextClickListener));

        // Reads the SetupInfo under the same key that newInstance stores it with.
        SetupInfo info = getArguments().getParcelable("ARGUMENTS_SETUP_INFO");
        ImageView deviceImageView = (ImageView) rootView.findViewById(R.id.bt_tutorial_page1_device_image_iv);
        int imageResId;
        // Only PLAY and BITES have a connect image; any other device type fails here, before the
        // image is set.
        switch (info.getDeviceType()) {
            case PLAY: imageResId = R.drawable.img_play_connect; break;
            case BITES: imageResId = R.drawable.img_bites_connect; break;
            default: throw new IllegalArgumentException("Unsupported DeviceType: " + info.getDeviceType());
        }
        deviceImageView.setImageResource(imageResId);

        return rootView;
    }

    /**
     * Static entry point that PreTutorialNextClickListener calls on each click.
     */
    static final void notifyNextClick(TutorialNextClickListener listener) {
        listener.onNextClick();
    }

    /**
     * A null SetupInfo is rejected here, so the failure shows up at creation time rather than when
     * the view is built.
     */
    public static Fragment newInstance(SetupInfo info) {
        if (info == null) {
            throw new IllegalArgumentException("SetupInfo can't be null");
        }

        PreTutorialFragment preTutorialFragment = new PreTutorialFragment();
        Bundle args = new Bundle();
        args.putParcelable("ARGUMENTS_SETUP_INFO", info);
        preTutorialFragment.setArguments(args);
        return preTutorialFragment;
    }
}
