/*
 * A HashMap subclass that adds no behaviour of its own.
 */
package maps

class CompactMap<K, V> : HashMap<K, V>()
