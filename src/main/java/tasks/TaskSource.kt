/*
 * Creates a TaskResult and completes it through setResult, since complete is internal.
 */
package tasks

class TaskSource {

    val task = TaskResult()

    fun setResult(value: Any?) {
        task.complete(value)
    }
}
