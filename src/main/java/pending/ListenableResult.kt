package pending

// A result that is already complete.
class ListenableResult(private val value: Any?) {

    fun get(): Any? {
        // Never blocks; returns the value given at construction.
        return value
    }
}
