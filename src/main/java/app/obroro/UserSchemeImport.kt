package app.obroro

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import androidx.room.util.performSuspending
import app.compose.util.getLastPathSegmentName
import app.entities.UserSchemeEntity
import app.log.LoggerRegistry
import app.models.BoundingBox
import kotlinx.coroutines.CoroutineScope
import org.koin.core.context.GlobalContext
import java.io.File

/**
 * The local schemes screen's "add scheme" file (FragmentCallback kind 4, run on IO after the
 * loading flag is set): the picked file is copied into the app's user_schemes folder and stored as
 * a shown user scheme after all others in the sort order, with the bounds its mbtiles metadata
 * gives (none: zero bounds). A file that can't be read adds nothing. The loading flag goes off at
 * the end either way.
 */
class UserSchemeImport(
    private val viewModel: ObroRoViewModel,
    private val uri: Uri
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val context = GlobalContext.get().get<Context>()
            val name = getLastPathSegmentName(uri).ifEmpty { "scheme_${System.currentTimeMillis()}.mbtiles" }
            val dir = File(context.filesDir, "user_schemes").apply { mkdirs() }
            val file = File(dir, name)
            val input = context.contentResolver.openInputStream(uri) ?: return
            input.use { source -> file.outputStream().use { source.copyTo(it) } }
            val bounds = readBounds(file) ?: BoundingBox.ZERO
            val store = viewModel.requestRouter.config
            val entity = UserSchemeEntity(
                0L, file.nameWithoutExtension, true, file.absolutePath, store.getMaxSchemeCount() + 1, 0f,
                bounds.north, bounds.south, bounds.west, bounds.east
            )
            val holder = store.localSource
            performSuspending(holder.database, false, true) { holder.secondaryQuery.insert(it, entity) }
        } catch (e: Exception) {
            LoggerRegistry.rootLogger.error(e)
        } finally {
            viewModel.setLoading(false)
        }
    }

    /** The "bounds" row of the mbtiles metadata ("west,south,east,north"), or null. */
    private fun readBounds(file: File): BoundingBox? = try {
        SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT value FROM metadata WHERE name = ?", arrayOf("bounds")).use { cursor ->
                if (!cursor.moveToFirst()) return null
                val parts = cursor.getString(0).split(',').map { it.trim().toDouble() }
                if (parts.size != 4) null else BoundingBox(parts[3], parts[1], parts[0], parts[2])
            }
        }
    } catch (e: Exception) {
        null
    }
}
