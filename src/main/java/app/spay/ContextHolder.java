/*
 * Pairs a Context with a listener object. The constructor rejects a null listener through
 * getClass() but does not check the context.
 */
package app.spay;

import android.content.Context;

public final class ContextHolder {

    public final Context context;

    public final Object eventListener;

    public ContextHolder(Context context, Object eventListener) {
        eventListener.getClass();
        this.context = context;
        this.eventListener = eventListener;
    }
}
