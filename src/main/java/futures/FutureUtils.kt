/*
 * Builds a ListenableResult that already holds the given value.
 */
package futures

import pending.ListenableResult

object FutureUtils {

    @JvmStatic
    fun immediate(value: Any?): ListenableResult {
        return ListenableResult(value)
    }
}
