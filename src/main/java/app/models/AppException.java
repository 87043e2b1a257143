package app.models;


public abstract class AppException {
    public static final AppException$Companion Companion = new AppException$Companion();
    public static final Object serializerLazy = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, () -> new kotlinx.serialization.PolymorphicSerializer<>(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AppException.class)));
}
