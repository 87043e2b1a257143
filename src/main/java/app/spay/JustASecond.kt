/*
 * Returns the same stored ResourceMessage from every createRequest call.
 */
package app.spay

import ru.obtavia.R

data class JustASecond(private val text: ResourceMessage) : RequestFactory() {
    /**
     * The no-argument form uses spay_wait_a_second with no format arguments.
     */
    constructor() : this(
        ResourceMessage(R.string.spay_wait_a_second, emptyList())
    )

    override fun createRequest(): ResourceMessage {
        return text
    }
}
