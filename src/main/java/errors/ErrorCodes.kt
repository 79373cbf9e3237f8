/*
 * Error codes passed to ErrorCallback; a single constant is defined.
 */
package errors

enum class ErrorCodes {
    errorWhileAcquiringPosition
}
