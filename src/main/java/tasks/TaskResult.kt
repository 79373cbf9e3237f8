/*
 * A one-shot result whose listeners wait in a list until complete stores the value and hands each
 * listener to its executor.
 */
package tasks

import java.util.concurrent.Executor

class TaskResult {

    private val listeners = ArrayList<Pair<Executor, CompletionListener>>()

    @Volatile
    var isComplete = false
        private set

    var result: Any? = null
        private set

    // Runs the listener on the executor once the task completes, or at once if it already has.
    fun addListener(executor: Executor, listener: CompletionListener): TaskResult {
        // Sharing complete's lock means a listener is either queued before completion or sees
        // isComplete true, and is never lost.
        synchronized(listeners) {
            if (!isComplete) {
                listeners.add(Pair(executor, listener))
                return this
            }
        }
        executor.execute { listener.onComplete(this) }
        return this
    }

    internal fun complete(value: Any?) {
        val waiting: List<Pair<Executor, CompletionListener>>
        synchronized(listeners) {
            result = value
            isComplete = true
            // The queue is copied under the lock and dispatched outside it, so each queued
            // listener runs once.
            waiting = ArrayList(listeners)
            listeners.clear()
        }
        for ((executor, listener) in waiting) {
            executor.execute { listener.onComplete(this) }
        }
    }
}
