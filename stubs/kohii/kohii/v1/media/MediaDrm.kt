// Stand-in for kohii (MediaDrm, im.ene.kohii), written for this project; it is not the real library.
package kohii.v1.media

/** DRM settings of a [Media]; the app only names the type (its media have none). */
interface MediaDrm
