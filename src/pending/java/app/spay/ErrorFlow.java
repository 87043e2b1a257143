/*
 * Payment step that always fails. process ignores its scope and continuation and throws the
 * exception that ErrorFactory.forValue builds from the input.
 */
package app.spay;

import app.errors.ErrorFactory;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;

public final class ErrorFlow extends PaymentUtils {
    public final ErrorSource source;

    public ErrorFlow(ErrorSource errorSource) {
        this.source = errorSource;
    }

    @Override
    public final Object process(Object obj, CoroutineScope taskScope, Continuation continuation2) {
        throw ErrorFactory.forValue(obj);
    }
}
