/*
 * A class with no state or members of its own.
 */
package monitors

class Monitor
