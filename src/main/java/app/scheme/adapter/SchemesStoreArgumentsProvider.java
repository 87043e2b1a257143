/*
 * Zero-argument provider for the store fragment: kind 0 returns its arguments bundle, and any
 * other kind returns the fragment itself. Nothing is cached, so each call reads the arguments
 * again.
 */
package app.scheme.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;


import ru.obtavia.app.ui.fragments.storeschemes.SchemesStoreFragment;

public final class SchemesStoreArgumentsProvider implements Function0 {

    public final int kind;

    public final SchemesStoreFragment fragment;

    public SchemesStoreArgumentsProvider(SchemesStoreFragment schemesStoreFragment, int kind) {
        this.kind = kind;
        this.fragment = schemesStoreFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Fragment hostFragment = this.fragment;
                Bundle arguments = hostFragment.getArguments();
                // Missing arguments throw IllegalStateException.
                if (arguments == null) {
                    throw new IllegalStateException("Fragment " + hostFragment + " has null arguments");
                }
                return arguments;
            default:
                return this.fragment;
        }
    }
}
