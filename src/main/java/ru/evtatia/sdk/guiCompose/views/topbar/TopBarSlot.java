package ru.evtatia.sdk.guiCompose.views.topbar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.jvm.functions.Function3;

import kotlin.Unit;

/**
 * Empty slot lambdas; they draw nothing and only skip when the composer allows it.
 */
public final class TopBarSlot implements Function3 {
    /**
     * Three shared instances that behave alike; only the slot value differs.
     */
    public static final TopBarSlot leading = new TopBarSlot(0);
    public static final TopBarSlot center = new TopBarSlot(1);
    public static final TopBarSlot trailing = new TopBarSlot(2);
    
    public final int slot;

    public TopBarSlot(final int slot) {
                this.slot = slot;
    }

    @Override
    public final Object invoke(
            final Object p0,
            final Object p1,
            final Object p2
    ) {
        switch (slot) { case 0: {
        Composer composer = (Composer)p1; int changed = ((Number)p2).intValue();
        // True only when bit 16 is set and bit 1 is clear: 16 passes, while 17 and 0 do not.
        // Unit.INSTANCE is returned either way.
        if ((changed & 17) == 16) { ComposerImpl composerImpl = (ComposerImpl)composer; if (composerImpl.getSkipping()) { composerImpl.skipToGroupEnd(); } }
        return Unit.INSTANCE;
    }
 case 1: {
        Composer composer = (Composer)p1; int changed = ((Number)p2).intValue();
        if ((changed & 17) == 16) { ComposerImpl composerImpl = (ComposerImpl)composer; if (composerImpl.getSkipping()) { composerImpl.skipToGroupEnd(); } }
        return Unit.INSTANCE;
    }
 default: {
        Composer composer = (Composer)p1; int changed = ((Number)p2).intValue();
        if ((changed & 17) == 16) { ComposerImpl composerImpl = (ComposerImpl)composer; if (composerImpl.getSkipping()) { composerImpl.skipToGroupEnd(); } }
        return Unit.INSTANCE;
    }
 } }
}
