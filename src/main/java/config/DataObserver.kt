/*
 * Receives each new data value, or the Throwable when an error occurs.
 */
package config

interface DataObserver {
    fun onNewData(data: Any?)

    fun onError(error: Throwable)
}
