/*
 * Gives callers access to the core component, super controller and core configuration.
 */
package com.alnorel.android.core;

import com.alnorel.android.petc.api.SuperController;

public interface Core {
    CoreComponent getCoreComponent();
    SuperController getSuperController();
    CoreConfig getCoreConfig();
}
