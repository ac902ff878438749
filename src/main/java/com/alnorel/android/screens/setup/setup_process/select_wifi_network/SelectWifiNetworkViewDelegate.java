/*
 * Keeps the screen state for choosing a Wi-Fi network and routes user actions to the right dialog
 * and finally to its OnSelectWifiViewDelegateListener. Scan results arrive through updateNetworks,
 * which refills the networks list and notifies the adapter. A tap on an item goes through
 * OnWifiNetworkItemClickListenerImpl to the FAQ screen, the password dialog or the quality dialog.
 * The quality dialog's callbacks either ask for a rescan, remembering the network in
 * pendingNetwork so the next updateNetworks can reopen it, or lead on to the password dialog.
 * Password entry and manual credential entry both end in onNetworkSelected, with true only for
 * manual entry.
 */
package com.alnorel.android.screens.setup.setup_process.select_wifi_network;

import android.app.Dialog;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.alnorel.android.R;
import com.alnorel.android.faq.FAQActivity;
import com.alnorel.android.faq.FAQConstants;
import com.alnorel.android.helpers.ToastHelper;
import com.alnorel.android.helpers.WifiSignalImageResolver;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.WifiNetworkModel;
import com.alnorel.android.screens.setup.common.WifiInfoInput;
import com.alnorel.logger.LogScope;
import com.alnorel.logger.Logger;
import com.alnorel.logger.model.LogEntry;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SelectWifiNetworkViewDelegate {

    /**
     * The adapter notifications below describe changes to this list, and the positions passed to
     * onItemClick index into it.
     */
    public final List<WifiNetworkModel> networks = new ArrayList<>();
    public Context context;
    public View rootView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public WifiNetworksAdapter adapter;
    public SelectWifiNetworkView activeDialog;
    public OnSelectWifiViewDelegateListener listener;
    public boolean hiddenNetwork;
    public boolean scanning;
    public boolean has5GhzSupport;
    /**
     * Each shown dialog is recorded here, and the weak references keep this list from holding a
     * closed dialog alive.
     */
    List<WeakReference<Dialog>> openDialogs = new ArrayList<>();

    public TextView statusText;
    private WifiQualityDialogClickListener qualityDialogListener;
    /**
     * Holds the network whose quality check asked for a rescan. It is set by onRetryNetwork and
     * consumed by the next updateNetworks.
     */
    private WifiNetworkModel pendingNetwork;

    public final void updateNetworks(@NonNull List<WifiNetworkModel> wifiNetworkModels) {
        if (wifiNetworkModels == null) {
            throw new IllegalArgumentException("wifiNetworkModels can't be null");
        }

        // Any result, even an empty one, ends the pull-to-refresh spinner.
        swipeRefreshLayout.setRefreshing(false);

        int networksCount = networks.size();
        // Old rows are removed before new ones are inserted, using two notifications. For example,
        // 3 old and 5 new networks give notifyItemRangeRemoved(0, 3) and then
        // notifyItemRangeInserted(0, 5). Both calls assume the adapter reads this same list.
        if (networksCount > 0) {
            networks.clear();
            adapter.notifyItemRangeRemoved(0, networksCount);
        }

        networksCount = wifiNetworkModels.size();
        if (networksCount > 0) {
            networks.addAll(wifiNetworkModels);
            adapter.notifyItemRangeInserted(0, networksCount);
        }

        // After a rescan requested from the quality dialog, the remembered network is looked up by
        // address, ignoring case. A match clears pendingNetwork, reopens the quality dialog with
        // the fresh scan data and ends the method.
        if (pendingNetwork != null) {
            // check for pending action
            final String target = pendingNetwork.getAddress().toLowerCase();
            for (WifiNetworkModel network : networks) {
                if (target.equalsIgnoreCase(network.getAddress())) {
                    pendingNetwork = null;
                    showQualityDialog(network);
                    return;
                }
            }

            // network not found
            final WifiQualityDialog.Builder builder = WifiQualityDialog.newBuilder();
            builder.networkNotFound = true;
            final WifiQualityDialog dialog = builder
                    .setListener(getQualityDialogListener())
                    .build(context);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            openDialogs.add(new WeakReference<Dialog>(dialog));
        }
    }

    public final void setProgressVisible(boolean visible) {
        // Shows or hides rootView; GONE also gives up the view's layout space.
        rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void showQualityDialog(@NonNull WifiNetworkModel network) {
        final WifiQualityDialog.Builder builder = WifiQualityDialog.newBuilder();
        if (network == null) {
            throw new IllegalArgumentException("network == null");
        }
        builder.network = network;
        final WifiQualityDialog dialog = builder
                .setListener(getQualityDialogListener())
                .build(context);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        openDialogs.add(new WeakReference<Dialog>(dialog));
    }

    /**
     * The listener is created once, lazily, and reused for every quality dialog. The method is
     * synchronized so that concurrent first calls still share one instance.
     */
    private synchronized WifiQualityDialog.WifiQualityDialogClickListener getQualityDialogListener() {
        if (qualityDialogListener == null) {
            qualityDialogListener = new WifiQualityDialogClickListener();
        }
        return qualityDialogListener;
    }

    /**
     * Manual entry of a network that is not in the list; the security choice is offered when the
     * device takes two-value Wi-Fi auth (hiddenNetwork).
     */
    public final void onConnectManuallyClicked() {
        EnterWifiCredentialsDialog dialog = new EnterWifiCredentialsDialog(context);
        dialog.securityVisible = hiddenNetwork;
        // A new listener is made for each dialog, unlike the shared quality listener; it keeps no
        // state of its own.
        dialog.listener = new OnEnterCredentialsListener();
        dialog.setCanceledOnTouchOutside(false);
        activeDialog = dialog;
        dialog.show();
        openDialogs.add(new WeakReference<Dialog>(dialog));
    }

    /**
     * Builds the password dialog for a listed network. The builder is filled and checked field by
     * field, then its values are copied onto a new EnterWifiPasswordDialog. A null SSID, a null
     * context or an icon resource of -1 each throw before any dialog appears.
     */
    private void showEnterPasswordDialog(WifiNetworkModel network) {
        EnterWifiPasswordDialog.Builder builder = EnterWifiPasswordDialog.newBuilder();
        builder.listener = new OnEnterPasswordListener(network);
        String ssid = network.getSSID();
        if (ssid == null) {
            throw new IllegalArgumentException("headerText shouldn't be null");
        }
        builder.header = ssid;
        builder.iconRes = WifiSignalImageResolver.getSignalIconRes(network);
        if (context == null) {
            throw new IllegalArgumentException("context can't be null");
        }
        if (builder.iconRes == -1) {
            throw new IllegalArgumentException("mWifiIconRes not provided");
        }
        if (builder.header == null) {
            throw new IllegalArgumentException("mHeaderText shouldn't be null");
        }
        if (builder.listener == null) {
            throw new IllegalArgumentException("OnClickListener not provided");
        }
        EnterWifiPasswordDialog dialog = new EnterWifiPasswordDialog(context);
        dialog.header = builder.header;
        dialog.qualityIcon = builder.iconRes;
        dialog.listener = builder.listener;
        dialog.setCanceledOnTouchOutside(false);
        // activeDialog now points at this dialog, replacing any earlier one.
        activeDialog = dialog;
        dialog.show();
        openDialogs.add(new WeakReference<Dialog>(dialog));
    }

    /**
     * Receives the quality dialog's choices. Each path sets pendingNetwork so that updateNetworks
     * knows whether to reopen a dialog after a scan.
     */
    private class WifiQualityDialogClickListener implements WifiQualityDialog.WifiQualityDialogClickListener {

        @Override
        public final void onRetryNetwork(WifiNetworkModel network) {
            // The network is stored before the scan is requested, so the updateNetworks call that
            // results can find it again.
            pendingNetwork = network;
            listener.onRefreshRequested();
        }

        @Override
        public final void onConnectNetwork(WifiNetworkModel network) {
            pendingNetwork = null;
            showEnterPasswordDialog(network);
        }

        @Override
        public final void onNetworkNotFound() {
            pendingNetwork = null;
        }
    }

    final class OnEnterCredentialsListener implements EnterWifiCredentialsDialog.OnClickListener {

        @Override
        public final void submitCredentials(WifiInfoInput wifiInfo) {
            if (wifiInfo == null) {
                throw new IllegalArgumentException("wifiInfo shouldn't be null");
            }
            // A null SSID shows a toast and returns without reaching the outer listener.
            if (wifiInfo.ssid == null) {
                ToastHelper.show(context, context.getString(R.string.wifi_credentials_ssid_cant_be_empty));
                return;
            }
            Logger.logTagged(
                    LogScopes.SETUP,
                    SelectWifiNetworkViewDelegate.class.getSimpleName(),
                    "Choose the network: " + wifiInfo
            );
            // true marks manual entry of a network that is not in the scan list.
            listener.onNetworkSelected(wifiInfo, true);
        }

        @Override
        public final void cancel(EnterWifiCredentialsDialog dialog) {
            Logger.logTagged(
                    LogScopes.SETUP,
                    SelectWifiNetworkViewDelegate.class.getSimpleName(),
                    "Choose the network: canceled"
            );
            dialog.close();
        }
    }

    private final class OnEnterPasswordListener implements EnterWifiPasswordDialog.OnClickListener {

        private final WifiNetworkModel network;

        OnEnterPasswordListener(WifiNetworkModel network) {
            this.network = network;
        }

        @Override
        public final void connect(String password) {
            // The security type comes from the scanned network's value mapped through
            // WifiInfoInput.WifiSecurity.fromCode; the password is the only value the user typed.
            WifiInfoInput wifiInfo = new WifiInfoInput(network.getSSID(), WifiInfoInput.WifiSecurity.fromCode(network.getSecurity().getValue()), password);
            LogScope scope = LogScopes.SETUP;
            LogEntry.Builder entryBuilder = new LogEntry.Builder();
            entryBuilder.level = "dbg";
            LogEntry.Builder messageBuilder = entryBuilder.message("Choose the network: " + wifiInfo);
            messageBuilder.data = network;
            Logger.logEntry(scope, messageBuilder.build());
            // false means the network came from the scan list.
            listener.onNetworkSelected(wifiInfo, false);
        }

        @Override
        public final void cancel(EnterWifiPasswordDialog dialog) {
            Logger.log(LogScopes.SETUP, "dbg", "Choose the network: canceled");
            dialog.close();
        }

        @Override
        public final void onHelp() {
            context.startActivity(FAQActivity.createIntent(
                    context,
                    FAQConstants.ErrorCode.INCORRECT_PASSWORD,
                    null
            ));
        }
    }

    public final class OnWifiNetworkItemClickListenerImpl implements WifiNetworksAdapter.OnWifiNetworkItemClickListener {

        @Override
        public final void onItemClick(int position) {
            // getAdapterPosition can return -1 (RecyclerView.NO_POSITION), and the list may have
            // shrunk since the tap, so out-of-range positions are ignored.
            if (position < 0 || position >= networks.size()) {
                return;
            }
            final WifiNetworkModel network = networks.get(position);
            // An unsupported network opens the 5 GHz FAQ. A HIGH-quality network goes straight to
            // the password dialog. MEDIUM and LOW networks show the quality dialog first.
            if (!network.supportedByDevice()) {
                context.startActivity(FAQActivity.createIntent(
                        context,
                        FAQConstants.ErrorCode.NETWORK_5GHZ_NOT_SUPPORTED,
                        null
                ));
                return;
            }
            if (network.getQuality() == WifiNetworkModel.Quality.HIGH) {
                showEnterPasswordDialog(network);
                return;
            }
            showQualityDialog(network);
        }
    }

    /**
     * The pending-network flow relies on a rescan result reaching updateNetworks after
     * onRefreshRequested is called.
     */
    public interface OnSelectWifiViewDelegateListener {
        void onRefreshRequested();

        void onNetworkSelected(WifiInfoInput wifiInfo, boolean hiddenNetwork);
    }
}
