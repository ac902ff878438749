// Stand-in for kohii (PlayerPool, im.ene.kohii), written for this project; it is not the real library.
package kohii.v1.core

import kohii.v1.media.Media

/** Makes, resets and destroys players of one kind for media. */
abstract class PlayerPool<PLAYER> {

    abstract fun createPlayer(media: Media): PLAYER

    abstract fun destroyPlayer(player: PLAYER)

    /** Makes a used player ready to go back to the pool; nothing to do by default. */
    open fun resetPlayer(player: PLAYER) = Unit
}
