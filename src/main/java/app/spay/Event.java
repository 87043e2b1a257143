/*
 * One-shot wrapper around a value: handle passes the content to the handler on the first call only
 * and ignores every later call.
 */
package app.spay;

import kotlin.jvm.functions.Function1;

public final class Event {
    public final Object content;
    public boolean handled;

    public Event(Object content) {
        this.content = content;
    }

    public final void handle(Function1 handler) {
        if (!this.handled) {
            // The flag is set before the handler runs, so a handler that throws still leaves the
            // event consumed.
            this.handled = true;
            handler.invoke(this.content);
        }
    }

    @Override
    public final String toString() {
        boolean handled = this.handled;
        return "Event(content=" + this.content + ", hasBeenHandled=" + handled + ")";
    }
}
