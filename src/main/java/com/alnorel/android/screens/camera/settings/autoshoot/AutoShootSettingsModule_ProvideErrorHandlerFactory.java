package com.alnorel.android.screens.camera.settings.autoshoot;

import android.content.Context;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.symetec.ye4;

/**
 * Supplies the screen's AutoShootSettingsErrorHandler from a Context and a ye4 instance.
 */
public final class AutoShootSettingsModule_ProvideErrorHandlerFactory implements ag3<AutoShootSettingsErrorHandler> {
    private final d48<Context> contextProvider;
    private final d48<ye4> gsonProvider;

    public AutoShootSettingsModule_ProvideErrorHandlerFactory(d48<Context> contextProvider, d48<ye4> gsonProvider) {
        this.contextProvider = contextProvider;
        this.gsonProvider = gsonProvider;
    }

    public static AutoShootSettingsModule_ProvideErrorHandlerFactory create(d48<Context> contextProvider, d48<ye4> gsonProvider) {
        return new AutoShootSettingsModule_ProvideErrorHandlerFactory(contextProvider, gsonProvider);
    }

    /**
     * The module result is passed through gx7.e before return.
     */
    public static AutoShootSettingsErrorHandler provideInstance(Context context, ye4 gson) {
        return gx7.e(AutoShootSettingsModule.instance.provideErrorHandler(context, gson));
    }

    @Override
    public AutoShootSettingsErrorHandler get() {
        return provideInstance(this.contextProvider.get(), this.gsonProvider.get());
    }
}
