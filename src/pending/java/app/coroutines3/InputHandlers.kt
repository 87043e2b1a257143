package app.coroutines3

import events.isEventActive
import geometry.Position
import gesture.awaitRelease
import input.InputPass
import input.InputScope
import pointer.awaitPress

// Consumes the press, reports where it happened, then consumes the release seen in the main pass.
fun tapHandler(onTap: (Position) -> Unit): suspend InputScope.() -> Unit = {
    val down = awaitPress()
    down.consume()
    onTap(down.position)
    awaitRelease(InputPass.Main)?.consume()
}

// Reports the negated isEventActive result for every event of the initial pass, forever.
fun pressHandler(onChange: (Boolean) -> Unit): suspend InputScope.() -> Unit = {
    while (true) {
        // The loop never exits by itself. It ends only when the enclosing coroutine is cancelled
        // while suspended in awaitEvent.
        val event = awaitEvent(InputPass.Initial)
        onChange(!isEventActive(event))
    }
}
