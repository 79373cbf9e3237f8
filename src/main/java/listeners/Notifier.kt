/*
 * Performs one notification on the listener object it is given.
 */
package listeners

interface Notifier {
    fun notifyListener(listener: Any?)
}
