// Stand-in for kohii (Media, im.ene.kohii), written for this project; it is not the real library.
package kohii.v1.media

import android.net.Uri

/** A playable item. */
interface Media {
    val uri: Uri
    val type: String?
    val mediaDrm: MediaDrm?
}
