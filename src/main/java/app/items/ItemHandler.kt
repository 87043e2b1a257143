package app.items

/** Handles an item event (DispatchLambda 3 and 8); true means handled. */
fun interface ItemHandler {
    fun handle(event: Any?): Boolean
}
