/*
 * Reports an outcome either as a result value or as a Throwable.
 */
package futures

interface ResultCallback {
    fun onSuccess(result: Any?)

    fun onFailure(error: Throwable)
}
