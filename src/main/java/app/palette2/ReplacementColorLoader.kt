/*
 * Writes palette data into a Room database and reads replacement colors back, grouped by palette.
 * syncPalettes empties the replacement_colors and base_colors tables, then inserts palettes, base
 * colors and replacements, all inside one transaction. It splits palettes by isSystem so each
 * group goes through its own insert adapter. replacePalette swaps out the replacement rows of a
 * single palette. loadReplacementColors fills caller-supplied lists keyed by paletteId, recursing
 * over batches when the key set is too large for one query.
 */
package app.palette2

import androidx.collection.ArrayMap
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import app.storage.InsertAdapter
import app.storage.UpdateAdapter

class ReplacementColorLoader(val scope: RoomDatabase) {

    /**
     * Only insert and insertAndReturnIdsList are called on these adapters, each time with a
     * connection handed out by performSuspending.
     */
    val paletteCache = InsertAdapter(6)
    val colorCache = InsertAdapter(7)
    val replacementCache = InsertAdapter(8)
    val lookupCache = InsertAdapter(9)
    /**
     * Receives only those user palettes whose insert returned row id -1 in syncPalettes.
     */
    val mutex = UpdateAdapter(2)

    /**
     * All steps run inside one write transaction, so a failure partway rolls back the earlier
     * steps.
     */
    suspend fun syncPalettes(
        base: List<BaseColorEntity>,
        palettes: List<PaletteEntity>,
        replacements: List<ReplacementColorEntity>,
    ) {
        performInTransactionSuspending(scope) {
        // Both tables are emptied before any insert, so rows added in this call are not deleted
        // again; the palette table itself is not cleared here.
        performSuspending(scope, false, true) { database ->
            database.execSQL("DELETE FROM replacement_colors")
        }
        performSuspending(scope, false, true) { database ->
            database.execSQL("DELETE FROM base_colors")
        }
        // Palettes are split by isSystem into two lists, so each palette goes through exactly one
        // of the two insert adapters.
        val systemPalettes = ArrayList<PaletteEntity>()
        for (entity in palettes) {
            if (entity.isSystem) {
                systemPalettes.add(entity)
            }
        }
        val userPalettes = ArrayList<PaletteEntity>()
        for (entity in palettes) {
            if (!entity.isSystem) {
                userPalettes.add(entity)
            }
        }
        performSuspending(scope, false, true) { database ->
            paletteCache.insert(database, systemPalettes)
        }
        // The returned ids follow the order of userPalettes, which the zip below relies on to pair
        // each palette with its own id.
        val remoteLoads = performSuspending(scope, false, true) { database ->
            colorCache.insertAndReturnIdsList(database, userPalettes)
        }
        // palettes whose insert returned row id -1 already exist and are updated instead
        val zipped = userPalettes.zip(remoteLoads)
        // Example: user palettes A, B and C with ids 5, -1 and 7 leave only B for handleMultiple.
        val replaced = zipped.filter { (_, rowId) -> rowId == -1L }
        val state = replaced.map { (entity, _) -> entity }
        // When no insert returned -1, the update step is skipped entirely.
        if (state.isNotEmpty()) {
            performSuspending(scope, false, true) { database ->
                mutex.handleMultiple(database, state)
            }
        }
        performSuspending(scope, false, true) { database ->
            lookupCache.insert(database, base)
        }
        performSuspending(scope, false, true) { database ->
            replacementCache.insert(database, replacements)
        }
        }
    }

    /**
     * Removes every replacement row of the given palette, then inserts positions; rows belonging
     * to other palettes are left as they are.
     */
    suspend fun replacePalette(id: String, positions: ArrayList<ReplacementColorEntity>) {
        performSuspending(scope, false, true) { database ->
            val statement = database.prepare("DELETE FROM replacement_colors WHERE paletteId = ?")
            try {
                statement.bindText(1, id)
                statement.step()
            } finally {
                statement.close()
            }
        }
        performSuspending(scope, false, true) { database ->
            replacementCache.insert(database, positions)
        }
    }

    /**
     * Appends matching rows to the lists already stored in lookups and never removes entries, so
     * callers pass in the lists they want filled.
     */
    fun loadReplacementColors(database: SQLiteConnection, lookups: MutableMap<String, MutableList<ReplacementColorEntity>>) {
        val keys = lookups.keys
        // With no palette ids to match, it returns without preparing a statement.
        if (keys.isEmpty()) {
            return
        }
        // SQLite limits the number of bound variables, so large maps are fetched in batches
        if (lookups.size > 999) {
            recursiveFetchMap(lookups, true) { batchedKeys ->
                loadReplacementColors(database, batchedKeys)
            }
            return
        }
        val stringBuilder = StringBuilder()
        stringBuilder.append("SELECT `paletteId`,`baseRgb`,`rgb`,`labL`,`labA`,`labB` FROM `replacement_colors` WHERE `paletteId` IN (")
        // For three keys this appends three comma-separated ? marks, one for each value bound in
        // the loop below.
        appendPlaceholders(stringBuilder, keys.size)
        stringBuilder.append(")")
        val sql = stringBuilder.toString()
        val cursor = database.prepare(sql)
        // SQLite bind indices start at 1, so the counter does too.
        var copiedArgs = 1
        for (key in keys) {
            cursor.bindText(copiedArgs, key)
            copiedArgs++
        }
        try {
            val cursorIndex = getColumnIndex(cursor, "paletteId")
            // Without a paletteId column no row can be routed to a list, so it returns, and the
            // finally block still closes the statement.
            if (cursorIndex == -1) {
                return
            }
            while (cursor.step()) {
                // Rows whose paletteId is not a key in lookups are skipped.
                val list = lookups[cursor.getText(cursorIndex)]
                if (list != null) {
                    // Column positions 0 to 5 follow the order of the SELECT list built above.
                    val paletteId = cursor.getText(0)
                    // Integer columns are read as Long and narrowed to Int.
                    val baseRgb = cursor.getLong(1).toInt()
                    val rgb = cursor.getLong(2).toInt()
                    val labL = cursor.getDouble(3)
                    val labA = cursor.getDouble(4)
                    val labB = cursor.getDouble(5)
                    list.add(ReplacementColorEntity(paletteId, baseRgb, rgb, labL, labA, labB))
                }
            }
        } finally {
            cursor.close()
        }
    }
}
