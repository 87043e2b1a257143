/*
 * Turns an EntryPointActivity into a no-argument Kotlin function whose action depends on kind:
 * kind 0 returns EntryPointActivity.resolveEntryResult for the activity, and any other kind sets
 * result -1 and finishes it.
 */
package ru.evtatia.sdk.two_fa;

import android.app.Activity;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class EntryPointCallback implements Function0 {

    // 0: resolves the entry result, otherwise finishes the activity with RESULT_OK
    public final int kind;
    public final EntryPointActivity activity;

    public EntryPointCallback(EntryPointActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default:
                // Any kind other than 0, negative values included, ends here; setResult runs
                // before finish so the result is in place when the activity closes.
                Activity thisActivity = this.activity;
                thisActivity.setResult(-1);
                thisActivity.finish();
                return Unit.INSTANCE;
            case 0:
                return EntryPointActivity.resolveEntryResult(this.activity);
        }
    }
}
