/*
 * Identifies a registration; equal listener and type give equal keys.
 */
package listeners

data class ListenerKey(val listener: Any?, val type: String)
