package app.storage

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import app.palette2.PaletteEntity

/**
 * The update statements picked by [kind]: 2 rewrites a palette row found by its id. Values are
 * bound as parameters.
 */
class UpdateAdapter(val kind: Int) : EntityDeleteOrUpdateAdapter<Any>() {

    override fun createQuery(): String = when (kind) {
        2 -> "UPDATE OR ABORT `palettes` SET `id` = ?,`name` = ?,`isSystem` = ?,`isFree` = ? WHERE `id` = ?"
        else -> throw IllegalArgumentException("No update adapter of kind $kind")
    }

    override fun bind(statement: SQLiteStatement, entity: Any) {
        entity as PaletteEntity
        InsertAdapter.bindPalette(statement, entity)
        statement.bindText(5, entity.id)
    }
}
