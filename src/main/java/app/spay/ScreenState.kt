package app.spay

/**
 * What the pay sheet shows: its content (a screen's state or the cards' content), the one-off
 * event beside it and a flag (the reducer sets it, for instance when an OTP attempt is spent).
 * ScreenStateStore keeps it. LOADING and IDLE are two instances that only identity tells apart
 * (each holds a marker of its own), handed to view models as events.
 */
data class ScreenState(
    @JvmField val screenContent: Any = NoContent,
    @JvmField val event: EventBase? = null,
    @JvmField val flag: Boolean = false,
) : PaymentUtils() {

    /** The content when it is a screen state (EventBase), else null. */
    @JvmField
    val content: EventBase? = screenContent as? EventBase

    /** Another name of content that some screens read. */
    @JvmField
    val state: EventBase? = content

    private object LoadingMarker

    private object IdleMarker

    companion object {
        @JvmField
        val LOADING = ScreenState(LoadingMarker)

        @JvmField
        val IDLE = ScreenState(IdleMarker)
    }
}
