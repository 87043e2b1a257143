package app.callbacks

import androidx.core.graphics.ColorUtils
import app.binding.PaletteViewModel
import app.palette.ColorPair
import app.palette2.ReplacementColorEntity
import kotlinx.coroutines.CoroutineScope

/**
 * The palette dialog's save block (formerly SuspendBlock kind 6): writes the palette's replacement
 * colours, one row per base colour that has a replacement, then signals the dialog that it was saved.
 */
class SavePaletteBlock(private val viewModel: PaletteViewModel) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val paletteId = viewModel.key
        // Only entries with a replacement colour produce a row, so the rows can be fewer than the
        // colours, or none.
        val rows = ArrayList<ReplacementColorEntity>()
        for (entry in viewModel.state.value as Iterable<ColorPair>) {
            val replacement = entry.replacementColor ?: continue
            // Alpha is masked off before the Lab conversion: 0xFF336699 is converted as 0x336699.
            val lab = DoubleArray(3)
            ColorUtils.colorToLAB(replacement and 0xffffff, lab)
            rows.add(
                ReplacementColorEntity(
                    paletteId = paletteId,
                    baseRgb = entry.defaultColor and 0xffffff,
                    rgb = replacement,
                    labL = lab[0],
                    labA = lab[1],
                    labB = lab[2],
                )
            )
        }
        viewModel.repository.colorRepository.source.replacePalette(paletteId, rows)
        // The saved signal is sent only while the channel is open for sending.
        val saved = viewModel.events as kotlinx.coroutines.channels.Channel<Any?>
        if (!saved.isClosedForSend) {
            saved.send(true)
        }
    }
}
