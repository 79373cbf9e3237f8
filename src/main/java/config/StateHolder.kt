/*
 * Carries a caller-supplied lock object and exposes it as is.
 */
package config

class StateHolder(val lock: Any)
