package app.check

import androidx.work.WorkInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * The collector that a LaunchedFlow (or FlowTask) puts between its upstream and the downstream
 * collector: by [mode] it maps or filters each value before passing it on.
 * 3: drops nulls (filterNotNull); 4: a list of WorkInfo becomes whether any of that work is running.
 * Other modes join with their callers.
 */
class MappingCollector(val collector: FlowCollector<Any?>, val mode: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            3 -> if (value != null) collector.emit(value)
            4 -> collector.emit((value as List<*>).any { (it as WorkInfo).state == WorkInfo.State.RUNNING })
            else -> throw IllegalStateException("MappingCollector mode $mode is not in the build")
        }
    }
}
