/*
 * Builds an MbTilesSource for each scheme whose file path exists on disk. All sources share one
 * stored scheme value, the match map and the color tree. The stored value under SCHEME_KEY is read
 * first; a blank value sends EmptySchemeEvent but loading goes on. A file that fails to open with
 * SQLiteException is logged, reported as FileCorrupted by name and left out. The result keeps
 * input order.
 */
package app.backup3

import android.database.sqlite.SQLiteException
import app.colormatch.KdTree
import app.log.LoggerRegistry
import app.map.overlay.EmptySchemeEvent
import app.map.overlay.FileCorrupted as FileCorruptedScheme
import app.models.SchemeBase
import app.storage.SecureTokenStorage
import java.io.File
import mbtiles.MbTilesSource

internal class CachedFileLoader(
    private val owner: MapViewModel
) {
    suspend operator fun invoke(
        fileSchemes: List<SchemeBase>,
        mapMatching: Map<Int, Any>,
        colorsTree: KdTree?
    ): List<MbTilesSource> {
        val bus = owner.events
        val sourceScheme = owner.authRepository.dataSource.readFirst(SecureTokenStorage.SCHEME_KEY)
        // A null stored value sends nothing; only a non-null, blank value triggers the event.
        if (sourceScheme != null && sourceScheme.isBlank()) {
            bus.trySend(EmptySchemeEvent)
        }
        val destination = ArrayList<MbTilesSource>()
        val iterator = fileSchemes.iterator()
        // This loop ends only through the return in the else branch, once the iterator is
        // exhausted.
        while (true) {
            if (iterator.hasNext()) {
                val scheme = iterator.next()
                val file = File(scheme.key)
                
                // Stays null when the file is missing or the constructor throws, and the null
                // check below then skips the scheme.
                var mbTilesSource: MbTilesSource? = null
                try {
                    if (file.exists()) {
                        mbTilesSource = MbTilesSource(
                            file,
                            sourceScheme,
                            scheme.fileSize,
                            scheme.rating,
                            mapMatching,
                            colorsTree
                        )
                    }
                } catch (exc: SQLiteException) {
                    // Only SQLiteException is caught here, so any other exception from the
                    // constructor leaves invoke.
                    LoggerRegistry.rootLogger.error(exc)
                    bus.trySend(FileCorruptedScheme(scheme.getName()))
                    
                }
                if (mbTilesSource != null) {
                    destination.add(mbTilesSource)
                    
                }
            } else {
                return destination
            }
        }
    }
}
