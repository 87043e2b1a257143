package app.listeners

/** A registered listener with the argument it gets along with each event. */
class ListenerEntry(val listener: EventListener, val argument: Any?) {
    fun interface EventListener {
        fun onEvent(event: Any?, argument: Any?)
    }
}
