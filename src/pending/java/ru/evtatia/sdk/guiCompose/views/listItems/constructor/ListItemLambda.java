/*
 * Replays a titleText or secondaryText call from ListItemComponents when its recompose scope
 * restarts. Each of those composables builds this object after endRestartGroup with its current
 * arguments, its original changed and defaults values, and its own kind. invoke then calls back
 * into that same function with the composer it receives.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.constructor;

import androidx.compose.ui.Modifier;

import kotlin.Unit;

/**
 * Restart lambda for ListItemComponents. Kind 0 reruns titleText, and any other kind reruns
 * secondaryText. `defaults` is passed back unchanged, and flags with bit 0 set.
 */
public final class ListItemLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final String text;
    public final Modifier modifier;
    public final ItemStyle emphasis;
    public final w1.s color;
    public final boolean enabled;
    public final int flags;
    /**
     * This is the bitmask of parameters left at their default. It is passed back so the callee
     * resolves those defaults again, whatever values the fields hold.
     */
    public final int defaults;

    public ListItemLambda(String text, Modifier modifier, ItemStyle emphasis, w1.s color, boolean enabled, int flags, int defaults, int kind) {
        this.kind = kind;
        this.text = text;
        this.modifier = modifier;
        this.emphasis = emphasis;
        this.color = color;
        this.enabled = enabled;
        this.flags = flags;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                // Kind 0 is the value titleText stores for itself, and secondaryText stores 1.
                ListItemComponents.titleText(this.text, this.modifier, this.emphasis, this.color, this.enabled, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.defaults);
                break;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composerObject;
                // Example: flags 0 from the first call become updateChangedFlags(1) here.
                ListItemComponents.secondaryText(this.text, this.modifier, this.emphasis, this.color, this.enabled, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.defaults);
                break;
        }
        return Unit.INSTANCE;
    }
}
