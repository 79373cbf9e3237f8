/*
 * Holds one Completer reference, which stays null until a caller stores one.
 */
package futures

import completion.Completer

class ListFuture {
    var completer: Completer? = null
}
