/*
 * Turns four dependencies into the ExoPlayer that the activity receives behind a Lazy. Each get()
 * resolves the context, media source factory, load control and renderers factory again and calls
 * the module's provideExoPlayer. A second get() therefore yields whatever a second module call
 * returns. The Lazy held by the activity is what keeps it to one player per Lazy.
 */
package com.alnorel.android.screens.care.fullscreen.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayer;

/**
 * Last step of the player chain. The DefaultMediaSourceFactory built on the cache data source factory, the DefaultLoadControl and the
 * RenderersFactory are combined with the context into an ExoPlayer.
 */
public final class CareFullscreenVideoActivityModule_ProvideExoPlayerFactory implements Factory<ExoPlayer> {
    private final Provider<Context> contextProvider;

    private final Provider<DefaultMediaSourceFactory> mediaSourceFactoryProvider;

    private final Provider<DefaultLoadControl> loadControlProvider;

    private final Provider<RenderersFactory> renderersFactoryProvider;

    public CareFullscreenVideoActivityModule_ProvideExoPlayerFactory(
            Provider<Context> contextProvider,
            Provider<DefaultMediaSourceFactory> mediaSourceFactoryProvider,
            Provider<DefaultLoadControl> loadControlProvider,
            Provider<RenderersFactory> renderersFactoryProvider) {
        this.contextProvider = contextProvider;
        this.mediaSourceFactoryProvider = mediaSourceFactoryProvider;
        this.loadControlProvider = loadControlProvider;
        this.renderersFactoryProvider = renderersFactoryProvider;
    }

    @Override
    public ExoPlayer get() {
        // Dependencies are resolved in parameter order on every call, and nothing is held between
        // calls.
        return proxyProvideExoPlayer(contextProvider.get(), mediaSourceFactoryProvider.get(), loadControlProvider.get(), renderersFactoryProvider.get());
    }

    /**
     * Only captures the providers, so building this factory touches neither the context nor any
     * player part.
     */
    public static CareFullscreenVideoActivityModule_ProvideExoPlayerFactory create(
            Provider<Context> contextProvider,
            Provider<DefaultMediaSourceFactory> mediaSourceFactoryProvider,
            Provider<DefaultLoadControl> loadControlProvider,
            Provider<RenderersFactory> renderersFactoryProvider) {
        return new CareFullscreenVideoActivityModule_ProvideExoPlayerFactory(contextProvider, mediaSourceFactoryProvider, loadControlProvider, renderersFactoryProvider);
    }

    /**
     * Static route to the same module call for a caller that already holds the four objects. A
     * null from the module becomes a NullPointerException here.
     */
    public static ExoPlayer proxyProvideExoPlayer(Context context, DefaultMediaSourceFactory mediaSourceFactory, DefaultLoadControl loadControl, RenderersFactory renderersFactory) {
        return Preconditions.checkNotNullFromProvides(CareFullscreenVideoActivityModule.INSTANCE.provideExoPlayer(context, mediaSourceFactory, loadControl, renderersFactory));
    }
}
