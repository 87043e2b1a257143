package app.points2

import androidx.room.util.performSuspending
import app.palette.BaseColor
import app.palette.ReplacementColor
import app.palette2.BaseColorEntity
import app.palette2.ReplacementColorEntity
import app.palette2.ReplacementColorLoader
import app.tasks2.DatabaseTask
import app.tracks2.WorkDbTask

class PaletteRepository(
    val source: ReplacementColorLoader,
) {

    /**
     * Reads every base color and maps each row into a BaseColor, keeping order so callers can sort
     * by it.
     */
    suspend fun loadPalettes(): List<BaseColor> {
        // Runs the query read-only and outside a transaction.
        return (performSuspending(
            source.scope,
            true,
            false,
            DatabaseTask(13),
        ) as List<BaseColorEntity>)
            .map {
                BaseColor(
                    it.rgb,
                    it.labL,
                    it.labA,
                    it.labB,
                    it.order,
                )
            }
    }

    /**
     * An unknown name yields an empty list.
     */
    suspend fun loadPalette(name: String): List<ReplacementColor> {
        return (performSuspending(
            source.scope,
            true,
            false,
            WorkDbTask(name, 13),
        ) as List<ReplacementColorEntity>).map(::toColorDto)
    }

    companion object {
        fun toColorDto(entity: ReplacementColorEntity): ReplacementColor = ReplacementColor(
            labL = entity.labL,
            labA = entity.labA,
            labB = entity.labB,
            baseRgb = entity.baseRgb,
            rgb = entity.rgb,
            paletteId = entity.paletteId,
        )
    }
}
