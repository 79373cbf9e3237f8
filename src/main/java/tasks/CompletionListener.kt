/*
 * Called with the finished TaskResult once a task completes.
 */
package tasks

interface CompletionListener {
    fun onComplete(task: TaskResult)
}
