/*
 * Hook that receives a GsonBuilder; the core component passes it to its Gson provider.
 */
package com.alnorel.android.core;

import com.google.gson.GsonBuilder;

public interface GsonConfigurator {

    void configure(GsonBuilder gsonBuilder);
}
