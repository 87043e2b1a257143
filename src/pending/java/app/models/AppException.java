package app.models;

import ru.obtavia.domain.models.AppException$Companion;

@kotlinx.serialization.Serializable
public abstract class AppException {
    public static final AppException$Companion Companion = new AppException$Companion();
    public static final Object serializerLazy = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new a0.z0_2(11));
}
