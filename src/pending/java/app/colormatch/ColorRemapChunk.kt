/*
 * Recolors a slice of ARGB pixels by moving each pixel from its nearest palette color to that
 * color's replacement while keeping the pixel's Lab offset. It also holds three small coroutine
 * helpers: one for location, one for a paired load and one for scheme removal. The nearest-match
 * cache is a concurrent map, so parallel chunks reuse each other's lookups.
 */
package app.colormatch

import geo.toLatLng
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import app.obroro.ObroRoViewModel
import location.locationUpdates
import mbtiles.MbTilesSource
import app.models.SchemeBase
import app.models.StoreScheme
import app.models.UserScheme
import app.palette.LabColor
import app.palette.RgbLabColor
import app.point.ui.RecordPointViewModel
import ru.fp.sdk.corext.StateHolder
import java.util.concurrent.ConcurrentHashMap

fun remapChunk(
    start: Int,
    end: Int,
    pixels: IntArray,
    cache: ConcurrentHashMap<Int, RgbLabColor?>,
    pointMap: Map<Int, LabColor>,
    tree: KdTree,
    converter: MbTilesSource
) {
    for (i in start until end) {
        val pixel = pixels[i]
        val alpha = pixel and -0x1000000
        val rgb = pixel and 0xFFFFFF
        // Fully transparent pixels and pure black pixels are left unchanged. The alpha mask keeps
        // the top byte in place, so the code compares it with zero instead of shifting it.
        if (alpha == 0 || rgb == 0) continue
        
        var lab: LabColor? = null
        // On a cache miss, the Lab value is computed once and searched in the tree. putIfAbsent
        // returns any value another thread stored first, so every thread uses one entry per rgb. A
        // pixel with no neighbour is skipped.
        val nearestColor = cache[rgb] ?: run {
            lab = rgb.rgbToLab()
            KdTree.nearestNeighbor(tree.root, lab!!, null, Double.MAX_VALUE)?.second
                ?.let { hit -> cache.putIfAbsent(rgb, hit) ?: hit }
        } ?: continue
        
        // Only palette colors that have a replacement in pointMap change. Other pixels keep their
        // value.
        pointMap[nearestColor.color]?.also { newLab ->
            val referenceLab = nearestColor.colorData
            // This reuses the Lab value from the tree search when there was one, so a cache hit
            // converts the pixel only here.
            val targetLab = lab ?: run {
                lab = rgb.rgbToLab()
                lab!!
            }
            
            // The pixel's offset from its matched palette color is added to the replacement. For
            // example, a pixel with L 50, a palette color with L 40 and a replacement with L 70
            // give L 80, which is then clamped to the Lab ranges.
            val ld = targetLab.l - referenceLab.l
            val ad = targetLab.labA - referenceLab.labA
            val bd = targetLab.labB - referenceLab.labB

            val updatedL = (newLab.l + ld).coerceIn(0.0, 100.0)
            val updatedA = (newLab.labA + ad).coerceIn(-128.0, 127.0)
            val updatedB = (newLab.labB + bd).coerceIn(-128.0, 127.0)

            // Lab is converted to XYZ with the D65 white point, then through the linear sRGB
            // matrix, with linearToSrgb applied to each channel.
            val fy = (updatedL + 16.0) / 116.0
            val x = 95.047 * MbTilesSource.labInverse(fy + (updatedA / 500.0))
            val y = 100.0 * MbTilesSource.labInverse(fy)
            val z = 108.883 * MbTilesSource.labInverse(fy - (updatedB / 200.0))

            val rl = MbTilesSource.linearToSrgb((3.2404542 * (x / 100.0)) - (1.5371385 * (y / 100.0)) - (0.4985314 * (z / 100.0)))
            val gl = MbTilesSource.linearToSrgb((-0.9692660 * (x / 100.0)) + (1.8760108 * (y / 100.0)) + (0.0415560 * (z / 100.0)))
            val bl = MbTilesSource.linearToSrgb((0.0556434 * (x / 100.0)) - (0.2040259 * (y / 100.0)) + (1.0572252 * (z / 100.0)))

            // Each channel is clamped to 0..1 and truncated to 0..255, and the original alpha is
            // kept.
            pixels[i] = alpha or 
                    (rl.coerceIn(0.0, 1.0) * 255.0).toInt().shl(16) or
                    (gl.coerceIn(0.0, 1.0) * 255.0).toInt().shl(8) or
                    (bl.coerceIn(0.0, 1.0) * 255.0).toInt()
        }
    }
}

suspend fun updateLocation(viewModel: RecordPointViewModel) {
    // Waits for the first emitted location and stores it, or null, in the UI state.
    viewModel.uiState.update {
        it.copy(location = viewModel.locationProvider.locationUpdates().first()?.toLatLng())
    }
}

suspend fun loadPair(firstId: String, secondId: String, holder: StateHolder) {
    // The remote and local loads run concurrently. The call returns after both finish, and a
    // failure in one cancels the other.
    coroutineScope {
        listOf(
            launch { holder.loadRemote(firstId, secondId) },
            launch { holder.loadLocal(firstId, secondId) }
        ).joinAll()
    }
}

/**
 * Removes schemes one at a time in list order and skips any subtype other than StoreScheme and
 * UserScheme. onDone runs only if no removal throws.
 */
suspend fun removeSchemes(schemes: List<SchemeBase>, onDone: () -> Unit, viewModel: ObroRoViewModel) {
    schemes.forEach { scheme ->
        when (scheme) {
            is StoreScheme -> viewModel.repository.removeSchemeS(scheme.sort, scheme.id2)
            is UserScheme -> viewModel.repository.removeSchemeU(scheme.sort, scheme.id3)
        }
    }
    onDone()
}
