/*
 * Writes each given track as a GPX document into a directory tree chosen through the storage
 * access framework, emitting each export result to the collecting flow. The tree Uri string is
 * first resolved to a DocumentFile, and the function returns without exporting if no document ID
 * or directory comes out of it. For each track, the directory's children are queried through the
 * content resolver until a free file name is found; then a document is created under the tree and
 * handed to the repository's GPX exporter.
 */
package app.network

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.DocumentsContract
import android.util.Log

import app.check.FlowTask
import app.log.LoggerRegistry.rootLogger as Logger
import app.models.AppEventBase
import app.models.TrackWithPoints
import androidx.documentfile.provider.DocumentFile
import kotlinx.coroutines.flow.FlowCollector

import java.util.ArrayList

suspend fun FlowCollector<AppEventBase>.exportTreeDocuments(uriString: String, repository: ContentRepository, tracks: List<TrackWithPoints>) {
    val rootDocumentUri = Uri.parse(uriString)
    val rootDocumentEntry = rootDocumentUri.let { entryUri ->
        val context = repository.context
        var documentId = DocumentsContract.getTreeDocumentId(entryUri)
        // The tree's document ID is used unless the Uri itself names a document, in which case
        // that document's ID replaces it.
        if (DocumentsContract.isDocumentUri(context, entryUri)) {
            documentId = DocumentsContract.getDocumentId(entryUri)
        }

        // A missing ID is logged, and the null makes the function return before any track is
        // exported or emitted.
        if (documentId == null) {
            Logger.error(entryUri, "Could not get document ID from Uri: ")
            null
        } else {
            val entryDocumentUri = DocumentsContract.buildDocumentUriUsingTree(entryUri, documentId)
                ?: throw NullPointerException("Failed to build documentUri from a tree: $entryUri")
            DocumentFile.fromTreeUri(context, entryUri)
        }
    } ?: return
    val isRootDocumentDirectory = rootDocumentEntry.isDirectory
    // Only a directory can take new child documents, so any other kind of entry ends the export.
    if (isRootDocumentDirectory.not()) return

    tracks.forEach { trackWithPoints ->
        val baseFileName = trackWithPoints.gpxFileName(false)
        var fileName = baseFileName
        var i = 1
        // The children are listed again for every candidate name.
        while (true) {
            val documentFiles =
                repository.context.contentResolver.let { contentResolver ->
                    val documentUri = rootDocumentEntry.uri
                    // Children are listed by document ID alone, and each ID is turned back into a
                    // full document Uri under the same tree.
                    val childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(
                        documentUri,
                        DocumentsContract.getDocumentId(documentUri))
                    val result = ArrayList<Uri>()
                    var c: Cursor? = null
                    try {
                        c = contentResolver.query(childrenUri, arrayOf(DocumentsContract.Document.COLUMN_DOCUMENT_ID),
                            null, null, null)
                        while (c!!.moveToNext()) {
                            result.add(DocumentsContract.buildDocumentUriUsingTree(documentUri, c.getString(0)))
                        }
                    } catch (e: Exception) {
                        Log.w("DocumentFile", "Failed query: $e")
                    } finally {
                        if (c != null) {
                            // Close quietly, but let runtime failures through.
                            try {
                                c.close()
                            } catch (rethrown: RuntimeException) {
                                throw rethrown
                            } catch (ignored: Exception) {
                            }
                        }
                    }
                    Array(result.size) {
                        DocumentFile.fromSingleUri(repository.context, result[it])!!
                    }
                }

            val existingDocument = documentFiles.firstOrNull { documentFile ->
                fileName == documentFile.name
            }
            if (existingDocument == null) break
            // Each retry rewrites the base name rather than the last candidate, so "Run.gpx"
            // becomes "Run (1).gpx", then "Run (2).gpx", as the counter rises.
            fileName = baseFileName.replace(".gpx", " (${i++}).gpx")
        }

        // A failure to create the document becomes null, so that track is skipped with nothing
        // emitted, and the loop moves on to the next track.
        val documentUri = try {
            DocumentsContract.createDocument(
                repository.context.contentResolver, rootDocumentEntry.uri, "application/gpx+xml", fileName)
        } catch (e: Exception) {
            null
        }
        val documentEntry = documentUri?.let {
            DocumentFile.fromSingleUri(repository.context, documentUri)
        }
        documentEntry?.uri?.let { uri ->
            val exportResult = repository.gpxExporter().exportTrack(uri, trackWithPoints.track, FlowTask(trackWithPoints.points, 1))
            emit(exportResult)
        }
    }
}
