/*
 * Shows one Bluetooth tutorial page for a device. newInstance picks the concrete page from the
 * setup info's device type and stores that info in the arguments. The framework then calls
 * onCreateView to inflate the shared layout and onViewCreated to fill its title and image from the
 * two abstract getters.
 */
package com.alnorel.android.screens.setup.tutorial.bt;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnorel.android.R;
import com.alnorel.android.screens.BaseFragment;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupInfo;

/**
 * Bluetooth tutorial page: the device's name and picture. Subclasses give both for their device.
 */
public abstract class BTTutorialPageFragment extends BaseFragment {

    protected abstract String getTitle();

    protected abstract int getImageResId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bt_tutorial_page, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Both ids must exist in fragment_bt_tutorial_page; otherwise findViewById returns null
        // and the setText or setImageResource call throws.
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.bt_tutorial_page_title_tv)).setText(getTitle());
        ((ImageView) view.findViewById(R.id.bt_tutorial_page1_device_image_iv)).setImageResource(getImageResId());
    }

    /**
     * Picks the page for the device type in the setup info, as PreTutorialFragment does.
     */
    public static Fragment newInstance(SetupInfo info) {
        if (info == null) {
            throw new IllegalArgumentException("SetupInfo can't be null");
        }
        final BTTutorialPageFragment fragment;
        // Only PLAY and BITES have a page here; any other type throws rather than returning null,
        // so callers must send other devices elsewhere.
        switch (info.getDeviceType()) {
            case PLAY: fragment = new PlayBTTutorialPageFragment(); break;
            case BITES: fragment = new BitesBTTutorialPageFragment(); break;
            default: throw new IllegalArgumentException("Unsupported DeviceType: " + info.getDeviceType());
        }
        // The arguments bundle travels with the fragment across re-creation; nothing in this class
        // reads the info back.
        Bundle args = new Bundle();
        args.putParcelable("ARGUMENTS_SETUP_INFO", info);
        fragment.setArguments(args);
        return fragment;
    }
}
