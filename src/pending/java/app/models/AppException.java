package app.models;

import ru.obtavia.domain.models.AppException$Companion;

@sj.g_2
public abstract class AppException {
    public static final AppException$Companion Companion = new AppException$Companion();
    public static final Object serializerLazy = sf.a_2.c(sf.i_2.PUBLICATION, new a0.z0_2(11));
}
