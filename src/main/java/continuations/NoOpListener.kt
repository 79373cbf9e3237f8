/*
 * A single shared CompletionListener whose onComplete ignores the finished task.
 */
package continuations

import tasks.CompletionListener
import tasks.TaskResult

enum class NoOpListener : CompletionListener {
    INSTANCE;

    override fun onComplete(task: TaskResult) {}
}
