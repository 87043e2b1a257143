package app.storage

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.palette2.BaseColorEntity
import app.palette2.PaletteEntity
import app.palette2.ReplacementColorEntity

/**
 * The insert statements of the palette tables, picked by [kind]: 6 palettes (a row already there
 * is replaced), 7 palettes (a row already there is kept and its insert gives row id -1), 8
 * replacement colours, 9 base colours. Values are bound as parameters.
 */
class InsertAdapter(val kind: Int) : EntityInsertAdapter<Any>() {

    override fun createQuery(): String = when (kind) {
        6 -> "INSERT OR REPLACE INTO `palettes` (`id`,`name`,`isSystem`,`isFree`) VALUES (?,?,?,?)"
        7 -> "INSERT OR IGNORE INTO `palettes` (`id`,`name`,`isSystem`,`isFree`) VALUES (?,?,?,?)"
        8 -> "INSERT OR REPLACE INTO `replacement_colors` (`paletteId`,`baseRgb`,`rgb`,`labL`,`labA`,`labB`) VALUES (?,?,?,?,?,?)"
        9 -> "INSERT OR REPLACE INTO `base_colors` (`rgb`,`labL`,`labA`,`labB`,`displayOrder`) VALUES (?,?,?,?,?)"
        else -> throw IllegalArgumentException("No insert adapter of kind $kind")
    }

    override fun bind(statement: SQLiteStatement, entity: Any) {
        when (entity) {
            is PaletteEntity -> bindPalette(statement, entity)
            is ReplacementColorEntity -> {
                statement.bindText(1, entity.paletteId)
                statement.bindLong(2, entity.baseRgb.toLong())
                statement.bindLong(3, entity.rgb.toLong())
                statement.bindDouble(4, entity.labL)
                statement.bindDouble(5, entity.labA)
                statement.bindDouble(6, entity.labB)
            }
            is BaseColorEntity -> {
                statement.bindLong(1, entity.rgb.toLong())
                statement.bindDouble(2, entity.labL)
                statement.bindDouble(3, entity.labA)
                statement.bindDouble(4, entity.labB)
                statement.bindLong(5, entity.order.toLong())
            }
            else -> throw IllegalArgumentException("Cannot insert $entity")
        }
    }

    companion object {
        /** Binds the four palette columns in table order; booleans are stored as 1 or 0. */
        fun bindPalette(statement: SQLiteStatement, entity: PaletteEntity) {
            statement.bindText(1, entity.id)
            statement.bindText(2, entity.name)
            statement.bindLong(3, if (entity.isSystem) 1L else 0L)
            statement.bindLong(4, if (entity.isFree) 1L else 0L)
        }
    }
}
