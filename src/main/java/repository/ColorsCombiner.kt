package repository

import app.palette.BaseColor
import app.palette.PaletteWithReplacements
import app.palette.ReplacementColor

/**
 * Combines the base colours with the palettes (formerly MergeListsJob kind 0): each palette gets one
 * replacement per base colour, in base colour order; a base colour the palette does not replace
 * stands for itself. Both colours are made opaque.
 */
@Suppress("UNUSED_PARAMETER")
class ColorsCombiner(arity: Int, completion: kotlin.coroutines.Continuation<*>?, kind: Int) : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(baseColors: Any?, palettes: Any?): Any? =
        (palettes as List<*>).map { item ->
            val palette = item as PaletteWithReplacements
            val byBase = palette.replacements.associateBy { (it as ReplacementColor).baseRgb }
            val colors = (baseColors as List<*>).map { base ->
                base as BaseColor
                val found = byBase[base.rgb] as ReplacementColor?
                    ?: ReplacementColor(paletteId = palette.palette.id, baseRgb = base.rgb, rgb = base.rgb, labL = base.labL, labA = base.labA, labB = base.labB)
                found.copy(baseRgb = found.baseRgb or 0xFF000000.toInt(), rgb = found.rgb or 0xFF000000.toInt())
            }
            PaletteWithReplacements(palette.palette, colors)
        }
}
