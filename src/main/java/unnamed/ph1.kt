package unnamed

import android.util.Log

/**
 * Log lines of the live room and its IM session, under the caller's tag: b for the running
 * trace, a for confirmations.
 */
object ph1 {

    @JvmStatic
    fun a(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    @JvmStatic
    fun b(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
