/*
 * Something released through a single close call that takes no arguments.
 */
package usecases

fun interface ClosableResource {
    fun close()
}
