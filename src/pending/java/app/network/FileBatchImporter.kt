/*
 * Runs six loads concurrently in the receiver scope, one for each given directory, and bundles
 * their results with the given files into one BackupPayload.
 */
package app.network

import app.backup.BackupPayload
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import java.io.File
import java.util.ArrayList

suspend fun CoroutineScope.importBatch(
    files: ArrayList<Any>,
    baseDir: File,
    progress: xj.p_2,
    outputDir: File,
    tempDir: File,
    gpxDir: File,
    kmlDir: File,
    archiveDir: File,
): BackupPayload {
    // All six blocks are started before any await, so they run at the same time, sharing one
    // progress object and each given its own number.
    @Suppress("LocalVariableName") val filesDeferred = async(block = LaunchBlock(baseDir, progress, null, 1))
    @Suppress("LocalVariableName") val pointsDeferred = async(block = LaunchBlock(outputDir, progress, null, 0))
    @Suppress("LocalVariableName") val routesDeferred = async(block = LaunchBlock(tempDir, progress, null, 5))
    @Suppress("LocalVariableName") val imagesDeferred = async(block = LaunchBlock(gpxDir, progress, null, 4))
    @Suppress("LocalVariableName") val tracksDeferred = async(block = LaunchBlock(kmlDir, progress, null, 3))
    @Suppress("LocalVariableName") val metadataDeferred = async(block = LaunchBlock(archiveDir, progress, null, 2))
    // Each await suspends until its block finishes, so the payload is built only after all six are
    // done.
    return BackupPayload(
        filesDeferred.await(),
        pointsDeferred.await(),
        routesDeferred.await(),
        imagesDeferred.await(),
        tracksDeferred.await(),
        metadataDeferred.await(),
        files
    )
}
