/*
 * An interface with no members, wrapped by TargetWrapper.
 */
package targets

interface Target
