package app.session.host;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ContentRenderLambda implements Function2 {
    public final int mode;
    public final ContentHostImpl impl;
    public final kotlin.jvm.functions.Function0 content;

    /**
     * key is not stored, so it never reaches rendering.
     */
    public ContentRenderLambda(ContentHostImpl host, kotlin.jvm.functions.Function0 content, int key, int mode) {
        this.mode = mode;
        this.impl = host;
        this.content = content;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Unit result = Unit.INSTANCE;
        Composer composer = (Composer) first;
        ((Number) second).intValue();

        // Both modes render the same way, with flags recomputed by updateChangedFlags(7).
        switch (this.mode) {
            case 0:
                {
                    int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
                    this.impl.renderContent(this.content, composer, flags);
                    break;
                }
            default:
                {
                    int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
                    this.impl.renderContent(this.content, composer, flags);
                    break;
                }
        }

        return result;
    }
}
