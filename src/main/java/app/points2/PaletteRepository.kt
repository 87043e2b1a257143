/*
 * Exposes the palette data of the ReplacementColorLoader's database as domain objects, either as
 * one-shot suspending reads or as Room flows that query again whenever their watched tables
 * change. Every path copies entity rows into BaseColor, ReplacementColor or
 * PaletteWithReplacements, and replacement entities always go through toColorDto. palettesFlow
 * steps its palette query twice: first to collect ids, then, after the loader has filled their
 * replacement lists, again to build the results.
 */
package app.points2

import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import app.palette.BaseColor
import app.palette.ReplacementColor
import app.palette2.BaseColorEntity
import app.palette2.ReplacementColorEntity
import app.palette2.ReplacementColorLoader
import app.tasks2.DatabaseTask
import app.tracks2.WorkDbTask
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.palette.Palette
import app.palette.PaletteWithReplacements

class PaletteRepository(
    val source: ReplacementColorLoader,
) {

    /**
     * Runs DatabaseTask(13) through Room's performSuspending on the loader's scope, casts the
     * result to a list of BaseColorEntity and copies the five fields of each row into a BaseColor.
     */
    suspend fun loadPalettes(): List<BaseColor> {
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

    /** The base colours as [loadPalettes] reads them, again on every change of base_colors. */
    fun baseColorsFlow(): Flow<List<BaseColor>> =
        createFlow(source.scope, false, arrayOf("base_colors"), DatabaseTask(13)).map { rows ->
            (rows as List<*>).map { (it as BaseColorEntity).let { e -> BaseColor(e.rgb, e.labL, e.labA, e.labB, e.order) } }
        }

    /**
     * Every palette (ordered by id) with its replacement colours, again on every change of palettes
     * or replacement_colors. A palette without replacements gets an empty list.
     */
    fun palettesFlow(): Flow<List<PaletteWithReplacements>> =
        createFlow(source.scope, true, arrayOf("replacement_colors", "palettes")) { connection ->
            connection.prepare("SELECT * FROM palettes ORDER BY id").use { statement ->
                val id = androidx.room.util.getColumnIndexOrThrow(statement, "id")
                val name = androidx.room.util.getColumnIndexOrThrow(statement, "name")
                val isSystem = androidx.room.util.getColumnIndexOrThrow(statement, "isSystem")
                val isFree = androidx.room.util.getColumnIndexOrThrow(statement, "isFree")
                // Keyed by palette id; a repeated id reuses the same list rather than adding a
                // second one.
                val colorsById = androidx.collection.ArrayMap<String, MutableList<ReplacementColorEntity>>()
                while (statement.step()) {
                    // The first pass only registers an empty list for every palette id, so each
                    // palette has a key before any replacements are loaded.
                    colorsById.getOrPut(statement.getText(id)) { ArrayList() }
                }
                // Rewinds the statement so that the second loop reads the same palette rows again.
                statement.reset()
                // Gets the same connection and the map of keys, and fills the lists for those ids.
                source.loadReplacementColors(connection, colorsById)
                val palettes = ArrayList<PaletteWithReplacements>()
                while (statement.step()) {
                    // isSystem and isFree are read as integers, so any non-zero value gives true.
                    val palette = Palette(statement.getText(id), statement.getText(name), statement.getLong(isSystem) != 0L, statement.getLong(isFree) != 0L)
                    // getValue would throw on a missing key, but the first pass has added every id
                    // this loop can see.
                    palettes.add(PaletteWithReplacements(palette, colorsById.getValue(palette.id).map(::toColorDto)))
                }
                palettes
            }
        }

    /**
     * Reads the base colours once, off the map's flows: the first read opens the points database,
     * whose open callback (PaletteSeeder) seeds the bundled colours into an empty one.
     */
    suspend fun ensureBaseColors() {
        loadPalettes()
    }

    /**
     * Runs WorkDbTask with the given name and 13, casts the result to replacement entities and
     * converts each one with toColorDto.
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
        /**
         * Copies the six fields one to one; both palettesFlow and loadPalette use it.
         */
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
