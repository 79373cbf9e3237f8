/*
 * A single-method unit of work with no arguments and no result.
 */
package runners

fun interface PendingTask {
    fun run()
}
