package app.tasks2

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.palette2.BaseColorEntity

/**
 * Blocks chosen by [kind]. 13 is a read query of the points database, run on the connection that
 * performSuspending hands it: every base_colors row (PaletteRepository.loadPalettes), in the
 * table's own order, callers sort by the order column. Other kinds (8 and 9 fill Koin modules for
 * ConfigHolder and BaseConfig, 21 is a points transaction) join with their callers.
 */
class DatabaseTask(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        13 -> {
            val statement = (p1 as SQLiteConnection).prepare("SELECT * FROM base_colors")
            try {
                val rgb = getColumnIndexOrThrow(statement, "rgb")
                val labL = getColumnIndexOrThrow(statement, "labL")
                val labA = getColumnIndexOrThrow(statement, "labA")
                val labB = getColumnIndexOrThrow(statement, "labB")
                val order = getColumnIndexOrThrow(statement, "displayOrder")
                val rows = ArrayList<BaseColorEntity>()
                while (statement.step()) {
                    // Colours are stored as integers; toInt keeps the low 32 bits (the ARGB pattern).
                    rows.add(
                        BaseColorEntity(
                            statement.getLong(rgb).toInt(),
                            statement.getDouble(labL),
                            statement.getDouble(labA),
                            statement.getDouble(labB),
                            statement.getLong(order).toInt(),
                        ),
                    )
                }
                rows
            } finally {
                statement.close()
            }
        }
        else -> throw IllegalArgumentException("No database task $kind")
    }
}
