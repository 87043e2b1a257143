package app.palette

/**
 * replacementColor is nullable, so a pair can carry only its default.
 */
public data class ColorPair(@JvmField public val defaultColor: Int, @JvmField public val replacementColor: Int?)
{
    /** Java callers that read through getters. */
    fun getDefaultColor(): Int = defaultColor

    fun getReplacementColor(): Int? = replacementColor

    companion object {
        /** The pair with its replacement colour set to [replacementColor] (null: only the default). */
        @JvmStatic
        fun copyWithReplacementColor(pair: ColorPair, replacementColor: Int?): ColorPair = pair.copy(replacementColor = replacementColor)
    }
}
