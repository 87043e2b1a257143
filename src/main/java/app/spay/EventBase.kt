package app.spay

/**
 * The base of the payment screen's states and one-off events (the reducer writes them into
 * ScreenState or posts them through the store).
 */
abstract class EventBase : CardsContent()
