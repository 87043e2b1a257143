/*
 * Supplies on demand either the map fragment's host activity or the fragment itself, chosen by the
 * kind given at construction.
 */
package app.backup3;

import kotlin.jvm.functions.Function0;

import ru.obtavia.app.map.MapFragment;

public final class ActivityProvider implements Function0 {
    public final int kind;
    public final MapFragment fragment;

    public ActivityProvider(MapFragment mapFragment, int i) {
        this.kind = i;
        this.fragment = mapFragment;
    }

    @Override
    public final Object invoke() {
        // Kind 0 goes through requireActivity(), which throws when the fragment has no activity;
        // every other kind returns the fragment unchanged.
        switch (this.kind) {
            case 0:
                return this.fragment.requireActivity();
            default:
                return this.fragment;
        }
    }
}
