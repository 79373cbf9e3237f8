/*
 * Static pass-throughs to android.util.Log for debug and error output, keeping tag, message and
 * throwable as given.
 */
package utils

import android.util.Log

object Logger {

    @JvmStatic
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun error(tag: String, message: String, error: Throwable) {
        Log.e(tag, message, error)
    }
}
