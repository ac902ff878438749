/*
 * Drives the QR screen view. bindViews looks up the root, the buttons and the slider and wires
 * them to the Listener, so it must run before any other method. Slider changes are passed on as a
 * fraction, the negative button reports onError and the positive button reports onPositiveAction.
 * loadQrCode encodes text into a QR bitmap and, if that succeeds, shows it, notifies the listener
 * and on the first display briefly disables the buttons.
 */
package com.alnorel.android.setup.screens.setup.generateqr;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import java.util.Collections;
import com.alnorel.android.common.old.Functions;
import com.alnorel.android.libstyle.view.BottomButtonsView;
import com.alnorel.android.setup.R;

import java.util.Map;

public class GenerateQRViewDelegate implements GenerateQRViewContract {

    private final Listener listener;

    private View rootView;
    private BottomButtonsView buttons;
    private SeekBar seekBar;
    /**
     * Cleared after the first successful QR display, so the temporary button lock happens only
     * once for each delegate.
     */
    private boolean firstShow = true;

    public GenerateQRViewDelegate(@NonNull Listener listener) {
        this.listener = listener;
    }

    public void bindViews(@NonNull View contentView) {
        rootView = contentView.findViewById(R.id.view_setup_root_generate_qrcode);

        buttons = rootView.findViewById(R.id.view_setup_generate_qrcode_buttons);
        buttons.setNegativeActionClickListener(this::onNegativeClick);
        buttons.setPositiveActionClickListener(this::onPositiveClick);

        seekBar = rootView.findViewById(R.id.seekbar_generate_setup_qrcode_warning);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Divides by 100, the inverse of showWithProgress, so 42 becomes 0.42; fromUser is
                // not checked, so calls to setProgress also report here.
                listener.onProgressChanged(progress / 100f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    public void showWithProgress(float progress) {
        // The cast truncates toward zero, so 0.257 gives 25.7 and then 25.
        seekBar.setProgress((int) (100 * progress));
        rootView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        rootView.setVisibility(View.GONE);
    }

    public void loadQrCode(@NonNull String cubeSsid) {
        Functions.accept(createQrBitmap(cubeSsid), this::showQrCode);
    }

    @Nullable
    private Bitmap createQrBitmap(String cubeSsid) {
        // Forces UTF-8 as the character set so that non-ASCII text is encoded consistently.
        Map<EncodeHintType, ?> hintMap = Collections.singletonMap(EncodeHintType.CHARACTER_SET, "utf-8");

        try {
            // Produces a 1200 by 1200 pixel bitmap; any exception from the encoder is swallowed
            // and turned into null.
            return new BarcodeEncoder().encodeBitmap(cubeSsid, BarcodeFormat.QR_CODE, 1200, 1200, hintMap);
        } catch (Exception e) {
            return null;
        }
    }

    private void onNegativeClick(View view) {
        listener.onError();
    }

    private void onPositiveClick(View view) {
        listener.onPositiveAction();
    }

    private void showQrCode(Bitmap qrBitmap) {
        // A null bitmap from a failed encode is dropped without showing an image or calling back.
        if (qrBitmap != null) {
            ((ImageView) rootView.findViewById(R.id.image_qrcode)).setImageBitmap(qrBitmap);
            listener.onQrShown();

            if (firstShow) {
                // Runs only for the first displayed code; later reloads leave the buttons as they
                // are.
                buttons.disableTemporarily(3000);
                firstShow = false;
            }
        }
    }

}
