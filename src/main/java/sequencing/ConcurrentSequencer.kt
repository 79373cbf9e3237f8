/*
 * Declares no state or members; its instances carry identity only.
 */
package sequencing

class ConcurrentSequencer
