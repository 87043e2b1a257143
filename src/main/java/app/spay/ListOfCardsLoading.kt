/*
 * Loading request factory whose message is built once from the empty-string resource with no
 * format arguments; instances compare and hash by that message.
 */
package app.spay

import ru.obtavia.R

internal class ListOfCardsLoading : RequestFactory() {
    val text: ResourceMessage = ResourceMessage(R.string.spay_empty_string, emptyList())
    /**
     * Returns the stored instance, not a newly built message.
     */
    override fun createRequest(): ResourceMessage {
        return text
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ListOfCardsLoading) return false

        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        return text.hashCode()
    }

    override fun toString(): String {
        return "ListOfCardsLoading(text=$text)"
    }
}
