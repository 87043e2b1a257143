package ru.evtatia.sdk.guiCompose.views.form;

import app.callbacks2.l2_2;

// Shared instance provided to the digits input through a composition local.
public final class NoLocalProvider implements l2_2 {
    /**
     * Holds no state, so this one instance is what DigitsInput hands to l1.q.a.
     */
    public static final NoLocalProvider INSTANCE = new NoLocalProvider();
}
