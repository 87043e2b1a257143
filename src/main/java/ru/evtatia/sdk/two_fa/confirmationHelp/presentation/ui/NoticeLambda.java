/*
 * Draws a notice host inside a composable slot that takes a receiver, a Composer and a change
 * mask, and returns Unit. The constructor stores the snackbar host state, the notice controller
 * and a variant number. invoke switches on that variant, but all five branches run the same body,
 * so any variant value gives the same output, including values outside 0 to 3. Each branch either
 * skips the group or passes the stored state and controller on to NoticeHost.
 */
package ru.evtatia.sdk.two_fa.confirmationHelp.presentation.ui;

import ru.evtatia.sdk.guiCompose.views.notice.NoticeHostKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.jvm.functions.Function3;

import ru.evtatia.sdk.guiCompose.views.notice.NoticeController;

import kotlin.Unit;

import androidx.compose.material.SnackbarHostState;

public final class NoticeLambda implements Function3 {
    /**
     * Selects the switch branch in invoke. Values other than 0 to 3 fall to the default branch.
     */
    public final int variant;

    /**
     * Passed to NoticeHost as its first argument on every call that is not skipped.
     */
    public final SnackbarHostState scope;

    public final NoticeController notice;

    public NoticeLambda(SnackbarHostState columnScope, NoticeController finalNotice, int variant) {
        this.variant = variant;
        this.scope = columnScope;
        this.notice = finalNotice;
    }

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    ComposerImpl composerImpl;
                    // skip drawing when the composer can reuse the previous result
                    if ((changed & 0x11) == 16 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                        // Reached only when bit 4 of the mask is set and bit 0 is clear. For
                        // example, changed 16 or 20 gives 16 and may skip, while 17 gives 17 and 0
                        // gives 0, and both of those redraw. The ComposerImpl cast runs only after
                        // that test passes, because && short-circuits.
                        composerImpl.skipToGroupEnd();
                    } else {
                        // Redraws the host from the stored fields. The trailing 70 and 4 are the
                        // same in every branch.
                        NoticeHostKt.NoticeHost(scope, notice, null, composer, 70, 4);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    ComposerImpl composerImpl;
                    // Same test as the first branch; only the branch label differs.
                    if ((changed & 0x11) == 16 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        NoticeHostKt.NoticeHost(scope, notice, null, composer, 70, 4);
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    ComposerImpl composerImpl;
                    if ((changed & 0x11) == 16 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        NoticeHostKt.NoticeHost(scope, notice, null, composer, 70, 4);
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    ComposerImpl composerImpl;
                    if ((changed & 0x11) == 16 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        NoticeHostKt.NoticeHost(scope, notice, null, composer, 70, 4);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    ComposerImpl composerImpl;
                    if ((changed & 0x11) == 16 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        NoticeHostKt.NoticeHost(scope, notice, null, composer, 70, 4);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
