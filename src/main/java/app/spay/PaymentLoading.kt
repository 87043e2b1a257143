/*
 * Loading request factory whose message is the pay-loading string resource with no format
 * arguments, created once per instance and returned on each createRequest call; equality and hash
 * use only that message.
 */
package app.spay

import ru.obtavia.R

internal class PaymentLoading : RequestFactory() {
    val text = ResourceMessage(R.string.spay_pay_loading_text, emptyList())

    override fun createRequest(): ResourceMessage {
        return text
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentLoading) return false

        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        return text.hashCode()
    }

    override fun toString(): String {
        return "PaymentLoading(text=$text)"
    }


}
