package app.backup3

import app.colormatch.KdTree
import app.network.PreferencesStore
import app.palette.BaseColor
import app.palette.LabColor
import app.palette.PaletteWithReplacements
import app.palette.ReplacementColor
import app.palette.RgbLabColor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import mbtiles.MbTilesSource

/**
 * The tile layers the map shows over its base layer: one per enabled scheme on the device
 * ([MapViewModel.mapObjectsFlow]'s schemes), opened by [CachedFileLoader], again whenever the schemes,
 * the base colours or the current palette change. The base colours make the colour lookup
 * ([SchemeFilterCollector] kind 0: no colours, no lookup); the current palette (the map settings'
 * choice, its first palette when that id is gone, as the settings' spinner shows it) gives the colour
 * each replaced base colour takes.
 */
@OptIn(ExperimentalCoroutinesApi::class)
fun MapViewModel.schemeLayers(): Flow<List<MbTilesSource>> {
    val colors = colorMapper.colorRepository
    val replaced = combine((paletteRepository as PreferencesStore).observeCurrentPalette(), colors.palettesFlow()) { id, palettes ->
        replacedColors(palettes.firstOrNull { it.palette.id == id } ?: palettes.firstOrNull())
    }.distinctUntilChanged()
    return combine(mapObjectsFlow, replaced) { objects, replacements -> objects to replacements }
        .mapLatest { (objects, replacements) ->
            var tree: KdTree? = null
            SchemeFilterCollector({ tree = it as KdTree? }, 0).emit(objects.third.map { it.lookupEntry() })
            CachedFileLoader(this)(objects.first, replacements, tree)
        }
        .flowOn(Dispatchers.IO)
}

/** A base colour as the lookup tree holds it: its Lab colour with the colour itself. */
private fun BaseColor.lookupEntry(): Pair<LabColor, RgbLabColor> {
    val lab = LabColor(labL, labA, labB)
    return Pair(lab, RgbLabColor(rgb, lab))
}

/** The base colours (RGB, no alpha) that [palette] gives another colour, each to that colour's Lab. */
private fun replacedColors(palette: PaletteWithReplacements?): Map<Int, Any> =
    palette?.replacements.orEmpty().map { it as ReplacementColor }
        .filter { (it.rgb and 0xFFFFFF) != (it.baseRgb and 0xFFFFFF) }
        .associate { (it.baseRgb and 0xFFFFFF) to LabColor(it.labL, it.labA, it.labB) }
