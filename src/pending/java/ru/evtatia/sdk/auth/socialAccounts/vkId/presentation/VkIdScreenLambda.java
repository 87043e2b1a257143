/*
 * Turns a variant number into one of many Compose render calls across the auth, payments and
 * two-factor packages, all behind one callback shape of a Composer and a flags Integer. The
 * constructor records the captured changed bits and the variant in final fields. invoke() switches
 * on the variant and hands changed, the composer and the flags to the chosen function, returning
 * its result unchanged. Because both fields are final, an instance renders the same target on
 * every call.
 */
package ru.evtatia.sdk.auth.socialAccounts.vkId.presentation;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import app.shared.t_2;

import ru.evtatia.sdk.auth.ui.compose.ItemImageRoundIconServicesViewKt;
import ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmationBottomSheetPreviewKt;
import ru.evtatia.sdk.kassa.payments.ui.compose.ErrorStateScreenKt;
import ru.evtatia.sdk.kassa.payments.ui.compose.LoadingStateScreenKt;
import ru.evtatia.sdk.two_fa.emailConfirm.presentation.ui.EmailConfirmScreenKt;
import ru.evtatia.sdk.two_fa.phoneCall.presentation.PhoneCallScreenKt;
import ru.evtatia.sdk.two_fa.utils.DefaultStateKt;

import kotlin.Unit;

/**
 * One class serves sixteen composable callbacks that capture only the changed flags. Variant picks
 * the target, and every value above 14 falls through to renderDefaultState.
 */
public final class VkIdScreenLambda implements Function2 {
    // selects the composable that invoke() renders
    public final int variant;
    /**
     * Captured changed bits, passed first to every target except cases 4–7, which set bit 0 and
     * run it through updateChangedFlags.
     */
    public final int changed;

    public VkIdScreenLambda(int changed, int variant) {
        this.variant = variant;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int variant = this.variant;
        // A p1 that is not a Composer throws ClassCastException here, before any target runs.
        Composer composable = (Composer) p1;
        // p2 is cast rather than unboxed, so a null value reaches the targets as null. Cases 4–7
        // never read it.
        Integer flags = (Integer) p2;
        switch (variant) {
            case 0:
                // These targets take changed, the composer and the raw flags in that order, and
                // their return value goes straight back to the caller.
                return VkIdScreenKt.renderProgressState(this.changed, composable, flags);
            case 1:
                return VkIdScreenPreviewKt.renderVkIdScreenPreview(this.changed, composable, flags);
            case 2:
                return ItemImageRoundIconServicesViewKt.previewLambda(this.changed, composable, flags);
            case 3:
                return WaitConfirmationBottomSheetPreviewKt.invokePreview(this.changed, composable, flags);
            case 4:
                // Cases 4–7 ignore p2 and pass changed with its lowest bit set, e.g. 6 becomes 7.
                // They always return Unit.INSTANCE.
                jg.a_2.e(composable, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 5:
                og.b0_2.x(composable, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 6:
                og.b0_2.g(composable, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 7:
                t_2.L(composable, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 8:
                // Cases 8 and 9 both go to ErrorStateScreenKt, and 10 and 11 to
                // LoadingStateScreenKt, so swapping variants within a pair renders the sibling
                // function of the same screen.
                return ErrorStateScreenKt.renderErrorState(this.changed, composable, flags);
            case 9:
                return ErrorStateScreenKt.renderErrorStateContent(this.changed, composable, flags);
            case 10:
                return LoadingStateScreenKt.renderLoadingState(this.changed, composable, flags);
            case 11:
                return LoadingStateScreenKt.renderLoadingStateContent(this.changed, composable, flags);
            case 12:
                return EmailConfirmScreenKt.renderEmailConfirmContent(this.changed, composable, flags);
            case 13:
                return PhoneCallScreenKt.renderPhoneCallContent(this.changed, composable, flags);
            case 14:
                return PhoneCallScreenKt.renderPhoneCallState(this.changed, composable, flags);
            // Negative variants land here as well, since only 0 through 14 have their own case.
            default:
                return DefaultStateKt.renderDefaultState(this.changed, composable, flags);
        }
    }
}
