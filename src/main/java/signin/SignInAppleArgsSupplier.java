/*
 * Function0 that lazily supplies either a SignInAppleFragment's arguments or the fragment itself,
 * chosen by the index fixed at construction, so one class serves both callbacks.
 */
package signin;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.log.Logger;

import ru.obtavia.app.ui.fragments.signin.SignInAppleFragment;

/**
 * Index 0 returns the fragment's arguments bundle, and throws IllegalStateException when none
 * were set. Any other index returns the fragment itself.
 */
public final class SignInAppleArgsSupplier implements kotlin.jvm.functions.Function0 {
    public final int index;
    public final SignInAppleFragment fragment;

    public SignInAppleArgsSupplier(SignInAppleFragment signInAppleFragment, int i2) {
        this.index = i2;
        this.fragment = signInAppleFragment;
    }

    @Override // functions.Function0
    public final Object invoke() {
        // Arguments are read when invoke runs, not at construction, so the fragment's arguments
        // need only be set before the first call.
        switch (this.index) {
            case 0:
                Fragment argsOwner = fragment;
                Bundle bundle = argsOwner.getArguments();
                if (bundle != null) {
                    return bundle;
                }
                app.navigation.NavChecks.illegalState("Fragment ", argsOwner, " has null arguments");
                return null;
            default:
                return this.fragment;
        }
    }
}
