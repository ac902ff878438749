/*
 * Tells the user which play features of a cube are switched off, using a CubeModel passed in the
 * fragment arguments. onViewCreated finds the views and reads the model, then initState picks a
 * single message by priority and shows the matching icons. The OK button dismisses the dialog, and
 * an optional listener is told when the view is torn down.
 */
package com.alnorel.android.play.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.alnorel.android.R;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.types.Capability;

import java.util.Set;

public class PlayPermissionsDialog extends DialogFragment implements View.OnClickListener {

    private static final String LOG_TAG = "PlayPermissionsDialog";

    private static final String ARGUMENT_CUBE_MODEL = "ARGUMENT_CUBE_MODEL";

    private TextView mTitle;
    private View mLaserImageView;
    private View mSoundImageView;
    private View mTreatsImageView;
    private TextView mPermissionsText;
    private Button mOkButton;
    /**
     * Held only in this instance, not in the arguments, so a fragment the system recreates has no
     * listener until the caller sets one again.
     */
    private DialogDismissListener mDialogDismissListener;

    public void setDialogDismissListener(DialogDismissListener dialogDismissListener) {
        mDialogDismissListener = dialogDismissListener;
    }

    public interface DialogDismissListener {
        void onDismiss();
    }

    /**
     * Use this instead of the constructor so the arguments carry the model that onViewCreated
     * reads.
     */
    public static PlayPermissionsDialog createInstance(CubeModel cubeModel) {
        PlayPermissionsDialog fragment = new PlayPermissionsDialog();
        Bundle bundle = createArguments(cubeModel);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static Bundle createArguments(CubeModel cubeModel) {

        // Rejects null here, so the failure shows when the fragment is created instead of when its
        // view is built.
        if (cubeModel == null) {
            throw new IllegalArgumentException("Cub can't be null");
        }

        Bundle bundle = new Bundle();
        bundle.putParcelable(ARGUMENT_CUBE_MODEL, cubeModel);

        return bundle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_play_permissions, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getDialog() is null when the fragment is shown embedded instead of as a dialog, and then
        // the window setup is skipped.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent window background leaves only the layout's own drawing visible.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }

        mTitle = (TextView) view.findViewById(R.id.permissions_title);
        mPermissionsText = (TextView) view.findViewById(R.id.permissions_text);

        mLaserImageView = view.findViewById(R.id.permissions_laser);
        mSoundImageView = view.findViewById(R.id.permissions_sound);
        mTreatsImageView = view.findViewById(R.id.permissions_treats);

        mOkButton = (Button) view.findViewById(R.id.permissions_ok_button);

        // Throws NullPointerException if the fragment was built without arguments, as happens with
        // the no-argument constructor alone.
        CubeModel cubeModel = getArguments().getParcelable(ARGUMENT_CUBE_MODEL);

        initState(cubeModel);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getDialog() != null) {
            Window dialogWindow = getDialog().getWindow();
            if (dialogWindow != null) {
                // Stretches the dialog to full width and fits its height to the content.
                dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    /**
     * Only the first matching branch sets the title and text, so a cube with laser and sound both
     * off shows the combined message and never the laser-only one. Sound is checked without a
     * capability test, while laser and treats count only when the cube has that capability. If
     * every feature is allowed, no branch runs and the views keep their layout state.
     */
    private void initState(CubeModel cubeModel) {
        mOkButton.setOnClickListener(this);
        Set<Capability> capabilities = cubeModel.getCapabilities();
        boolean laserOn = cubeModel.isCanUseLaser();
        boolean soundOn = cubeModel.isCanUseSound();
        boolean laserAvailable = capabilities.contains(Capability.LASER);
        boolean treatsOn = cubeModel.isCanUseTreats();
        boolean treatsAvailable = capabilities.contains(Capability.TREATS);
        boolean nightVisionAvailable = capabilities.contains(Capability.NIGHT_VISION);

        if (laserAvailable && !laserOn && !soundOn) {
            mTitle.setText(R.string.play_permissions_laser_and_sound_disabled);
            mLaserImageView.setVisibility(View.VISIBLE);
            mSoundImageView.setVisibility(View.VISIBLE);
            mPermissionsText.setText(R.string.play_permissions_laser_and_sound_disabled_text);
        } else if (treatsAvailable && !treatsOn && !soundOn) {
            mTitle.setText(R.string.play_permissions_treats_and_sound_disabled);
            mTreatsImageView.setVisibility(View.VISIBLE);
            mSoundImageView.setVisibility(View.VISIBLE);
            mPermissionsText.setText(R.string.play_permissions_treats_and_sound_disabled_text);
        } else if (!soundOn) {
            mSoundImageView.setVisibility(View.VISIBLE);
            mTitle.setText(R.string.play_permissions_sound_disabled);
            mPermissionsText.setText(R.string.play_permissions_sound_disabled_text);
        } else if (laserAvailable && !laserOn) {
            mLaserImageView.setVisibility(View.VISIBLE);
            mTitle.setText(R.string.play_permissions_laser_disabled);
            mPermissionsText.setText(R.string.play_permissions_laser_disabled_text);
        } else if (treatsAvailable && !treatsOn) {
            mTreatsImageView.setVisibility(View.VISIBLE);
            mTitle.setText(R.string.play_permissions_treats_disabled);
            mPermissionsText.setText(R.string.play_permissions_treats_disabled_text);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the OK button registers this listener.
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Runs on every view teardown, not just after OK. Teardown during configuration changes
        // is skipped, since the dialog is recreated and stays visible.
        if (mDialogDismissListener != null
                && (getActivity() == null || !getActivity().isChangingConfigurations())) {
            mDialogDismissListener.onDismiss();
        }
    }
}
