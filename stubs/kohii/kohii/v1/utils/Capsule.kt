// Stand-in for kohii (Capsule, im.ene.kohii), written for this project; it is not the real library.
package kohii.v1.utils

/** Holds one value, made on first use from the first argument given. */
open class Capsule<T, in A>(private val creator: (A) -> T) {

    @Volatile
    private var instance: T? = null

    fun get(arg: A): T = instance ?: synchronized(this) {
        instance ?: creator(arg).also { instance = it }
    }
}
