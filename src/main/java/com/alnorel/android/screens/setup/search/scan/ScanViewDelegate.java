/*
 * Base for the device-search scan screen: picks a subclass by device type, binds the root view's
 * scan widgets and fills them from subclass hooks. After bind(), startAnimation() shows the
 * container and replaces the pulse view's animator with an endless fade of its alpha between 1 and
 * 0.8. bind() must be called first, because the other methods use the fields it sets.
 */
package com.alnorel.android.screens.setup.search.scan;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnorel.android.R;
import com.alnorel.android.model.types.DeviceType;
import com.alnorel.android.screens.setup.search.PulseView;

public abstract class ScanViewDelegate {
    Context context;
    public PulseView pulseView;
    private View container;
    private ImageView devicePicture;
    private TextView operationText;

    /**
     * Null throws IllegalArgumentException; any type other than PLAY and BITES throws
     * UnsupportedOperationException.
     */
    public static ScanViewDelegate create(DeviceType deviceType) {
        if (deviceType == null) {
            throw new IllegalArgumentException("DeviceType can't be null");
        }
        switch (deviceType) {
            case PLAY:
                return new PlayScanViewDelegate();
            case BITES:
                return new BitesScanViewDelegate();
            default:
                throw new UnsupportedOperationException("Unsupported DeviceType: " + deviceType);
        }
    }

    ScanViewDelegate() {
    }

    public void bind(View view) {
        if (view == null) {
            throw new IllegalArgumentException("Root view can't be null");
        }

        // context is set before the hooks run, because getOperationText() in both subclasses reads
        // it.
        context = view.getContext();
        container = view.findViewById(R.id.search_for_device_scan_container);
        devicePicture = (ImageView) view.findViewById(R.id.search_for_device_scan_device_picture_iv);
        pulseView = (PulseView) view.findViewById(R.id.search_for_device_scan_pulse_view);
        operationText = (TextView) view.findViewById(
                R.id.search_for_device_scan_operation_text_tv);

        // The abstract hooks are called from here, so a subclass supplies its picture and text
        // without overriding bind.
        devicePicture.setImageResource(getImageResource());
        operationText.setText(getOperationText());
    }

    abstract int getImageResource();

    abstract String getOperationText();

    public final void startAnimation() {
        setContainerVisible(true);
        PulseView pulseView = this.pulseView;
        // The previous animation is cancelled before the animator field is replaced.
        pulseView.cancelAnimation();

        // Alpha goes from 1 to 0.8 over 800 ms, then reverses, and repeats without end.
        ObjectAnimator animator = ObjectAnimator.ofFloat(
                pulseView,
                View.ALPHA,
                1,
                0.8f);
        animator.setDuration(800);
        animator.setRepeatMode(ObjectAnimator.REVERSE);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        pulseView.animator = animator;
        pulseView.animator.start();
    }

    public final void setContainerVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden container takes no layout space.
        container.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
