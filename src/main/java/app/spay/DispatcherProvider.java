package app.spay;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.functions.Function0;

/** The dispatcher a store does its file work on (SessionStore.dispatcher): the IO dispatcher. */
public final class DispatcherProvider implements Function0<CoroutineDispatcher> {
    public static final DispatcherProvider INSTANCE = new DispatcherProvider();

    private DispatcherProvider() {
    }

    @Override
    public CoroutineDispatcher invoke() {
        return Dispatchers.getIO();
    }
}
