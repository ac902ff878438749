package com.symetec

/**
 * Attribute keys for upload and download progress listeners, and a helper
 * that reports the progress of reading a response's content.
 */
object ProgressListeners {
    /**
     * Key of the suspend listener notified about upload progress.
     */
    @JvmStatic
    val uploadProgressListenerKey = AttributeKey<suspend (Long, Long) -> Unit>(
        "UploadProgressListenerAttributeKey"
    )

    /**
     * Key of the suspend listener notified about download progress.
     */
    @JvmStatic
    val downloadProgressListenerKey = AttributeKey<suspend (Long, Long) -> Unit>(
        "DownloadProgressListenerAttributeKey"
    )

    /**
     * Wraps the response so that reading its content reports progress to [listener].
     */
    @JvmStatic
    fun HttpResponse.withProgressListener(listener: suspend (Long, Long) -> Unit): HttpResponse {
        // Reading the wrapped raw content reports progress to listener in this response's
        // coroutine context.
        val observedContent = rawContent.observable(coroutineContext, contentLength(), listener)
        // Callers must read from the returned response, not the original, for progress to be
        // reported.
        val origin = call.wrapWithContent(observedContent)
        return origin.response
    }


}
