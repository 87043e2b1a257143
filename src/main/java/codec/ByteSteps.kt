package codec

/**
 * A plain stand-in: the SDK's hidden strings are not decoded in this build. Each byte is kept as
 * it stands (added to the list unchanged), and the next index is index + step.
 */
object ByteSteps {
    fun collect(byte: Byte, collected: MutableList<Byte>, index: Int, step: Int): Int {
        collected.add(byte)
        return index + step
    }

    /** The same step under the name ReportUploadTask calls. */
    fun append(byte: Byte, collected: MutableList<Byte>, index: Int, step: Int): Int =
        collect(byte, collected, index, step)
}
