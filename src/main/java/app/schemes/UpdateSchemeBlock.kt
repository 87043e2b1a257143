package app.schemes

import androidx.sqlite.SQLiteConnection

/**
 * A write on the schemes database, chosen by [code]: 2 sets the purchased flag of the remote scheme
 * [id] to [flag].
 */
class UpdateSchemeBlock(
    val id: String?,
    val code: Int,
    val flag: Boolean,
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        when (code) {
            2 -> connection.prepare("UPDATE remoteSchemes SET purchased = ? WHERE id = ?").use { statement ->
                statement.bindBoolean(1, flag)
                if (id == null) statement.bindNull(2) else statement.bindText(2, id)
                statement.step()
            }
            else -> throw IllegalArgumentException("UpdateSchemeBlock $code")
        }
    }
}
