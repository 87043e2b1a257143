package app.points2

import app.palette.BaseColor
import app.palette2.BaseColorEntity
import app.palette2.ReplacementColorEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * SyncStepT's kind 0: each list of base_colors rows goes on as BaseColor models, in the same order
 * (as PaletteRepository.baseColorsFlow maps them).
 */
class BaseColorRowsCollector(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        downstream.emit((value as List<*>).map { (it as BaseColorEntity).let { e -> BaseColor(e.rgb, e.labL, e.labA, e.labB, e.order) } })
    }
}

/**
 * SyncStepT's other kind: each list of replacement_colors rows goes on as ReplacementColor models
 * (PaletteRepository.toColorDto), in the same order.
 */
class ReplacementColorRowsCollector(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        downstream.emit((value as List<*>).map { PaletteRepository.toColorDto(it as ReplacementColorEntity) })
    }
}
