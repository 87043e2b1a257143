package app.spay;

import kotlin.coroutines.Continuation;
import spay.sdk.RedirectActivity;

/**
 * Redirect strategy: callers check canHandle first and then call handle, which can suspend through
 * the continuation.
 */
public interface RedirectHandler {

    boolean canHandle(RedirectActivity activity);
    Object handle(RedirectActivity activity, int autoFinishDelayMs, Continuation completion);
}
