/*
 * Sealed base for resolution outcomes such as Resolved and Unresolved.
 */
package resolution

sealed class ResolutionResult
