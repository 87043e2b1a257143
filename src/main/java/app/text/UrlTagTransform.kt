package app.text

import app.spay.ParsedStringData
import kotlin.jvm.internal.Ref

/**
 * Regex replacement of a web link found in a text being parsed (PaymentUtils.parseUrlTags): the
 * link is recorded in the data's links and stays in the text as found.
 */
class UrlTagTransform(private val data: Ref.ObjectRef<ParsedStringData>, private val kind: Int) : (MatchResult) -> CharSequence {
    override fun invoke(match: MatchResult): CharSequence {
        val current = data.element
        data.element = ParsedStringData(current.resultString, current.links + match.value, current.substringIndexes)
        return match.value
    }
}
