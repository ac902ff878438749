// Stand-in for kohii (ExoPlayerCache, im.ene.kohii), written for this project; it is not the real library.
package kohii.v1.exoplayer

import android.content.Context
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import kohii.v1.utils.Capsule
import java.io.File

/** One process-wide ExoPlayer media cache, least-recently-used, 24 MB. */
object ExoPlayerCache {

    private const val CACHE_SIZE_BYTES = 24L * 1024 * 1024

    val lruCacheSingleton = Capsule<Cache, Context> { context ->
        val app = context.applicationContext
        SimpleCache(
            File(app.cacheDir, "kohii_content"),
            LeastRecentlyUsedCacheEvictor(CACHE_SIZE_BYTES),
            StandaloneDatabaseProvider(app)
        )
    }
}
