/*
 * Keys a listener by listener and type, and hands the listener to notifiers.
 */
package listeners

class ListenerHolder(private val listener: Any?, type: String) {

    val key = ListenerKey(listener, type)

    fun notifyListener(notifier: Notifier) {
        notifier.notifyListener(listener)
    }
}
