/*
 * Performs a call given a client object and a source object.
 */
package listeners

interface RemoteCall {
    fun accept(client: Any?, source: Any?)
}
