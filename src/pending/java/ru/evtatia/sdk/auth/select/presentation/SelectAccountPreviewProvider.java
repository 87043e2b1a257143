/*
 * Bundles many no-argument callbacks into one Function0, selected by an index stored when the
 * object is built. Most indexes forward to a preview or controller helper, an activity's lazy
 * view-model factory, a theme constant or a route serializer factory, and return that result.
 * Index 22 builds a card-brand list, indexes 21 and 28 return Unit, index 27 returns null, and
 * every index outside 0 to 28 returns Boolean.TRUE. The constructor taking an m_2 fixes the index
 * at 28; the int constructor accepts any value.
 */
package ru.evtatia.sdk.auth.select.presentation;

import app.ui2.f0_2;

import kotlin.jvm.functions.Function0;

import ru.obtavia.R;
import ru.evtatia.sdk.auth.socialAccounts.esia.EsiaActivity;
import ru.evtatia.sdk.auth.socialAccounts.esia.presentation.EsiaScreenPreviewKt;
import ru.evtatia.sdk.auth.socialAccounts.sberId.SberIdActivity;
import ru.evtatia.sdk.auth.socialAccounts.sberId.presentation.SberIdControllerKt;
import ru.evtatia.sdk.auth.socialAccounts.sberId.presentation.SberIdScreenPreviewKt;
import ru.evtatia.sdk.auth.socialAccounts.vkId.presentation.VkIdScreenPreviewKt;
import ru.evtatia.sdk.auth.ui.compose.ItemImageRoundIconServicesViewKt;
import ru.evtatia.sdk.auth.ui.compose.PasswordInputViewKt;
import ru.evtatia.sdk.guiCompose.theme.AppFonts;
import ru.evtatia.sdk.guiCompose.theme.BorderDefaults;
import ru.evtatia.sdk.guiCompose.theme.YooColors;
import ru.evtatia.sdk.kassa.payments.utils.CardBrand;
import ru.evtatia.sdk.two_fa.Route;
import ru.evtatia.sdk.two_fa.confirmationHelp.presentation.ui.ConfirmationHelpControllerKt;

import app.session.host.g_2;

import kotlin.Unit;

import app.tasks2.m_2;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public final class SelectAccountPreviewProvider implements Function0 {
    /**
     * Set once by a constructor and never changed, so a given instance always takes the same
     * branch.
     */
    public final int caseIndex;

    // Always dispatches to the case that returns Unit.
    public SelectAccountPreviewProvider(m_2 source) {
        this.caseIndex = 28;
    }

    @Override
    public final Object invoke() {
        // Held in a local so cases 21 and 28 can return the same value.
        Unit unit = Unit.INSTANCE;
        // Return types differ across cases, so callers must know which index they created and cast
        // the result themselves.
        switch (this.caseIndex) {
            case 0:
                return SelectAccountControllerKt.onCloseClick();
            case 1:
                return SelectAccountScreenPreviewKt.previewOnAccountClick();
            case 2:
                return SelectAccountScreenPreviewKt.previewOnAddAccountClick();
            case 3:
                return SelectAccountScreenPreviewKt.previewOnBackClick();
            case 4:
                return SelectAccountScreenPreviewKt.previewOnRetryClick();
            case 5:
                return SelectAccountScreenPreviewKt$Callbacks.onConfirm();
            case 6:
                return SelectAccountScreenPreviewKt$Callbacks.onDismiss();
            case 7:
                return EsiaActivity.lazyViewModelFactory();
            case 8:
                return EsiaScreenPreviewKt.previewOnBackClick();
            case 9:
                return EsiaScreenPreviewKt.previewOnRetryClick();
            case 10:
                return SberIdActivity.lazyViewModelFactory();
            case 11:
                return SberIdControllerKt.onCloseClick();
            case 12:
                return SberIdScreenPreviewKt.previewOnBackClick();
            case 13:
                return SberIdScreenPreviewKt.previewOnRetryClick();
            case 14:
                return VkIdScreenPreviewKt.previewOnBackClick();
            case 15:
                return ItemImageRoundIconServicesViewKt.onItemClick();
            case 16:
                return ItemImageRoundIconServicesViewKt.onIconClick();
            case 17:
                return PasswordInputViewKt.onVisibilityToggle();
            case 18:
                // Cases 18 to 20 return shared static values rather than building new ones.
                return YooColors.LIGHT;
            case 19:
                return BorderDefaults.fullMask;
            case 20:
                return AppFonts.DefaultTextStyle;
            case 21:
                return unit;
            case 22:
                // A new list of brands is built on every call. Each entry pairs a name and
                // drawable with two-digit prefixes; for example, "41" is listed under visa and
                // "22" under mir. The unknown entry takes EmptyList.INSTANCE instead of a prefix array.
                return CollectionsKt.listOf(new CardBrand[]{new CardBrand("visa", R.drawable.ym_ic_card_type_visa_l, CollectionsKt.listOf(new String[]{"40", "41", "42", "43", "44", "45", "46", "47", "48", "49"})), new CardBrand("union_pay", R.drawable.ym_ic_cardbrand_cup, CollectionsKt.listOf(new String[]{"62", "81"})), new CardBrand("mir", R.drawable.ym_ic_cardbrand_mir, CollectionsKt.listOf(new String[]{"22", "35", "94", "90", "91", "99"})), new CardBrand("mastercard", R.drawable.ym_ic_card_type_mc_l, CollectionsKt.listOf(new String[]{"67", "50", "51", "52", "53", "54", "55", "56", "58", "63"})), new CardBrand("unknown", R.drawable.ym_ic_unknown_list, EmptyList.INSTANCE)});
            case 23:
                // Cases 23 to 25 each return a fresh serializer from the matching Route type's
                // createSerializer.
                return Route.EmailConfirm.createSerializer();
            case 24:
                return Route.EntryPoint.createSerializer();
            case 25:
                return Route.SmsConfirm.createSerializer();
            case 26:
                return ConfirmationHelpControllerKt.onCloseClick();
            case 27:
                // The value is read but not used.
                f0_2 value = g_2.a;
                // Callers of index 27 receive null, unlike the other cases that return a value or
                // Unit.
                return null;
            case 28:
                return unit;
            default:
                // Reached for negative indexes and for any index above 28, for example 29 or 100.
                return Boolean.TRUE;
        }
    }

    /**
     * Any int is accepted; an out-of-range value is not rejected but leads to the default branch
     * in invoke.
     */
    public SelectAccountPreviewProvider(int i) {
        this.caseIndex = i;
    }
}
