/*
 * Factory that wraps an initial value in a new AtomicValue.
 */
package utils

import atomics.AtomicValue

object Atomics {

    @JvmStatic
    fun create(initial: Any?): AtomicValue {
        return AtomicValue(initial)
    }
}
