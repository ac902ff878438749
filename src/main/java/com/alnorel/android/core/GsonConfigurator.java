package com.alnorel.android.core;

import com.symetec.GsonBuilder;

/**
 * Receives the builder for customisation; the PetCore.Builder default does nothing.
 */
public interface GsonConfigurator {

    void configure(GsonBuilder gsonBuilder);
}
