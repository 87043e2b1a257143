package app.network

import app.palette.ColorPair
import app.points2.PaletteRepository

class ColorMapper(private val source: PaletteRepository) {
    /** The palettes and base colours the mapping reads, as the map screens reach them. */
    val colorRepository: PaletteRepository get() = source

    suspend fun mapColors(name: String): List<ColorPair> {
        val replacements = source.loadPalette(name)
        // Each base colour gets one pair, both forced opaque; replacementColor stays null when the named
        // palette has no match.
        return source.loadPalettes().map { base ->
            ColorPair(
                defaultColor = base.rgb or 0xFF000000.toInt(),
                replacementColor = replacements.firstOrNull { it.baseRgb == base.rgb }?.let { it.rgb or 0xFF000000.toInt() }
            )
        }
    }
}
