/*
 * Shows a scanning indicator made of a device-type icon and a pulsing animation inside a container
 * view. forDeviceType maps the type to a drawable once, when the delegate is created. bind must
 * run before show or hide, because it looks up the views that both of them use. show makes the
 * container visible and then starts the pulse, and hide stops the pulse and then removes the
 * container from the layout.
 */
package com.alnorel.android.setup.screens.search.scan;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.alnorel.android.R;
import com.alnorel.android.libstyle.view.PulseView;
import com.alnorel.android.model.types.DeviceType;

public class ScanViewDelegate {
    /**
     * Drawable chosen when the delegate is created; bind applies it to the icon view, so a later
     * rebind to a new view tree gets the same icon.
     */
    private final int iconRes;

    private Context context;
    private View container;
    private ImageView iconView;
    private PulseView pulseView;

    ScanViewDelegate(@DrawableRes int res) {
        iconRes = res;
    }

    /**
     * An unsupported type throws IllegalStateException here, so the failure happens when the
     * delegate is created rather than when it is bound.
     */
    public static ScanViewDelegate forDeviceType(@NonNull DeviceType type) {
        return new ScanViewDelegate(mapDeviceTypeToIcon(type));
    }

    private @DrawableRes int getIconRes() {
        return iconRes;
    }

    @DrawableRes
    private static int mapDeviceTypeToIcon(DeviceType type) {
        @DrawableRes int drawableRes;
        // Five device types have an icon; every other value reaches the default branch and throws,
        // with the ordinal added to the message.
        switch (type) {
            case PLAY:
                drawableRes = R.drawable.iv_aetros_pu_default;
                break;
            case PLAY_2:
                drawableRes = R.drawable.iv_aetros_cygnus_default;
                break;
            case BITES:
                drawableRes = R.drawable.iv_toby_cygnus_default;
                break;
            case BITES_2:
                drawableRes = R.drawable.iv_toby_pu_default;
                break;
            case BITES_3:
                drawableRes = R.drawable.ic_mini_cube_button;
                break;
            default:
                throw new IllegalStateException("Unsupported device type = " + type + "(" + type.ordinal() + ")");
        }
        return drawableRes;
    }

    private void setContainerVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden container takes no layout space.
        container.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Requires bind to have run, since pulseView and container are only assigned there; the pulse
     * is stopped before the container is hidden.
     */
    public void hide() {
        pulseView.stopPulse();
        setContainerVisible(false);
    }

    /**
     * Each call looks the views up again under rootView, so binding to a new view tree replaces
     * the old references.
     */
    public void bind(@NonNull View rootView) {
        if (rootView == null) throw new IllegalArgumentException("Root view can't be null");
        context = rootView.getContext();
        container = rootView.findViewById(R.id.search_view);
        iconView = rootView.findViewById(R.id.search_view_iv_icon);
        pulseView = rootView.findViewById(R.id.search_view_pv);

        iconView.setImageResource(getIconRes());
    }

    /**
     * The container is made visible first and the pulse is started after it, which is the reverse
     * of the order used in hide.
     */
    public void show() {
        setContainerVisible(true);
        pulseView.startPulse();
    }

}
