/*
 * Explains the measured quality of a chosen network, or that a remembered network was not found in
 * a new scan. It offers up to two buttons, whose clicks go back through
 * WifiQualityDialogClickListener. Builder checks that a dialog gets either a network or the
 * not-found flag, never both, and copies them onto the dialog. onCreate then collects the icon,
 * texts and button handlers into a DialogResources and applies them. dismiss drops the listener,
 * so each button calls the listener before dismissing.
 */
package com.alnorel.android.screens.setup.setup_process.select_wifi_network;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnorel.android.R;
import com.alnorel.android.model.WifiNetworkModel;

public class WifiQualityDialog extends Dialog {

    WifiQualityDialogClickListener listener;
    WifiNetworkModel network;

    private boolean networkNotFound;

    static Builder newBuilder() {
        return new Builder();
    }

    /**
     * The constructor is private, so instances come only from Builder.build, which enforces the
     * field rules.
     */
    private WifiQualityDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This must come before setContentView, because Android throws if a window feature is
        // requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.view_enter_wifi_quality_dialog);

        final Window window = getWindow();
        if (window != null) {
            // Makes the dialog full width and centered; this is skipped if the dialog has no
            // window.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }

        final ImageView iconView = (ImageView) findViewById(R.id.wifi_network_quality_iv);
        final TextView titleView = (TextView) findViewById(R.id.wifi_network_quality_title);
        final TextView messageView = (TextView) findViewById(R.id.wifi_network_quality_text);
        final Button actionButton = (Button) findViewById(R.id.wifi_network_quality_action_button);
        final Button retryButton = (Button) findViewById(R.id.wifi_network_quality_refresh_button);

        final DialogResources res;
        // In the not-found case, network is null because build rejects a network when this flag is
        // set, so the retry button passes null to onRetryNetwork.
        if (networkNotFound) {
            res = new DialogResources();
            res.iconRes = R.drawable.ic_il_router_not_find;
            res.titleRes = R.string.setup_wifi_quality_not_found_title;
            res.messageRes = R.string.setup_wifi_quality_not_found_msg;
            res.retryButtonRes = R.string.setup_wifi_quality_not_found_retry_btn;
            res.actionButtonRes = R.string.setup_wifi_quality_not_found_action_btn;
            // The listener is called before dismiss because dismiss sets it to null, and the
            // reverse order would throw a NullPointerException.
            res.actionListener = v -> {
                listener.onNetworkNotFound();
                dismiss();
            };
            res.retryListener = v -> {
                listener.onRetryNetwork(network);
                dismiss();
            };
        } else {
            // Quality decides the buttons. HIGH offers only connect, while MEDIUM and LOW offer
            // both connect and retry, each with its own texts.
            final WifiNetworkModel.Quality quality = network.getQuality();
            res = new DialogResources();
            switch (quality) {
                case HIGH:
                    res.iconRes = R.drawable.ic_il_router_high;
                    res.titleRes = R.string.setup_wifi_quality_high_title;
                    res.messageRes = R.string.setup_wifi_quality_high_msg;
                    res.actionButtonRes = R.string.setup_wifi_quality_high_action_btn;
                    res.actionListener = v -> {
                        listener.onConnectNetwork(network);
                        dismiss();
                    };
                    break;
                case MEDIUM:
                    res.iconRes = R.drawable.ic_il_router_mid;
                    res.titleRes = R.string.setup_wifi_quality_medium_title;
                    res.messageRes = R.string.setup_wifi_quality_medium_msg;
                    res.actionButtonRes = R.string.setup_wifi_quality_medium_action_btn;
                    res.retryButtonRes = R.string.setup_wifi_quality_medium_retry_btn;
                    res.actionListener = v -> {
                        listener.onConnectNetwork(network);
                        dismiss();
                    };
                    res.retryListener = v -> {
                        listener.onRetryNetwork(network);
                        dismiss();
                    };
                    break;
                case LOW:
                    res.iconRes = R.drawable.ic_il_router_low;
                    res.titleRes = R.string.setup_wifi_quality_low_title;
                    res.messageRes = R.string.setup_wifi_quality_low_msg;
                    res.retryButtonRes = R.string.setup_wifi_quality_low_retry_btn;
                    res.actionButtonRes = R.string.setup_wifi_quality_low_action_btn;
                    res.actionListener = v -> {
                        listener.onConnectNetwork(network);
                        dismiss();
                    };
                    res.retryListener = v -> {
                        listener.onRetryNetwork(network);
                        dismiss();
                    };
                    break;
                default:
                    // Any Quality constant not handled above throws during onCreate.
                    throw new IllegalArgumentException("unknown type: " + quality);
            }
        }

        iconView.setImageResource(res.iconRes);
        titleView.setText(res.titleRes);
        messageView.setText(res.messageRes);

        // A null listener hides its button. For example, with HIGH quality the retry button is
        // GONE because retryListener is never set.
        if (res.actionListener != null) {
            actionButton.setText(res.actionButtonRes);
            actionButton.setOnClickListener(res.actionListener);
        } else {
            actionButton.setVisibility(View.GONE);
        }

        if (res.retryListener != null) {
            retryButton.setText(res.retryButtonRes);
            retryButton.setOnClickListener(res.retryListener);
        } else {
            retryButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void dismiss() {
        // Clearing the listener releases the delegate's callbacks. Any use of it after this point
        // would throw, which is why the button handlers read it first.
        listener = null;
        super.dismiss();
    }

    public interface WifiQualityDialogClickListener {
        void onNetworkNotFound();
        void onRetryNetwork(WifiNetworkModel network);
        void onConnectNetwork(WifiNetworkModel network);
    }

    /**
     * Holds the choices for one onCreate. The three top fields are set on every path that does not
     * throw, and the button fields only for buttons that are shown.
     */
    private static class DialogResources {

        private int iconRes;
        private int messageRes;
        private int titleRes;

        // optional
        private int actionButtonRes;
        private int retryButtonRes;
        private View.OnClickListener actionListener;
        private View.OnClickListener retryListener;
    }

    public static class Builder {
        /**
         * These package-visible fields are set directly by the delegate: network for a quality
         * dialog, networkNotFound for the not-found dialog.
         */
        WifiNetworkModel network;
        boolean networkNotFound;

        private WifiQualityDialogClickListener listener;

        @NonNull
        final Builder setListener(@NonNull WifiQualityDialogClickListener listener) {
            if (listener == null) {
                throw new IllegalArgumentException("listener == null");
            }
            this.listener = listener;
            return this;
        }

        /**
         * Requires exactly one of network and networkNotFound; for example, networkNotFound true
         * with a network set throws. It copies the values onto the new dialog before show is
         * called, because onCreate reads them.
         */
        @NonNull
        final WifiQualityDialog build(@NonNull Context context) {
            if (context == null) {
                throw new IllegalArgumentException("context can't be null");
            }
            if (listener == null) {
                throw new IllegalArgumentException("mListener can't be null");
            }
            if (!networkNotFound && network == null) {
                throw new IllegalArgumentException("mNetwork can't be null");
            }
            if (networkNotFound && network != null) {
                throw new IllegalArgumentException("mNetworkNotFound == true, but mNetwork != null: " + network);
            }
            WifiQualityDialog dialog = new WifiQualityDialog(context);
            dialog.listener = listener;
            dialog.network = network;
            dialog.networkNotFound = networkNotFound;
            return dialog;
        }
    }
}
