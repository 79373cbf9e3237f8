package flowsources

import flow.DataCollector
import flow.DataFlow

// Emits its values in order to each collector.
class SourceFlow(private val values: Iterable<Any?>) : DataFlow {

    override suspend fun collect(collector: DataCollector) {
        // Each collect walks the iterable again, so every collector sees every value.
        for (value in values) {
            collector.emit(value)
        }
    }
}
