package com.symetec

import android.content.Context
import android.os.Handler
import android.util.Log
import com.alnorel.exoplayerext.TFFmpegVideoRenderer

/**
 * Renderers factory that adds [TFFmpegVideoRenderer] to the video renderers built by the base factory.
 */
class FfmpegExtensionRenderersFactory(context: Context) : BaseRenderersFactory(context) {
    /**
     * Base renderers are added first, so the insert position computed below is counted against the
     * list they leave behind.
     */
    override fun buildVideoRenderers(
        context: Context,
        extensionRendererMode: Int,
        mediaCodecSelector: CodecSelector,
        enableDecoderFallback: Boolean,
        eventHandler: Handler,
        eventListener: VideoEventListener,
        allowedVideoJoiningTimeMs: Long,
        out: ArrayList<MediaRenderer>,
    ) {
        super.buildVideoRenderers(
            context,
            extensionRendererMode,
            mediaCodecSelector,
            enableDecoderFallback,
            eventHandler,
            eventListener,
            allowedVideoJoiningTimeMs,
            out
        )

        if (extensionRendererMode == 0) {
            // No extension renderer.
            return
        }

        // Mode 2 places the extension renderer before the last renderer of the list, any other mode at the end.
        val insertIndex = if (extensionRendererMode == 2) out.size - 1 else out.size
        // With mode 2 and an empty list the index is -1, so add throws, and the catch below wraps
        // that too.
        try {
            out.add(insertIndex, TFFmpegVideoRenderer(
                allowedVideoJoiningTimeMs,
                eventHandler,
                eventListener,
                50)
            )
        } catch (e: Throwable) {
            // Any failure to build or insert the renderer, including Errors, surfaces as one
            // RuntimeException with the original cause attached.
            throw RuntimeException("Error instantiating Ffmpeg extension", e)
        }
        Log.i("FfmpegExtensionRenderersFactory", "Loaded FfmpegVideoRenderer.")
    }
}
