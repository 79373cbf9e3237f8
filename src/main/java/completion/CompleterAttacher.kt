/*
 * Takes a Completer and returns a non-null value of any type.
 */
package completion

interface CompleterAttacher {
    fun attachCompleter(completer: Completer): Any
}
