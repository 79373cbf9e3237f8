/*
 * The single shared outcome for a group that cannot be resolved.
 */
package resolution

object Unresolved : ResolutionResult()
