/*
 * Position callback for ObroRoAdapter that either redraws the row at a position or returns the
 * scheme at that position from the adapter's current list.
 */
package app.obroro;

import kotlin.jvm.functions.Function1;

import java.util.List;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import app.models.SchemeBase;

public final class PositionInvoker implements Function1 {

    // 0 refreshes the item at the given position, any other value looks up the scheme at that position
    public final int kind;

    public final ObroRoAdapter handlers;

    public PositionInvoker(ObroRoAdapter obroRoAdapter, int kind) {
        this.kind = kind;
        this.handlers = obroRoAdapter;
    }

    @Override
    public final Object invoke(Object obj) {
        int mode = this.kind;
        int position = ((Integer) obj).intValue();
        switch (mode) {
            case 0:
                this.handlers.notifyItemChanged(position);
                return Unit.INSTANCE;
            default:
                List list = this.handlers.getCurrentList();
                list.getClass();
                // getOrNull returns null instead of throwing for a position outside the list: with
                // three items, position 3 or -1 gives null.
                return (SchemeBase) CollectionsKt.getOrNull(list, position);
        }
    }
}
