/*
 * Fills and toggles the QR how-to panel. bindView finds the container and picks the description
 * text and image by device type, and it must run before showCode or hide, which both use the
 * stored root. showCode keeps the last code it was given. A new code rewires the scan button and
 * shows the panel, while a repeat of the last code goes straight to the listener.
 */
package com.alnorel.android.setup.screens.setup.cam_qr_howto;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alnorel.android.R;
import com.alnorel.android.model.types.DeviceType;

public class QRHowToViewDelegate {

    private final DeviceType deviceType;
    private final CamQRHowToViewContract.Listener listener;

    /**
     * Last code passed to showCode; it is null until the first call, so the first code always
     * takes the display path.
     */
    private String currentCode;
    private View rootView;

    public QRHowToViewDelegate(@NonNull DeviceType deviceType, @NonNull CamQRHowToViewContract.Listener listener) {
        this.deviceType = deviceType;
        this.listener = listener;
    }

    /**
     * Forwards the code captured when the button was wired, so a click reports the code that was
     * current at that moment.
     */
    private void notifyCodeClicked(String code, View view) {
        listener.onCodeSelected(code);
    }

    public void hide() {
        rootView.setVisibility(View.GONE);
    }

    public void bindView(@NonNull View root) {

        rootView = root.findViewById(R.id.setup_cam_qr_how_to_container);

        ImageView image = rootView.findViewById(R.id.image);
        TextView text = rootView.findViewById(R.id.description_text);

        // Device types without a case keep whatever image the layout already holds and get the
        // generic description.
        switch (deviceType) {
            case PLAY_2_LITE:
                text.setText(R.string.setup_step_cam_qr_how_to_description_play_lite);
                image.setImageResource(R.drawable.qr_setup_image);
                break;
            case CAM_360:
                text.setText(R.string.setup_step_cam_qr_how_to_description_cam360);
                image.setImageResource(R.drawable.ic_cam_360_qr);
                break;
            case CAM:
                text.setText(R.string.setup_step_cam_qr_how_to_description_cam);
                image.setImageResource(R.drawable.qr_setup_image_cam);
                break;
            case BITES_3:
                text.setText(R.string.setup_step_cam_qr_how_to_description_bites3);
                image.setImageResource(R.drawable.qr_setup_image_cube);
                break;
            default:
                text.setText(R.string.setup_step_cam_qr_how_to_description);
                break;
        }
    }

    public void showCode(String code) {
        // The same code shown a second time is passed on right away
        if (currentCode != null && currentCode.equals(code)) {
            listener.onCodeSelected(code);
        } else {
            currentCode = code;

            Button button = rootView.findViewById(R.id.scan_btn);
            // Setting a new listener replaces the previous code's click handler, so the button
            // reports the most recently displayed code.
            button.setOnClickListener(view -> notifyCodeClicked(code, view));

            rootView.setVisibility(View.VISIBLE);
        }
    }
}
