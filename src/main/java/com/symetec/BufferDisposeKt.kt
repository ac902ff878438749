/*
 * Disposes a Buffer only when it also implements Disposable; otherwise does nothing.
 */
package com.symetec

import java.nio.Buffer

fun Buffer.disposeIfNeeded() {
    (this as? Disposable)?.dispose()
}
