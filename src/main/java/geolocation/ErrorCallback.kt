/*
 * Receives one ErrorCodes value for each reported error.
 */
package geolocation

import errors.ErrorCodes

fun interface ErrorCallback {
    fun onError(errorCode: ErrorCodes)
}
