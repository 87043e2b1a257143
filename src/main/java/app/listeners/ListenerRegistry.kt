package app.listeners

/** Listeners called in list order, each with its own stored argument (DispatchLambda 10). */
class ListenerRegistry {
    val entries = ArrayList<ListenerEntry>()
}
