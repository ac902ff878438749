/*
 * Drives the setup progress UI. A factory picks a per-device subclass; bind looks up the views and
 * loads that subclass's two drawables into the progress view; the remaining setters pass text,
 * progress and visibility on to the bound views. The subclasses differ in the drawable resources
 * they return, and one of them adds extra binding. bind must be called before setOperationText,
 * setProgress or setVisible, because those use fields that bind fills. Bitmap loading failures are
 * logged and swallowed, so the screen still binds.
 */
package com.alnorel.android.screens.setup.setup_process.setup_progress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.alnorel.android.R;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.types.DeviceType;
import com.alnorel.android.screens.setup.setup_process.view.SetupProgressView;
import com.alnorel.logger.Logger;

public abstract class SetupProgressViewDelegate {

    private Context context;
    private View container;
    private SetupProgressView progressView;
    private TextView operationText;

    /**
     * Maps each supported device type to its delegate. A null type, or any type without a case, is
     * rejected with IllegalArgumentException instead of returning null.
     */
    public static SetupProgressViewDelegate create(DeviceType deviceType) {
        if (deviceType == null) {
            throw new IllegalArgumentException("DeviceType can't be null");
        }

        switch (deviceType) {
            case CAMERA:
                return new CameraSetupProgressViewDelegate();
            case BITES:
                return new BitesSetupProgressViewDelegate();
            case PLAY:
                return new PlaySetupProgressViewDelegate();
            default:
                throw new IllegalArgumentException("Unsupported DeviceType: " + deviceType);
        }
    }

    /**
     * Drawable id decoded into the progress view's main device bitmap, whose width and height also
     * set the size of the progress bitmap.
     */
    protected abstract int getDeviceImageRes();

    protected abstract int getPlaceholderImageRes();

    public void bind(View parent) {
        context = parent.getContext();
        container = parent.findViewById(R.id.setup_progress_container);
        progressView = (SetupProgressView) parent.findViewById(R.id.setup_progress_view);

        // Replace the device bitmaps drawn by the progress view, ignoring any decoding failures
        int deviceImageRes = getDeviceImageRes();
        int placeholderImageRes = getPlaceholderImageRes();
        // Old bitmaps are recycled before being replaced, so binding again does not keep the
        // previous pixel buffers alive.
        if (progressView.petBitmap != null) {
            try {
                progressView.petBitmap.recycle();
            } catch (Throwable t) {
                Logger.e(LogScopes.SETUP, "SetupProgressView", "mCubeBitmap recycle", t);
            }
        }
        if (progressView.placeholderBitmap != null) {
            try {
                progressView.placeholderBitmap.recycle();
            } catch (Throwable t) {
                Logger.e(LogScopes.SETUP, "SetupProgressView", "mPlaceholderBitmap recycle", t);
            }
        }
        try {
            progressView.petBitmap = BitmapFactory.decodeResource(progressView.getResources(), deviceImageRes);
        } catch (Throwable t) {
            progressView.petBitmap = null;
            Logger.d(LogScopes.SETUP, "SetupProgressView", "Failed to devicePictureRes, ignoring it", t);
        }
        try {
            progressView.placeholderBitmap = BitmapFactory.decodeResource(progressView.getResources(), placeholderImageRes);
        } catch (Throwable t) {
            progressView.placeholderBitmap = null;
            Logger.d(LogScopes.SETUP, "SetupProgressView", "Failed to decode deviceShadowRes, ignoring it", t);
        }
        // The progress bitmap and its canvas match the device bitmap's width and height. If
        // decoding left that bitmap null, the exception is caught here and both keep their earlier
        // values.
        try {
            progressView.progressBitmap = Bitmap.createBitmap(progressView.petBitmap.getWidth(),
                    progressView.petBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            progressView.overlayCanvas = new Canvas(progressView.progressBitmap);
        } catch (Throwable t) {
            Logger.d(LogScopes.SETUP, "SetupProgressView", "Failed to createBitmap for mCuttingCubeBitmap, ignoring it", t);
        }
        // Asks the view to re-measure, since its bitmap sizes may have changed.
        progressView.requestLayout();

        operationText = (TextView) parent.findViewById(R.id.setup_progress_operation_tv);
    }

    public final void setOperationText(int operationRes) {
        operationText.setText(operationRes);
    }

    public final void setProgress(int progress) {
        progressView.setProgress(progress);
    }

    public final void setVisible(boolean visible) {
        container.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
