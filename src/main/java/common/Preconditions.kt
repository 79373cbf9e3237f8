/*
 * Argument guards that return their input when it is valid; null throws NullPointerException, and
 * a null or empty string throws IllegalArgumentException, both using message.toString().
 */
package common

object Preconditions {

    @JvmStatic
    fun <T> checkNotNull(reference: T?, message: Any): T {
        if (reference == null) {
            throw NullPointerException(message.toString())
        }
        return reference
    }

    @JvmStatic
    fun checkNotEmpty(text: String?, message: Any): String {
        if (text.isNullOrEmpty()) {
            throw IllegalArgumentException(message.toString())
        }
        return text
    }
}
