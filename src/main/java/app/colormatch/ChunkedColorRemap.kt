/*
 * Splits a pixel array into totalLength ranges of stride pixels and remaps every range in parallel
 * on the Default dispatcher. All ranges share one cache, palette map, tree and converter. remap
 * suspends until each range's job has finished, so the array can be read as soon as it returns.
 */
package app.colormatch

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import mbtiles.MbTilesSource
import app.palette.LabColor
import app.palette.RgbLabColor
import java.util.concurrent.ConcurrentHashMap

class ChunkedColorRemap(
    private val totalLength: Int,
    private val stride: Int,
    private val pixels: IntArray,
    private val cache: ConcurrentHashMap<Int, RgbLabColor?>,
    private val pointMap: Map<Int, LabColor>,
    private val tree: KdTree,
    private val converter: MbTilesSource
) {
    /**
     * Example: with 10 pixels, stride 3 and totalLength 3, the ranges are 0..3, 3..6 and 6..10. A
     * totalLength of 0 starts no jobs.
     */
    suspend fun remap(scope: CoroutineScope) {
        (0 until totalLength)
            .map { i ->
                val start = i * stride
                // the last chunk also takes the remaining pixels
                val end = if (i == totalLength - 1) pixels.size else (i + 1) * stride
                scope.async(Dispatchers.Default) {
                    remapPixelRange(
                        start = start,
                        end = end,
                        pixels = pixels,
                        cache = cache,
                        pointMap = pointMap,
                        tree = tree,
                        converter = converter
                    )
                }
            }.awaitAll()
    }
}
