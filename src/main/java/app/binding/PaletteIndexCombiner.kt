package app.binding

/** The spinner position of the current palette id in the palette list, 0 when absent (RegionSearchLambda kind 0). */
@Suppress("UNUSED_PARAMETER")
class PaletteIndexCombiner(arity: Int, completion: kotlin.coroutines.Continuation<*>?, kind: Int) : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(currentPalette: Any?, palettes: Any?): Any? =
        RegionSearchLambda(0).invoke(currentPalette as String, palettes as List<*>)
}
