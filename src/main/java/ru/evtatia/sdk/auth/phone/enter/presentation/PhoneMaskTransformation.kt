package ru.evtatia.sdk.auth.phone.enter.presentation

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Простая маска, в которой символы [maskChar] заменяются на соответствующие символы из исходной строки
 *
 * Поддерживает один префикс, который не берётся в расчёт при обработке
 *
 * @param prefix префикс, который нужно отобразить в начале результата
 * @param mask маска, в которой всё, что не [maskChar], отображается в результат
 */
internal class PhoneMaskTransformation(
    private val prefix: String,
    private val mask: String,
    private val maskChar: Char
) : VisualTransformation {


    /**
     * Number of input characters the mask can hold; mask "(###) ###-##-##" with '#' gives 10.
     */
    private val maxLength = mask.count { it == maskChar }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PhoneMaskTransformation) return false

        if (mask != other.mask) return false
        if (maskChar != other.maskChar) return false
        if (prefix != other.prefix) return false

        return true
    }

    override fun filter(text: AnnotatedString): TransformedText {
        // truncate text if it larger then maxLength
        val textStr = text.text
        val truncated = if (textStr.length > maxLength) {
            text.take(maxLength)
        } else {
            text
        }

        val textForTransform: CharSequence = truncated.toString()
        // Characters beyond maxLength are appended after the masked part unformatted: 12 input
        // chars with maxLength 10 leave 2 raw.
        val textSuffix: CharSequence = if (textStr.length > maxLength) {
            text.takeLast(textStr.length - maxLength)
        } else {
            ""
        }

        // Apply mask
        val out = AnnotatedString.Builder().apply {
            // begin with prefix
            append(prefix)

            // Apply mask with maskChar placeholder replacing with original text
            // and append the text beyond maxLength
            if (textForTransform.isNotEmpty()) {
                // Empty input renders only the prefix, with no mask literals.
                var o = 0 // индекс ввода
                var m = 0 // индекс маски

                // Stops when input runs out, so literals after the last entered character are not
                // shown.
                while (o < textForTransform.length && m < mask.length) {
                    if (mask[m] == maskChar) {
                        append(textForTransform[o])
                        o++
                        m++
                    } else {
                        // find next mask idx including current idx
                        val nextMaskIdx = mask.indexOf(maskChar, startIndex = m + 0)
                        // While input remains, a maskChar is left at or after m, so nextMaskIdx is
                        // never -1 here.
                        append(mask.substring(m, nextMaskIdx))
                        // move to the next mask symbol
                        m = nextMaskIdx
                    }
                }
                if (textSuffix is AnnotatedString) {
                    append(textSuffix)
                } else {
                    append(textSuffix)
                }
            }
        }

        val formattedText = out.toAnnotatedString()
        return TransformedText(formattedText, PhoneMaskOffsetMapper(prefix.length, mask, maskChar))
    }

    /**
     * Hashes the mask only; objects equal by equals share a mask, so this stays consistent.
     */
    override fun hashCode(): Int {
        return mask.hashCode()
    }
}
