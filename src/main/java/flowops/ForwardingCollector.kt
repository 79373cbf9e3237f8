package flowops

import flow.DataCollector

// Emits each value it receives on to its collector.
class ForwardingCollector(private val collector: DataCollector, val type: Int) : DataCollector {

    override suspend fun emit(value: Any?) {
        // type plays no part here; values pass through unchanged.
        collector.emit(value)
    }
}
