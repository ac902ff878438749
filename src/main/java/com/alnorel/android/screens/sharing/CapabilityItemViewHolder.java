/*
 * Wraps one inflated CheckBox row for a Capability and adds it to a container. The nested Builder
 * collects the parent, the capability, the checked flag, the button drawable and the listener.
 * build() inflates R.layout.item_capability against the parent without attaching it, applies those
 * settings, and returns a holder whose addTo() adds the box later. The parent and the capability
 * must be set before build(). If never set, the checked flag stays false, the drawable stays 0 and
 * the listener stays null.
 */
package com.alnorel.android.screens.sharing;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.alnorel.android.R;
import com.alnorel.android.model.types.Capability;

final class CapabilityItemViewHolder {

    private final CheckBox checkBox;
    private final Capability capability;

    /**
     * Adds the box that build() made. build() inflated without attaching, so this call is what
     * actually places the view in a container.
     */
    void addTo(@NonNull final ViewGroup parent) {
        if (parent == null) {
            // A runtime check is still needed because @NonNull is only a static hint.
            throw new IllegalArgumentException("Parent can't be null");
        }
        parent.addView(checkBox);
    }

    @NonNull
    static Builder builder() {
        return new Builder();
    }

    static class Builder {

        private ViewGroup parent;
        private Capability capability;
        private boolean checked;
        @DrawableRes
        private int buttonDrawable;
        private CompoundButton.OnCheckedChangeListener checkedChangeListener;

        CapabilityItemViewHolder build() {
            // The builder fields start as null, so a missing parent(...) or capability(...) call
            // is caught here and not during inflation.
            if (parent == null) {
                throw new IllegalArgumentException("Parent can't be null");
            }
            if (capability == null) {
                throw new IllegalArgumentException("Capability can't be null");
            }

            // With attachToRoot false, the parent's layout params are used but adding the view is
            // left to addTo(). The cast assumes the layout's root is a CheckBox; any other root
            // fails with ClassCastException.
            final CheckBox checkBox =
                    (CheckBox) LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_capability, parent, false);
            checkBox.setButtonDrawable(buttonDrawable);
            checkBox.setChecked(checked);
            // The listener is set after setChecked, so applying the initial state does not trigger
            // it.
            checkBox.setOnCheckedChangeListener(checkedChangeListener);

            return new CapabilityItemViewHolder(checkBox, capability);
        }

        /**
         * Each setter rejects null at once, so the error points at the faulty call rather than
         * surfacing later in build().
         */
        Builder capability(@NonNull final Capability capability) {
            if (capability == null) {
                throw new IllegalArgumentException("Capability can't be null");
            }
            this.capability = capability;
            return this;
        }

        Builder checked(final boolean checked) {
            this.checked = checked;
            return this;
        }

        Builder buttonDrawable(@DrawableRes final int buttonDrawable) {
            this.buttonDrawable = buttonDrawable;
            return this;
        }

        Builder onCheckedChangeListener(@NonNull
                                        final CompoundButton.OnCheckedChangeListener checkedChangeListener) {
            if (checkedChangeListener == null) {
                throw new IllegalArgumentException("OnCheckedChangeListener can't be null");
            }
            this.checkedChangeListener = checkedChangeListener;
            return this;
        }

        Builder parent(@NonNull final ViewGroup parent) {
            if (parent == null) {
                throw new IllegalArgumentException("Parent can't be null");
            }
            this.parent = parent;
            return this;
        }
    }

    /**
     * Private, so holders can only come from Builder.build(), which has already validated both
     * arguments.
     */
    private CapabilityItemViewHolder(@NonNull final CheckBox checkBox,
                                     @NonNull final Capability capability) {

        if (checkBox == null) {
            throw new IllegalArgumentException("CheckBox can't be null");
        }
        if (capability == null) {
            throw new IllegalArgumentException("Capability can't be null");
        }
        this.checkBox = checkBox;
        this.capability = capability;
    }
}
