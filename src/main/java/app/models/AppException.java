/*
 * Abstract base type for the app's error models, exposing a companion and a lazily built
 * serializer.
 */
package app.models;


public abstract class AppException {
    public static final AppException$Companion Companion = new AppException$Companion();
    /**
     * The lazy value is created on the first getValue call. PUBLICATION mode may run the lambda on
     * several racing threads, but only one result is stored and returned to every caller.
     */
    public static final Object serializerLazy = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new app.callbacks.DefaultLambda(11));
}
