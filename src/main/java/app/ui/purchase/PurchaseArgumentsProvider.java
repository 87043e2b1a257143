/*
 * Supplies, by kind, either the purchase fragment's argument Bundle or the fragment itself. Kind 0
 * returns the Bundle, which is the source NavArgsLazy reads PurchaseFragmentArgs from in
 * PurchaseActions; any other kind returns the fragment.
 */
package app.ui.purchase;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;


import ru.obtavia.app.ui.fragments.purchase.PurchaseFragment;

public final class PurchaseArgumentsProvider implements Function0 {
    public final int kind;
    public final PurchaseFragment fragment;

    public PurchaseArgumentsProvider(PurchaseFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                Fragment host = fragment;
                Bundle arguments = host.getArguments();
                // Missing arguments throw IllegalStateException.
                if (arguments == null) {
                    throw new IllegalStateException("Fragment " + host + " has null arguments");
                }
                return arguments;
            }
            // Any kind other than 0 returns the stored fragment reference.
            default: {
                return fragment;
            }
        }
    }
}
