/*
 * Holds one volatile value, while a single field updater shared by every instance performs atomic
 * compare-and-set on that field.
 */
package atomics

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class AtomicValue(initial: Any?) {

    @Volatile
    @JvmField
    var value: Any? = initial

    companion object {
        @JvmField
        val UPDATER: AtomicReferenceFieldUpdater<AtomicValue, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(AtomicValue::class.java, Any::class.java, "value")
    }
}
