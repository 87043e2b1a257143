package app.spay;

import android.content.Context;

public final class ContextHolder {

    public final Context context;

    public final b8.f_2 eventListener;

    public ContextHolder(Context context, b8.f_2 eventListener) {
        // Only eventListener is null-checked; context may be null.
        eventListener.getClass();
        this.context = context;
        this.eventListener = eventListener;
    }
}
