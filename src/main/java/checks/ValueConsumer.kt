/*
 * A single-method callback that receives one nullable value and returns nothing.
 */
package checks

fun interface ValueConsumer {
    fun accept(value: Any?)
}
