/*
 * Maps one nullable input to a ListenableResult instead of a plain value.
 */
package futures

import pending.ListenableResult

interface AsyncTransform {
    fun apply(input: Any?): ListenableResult
}
