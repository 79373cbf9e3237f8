/*
 * Unregisters a listener by key and method key, returning a TaskResult.
 */
package registration

import listeners.ListenerKey
import tasks.TaskResult

fun interface RegistrationApi {
    fun unregister(key: ListenerKey, methodKey: Int): TaskResult
}
