/*
 * A class with no state or members, handed to CompleterAttacher.attachCompleter.
 */
package completion

class Completer
