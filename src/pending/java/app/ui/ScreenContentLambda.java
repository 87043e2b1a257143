/*
 * Stores up to three objects and an int, then on each two-argument invoke casts them to the types
 * one chosen function expects and calls it. The selector, fixed by the constructor, picks the
 * case. The invoke arguments are read as a Composable composer and an Integer. Cases 0 to 7, 23 to
 * 28 and the default only check that Integer, derive a flags value from the stored int through
 * ComposeRuntime.updateChangedFlags, and return Unit.INSTANCE. Cases 8 to 22 pass the stored int
 * and the unboxed Integer straight on and return whatever the called function returns.
 */
package app.ui;

import app.builders.BuilderExtensions;
import app.common.ErrorHolder;
import app.constructor.ConstructorContentKt;
import app.core2.VarargsHolder;
import app.shared.PrimitiveDecoder;
import app.dispatch2.LazyItemProvider;
import app.factory.InstanceFactory;
import app.functions.Function0;
import app.functions.Function1;
import app.functions.Function2;
import app.graphics.IconImage;
import app.lazylayout.ItemContentProvider;
import app.lazylayout.LazyPagingFooter;
import app.material.BottomSheetState;
import app.modifier.UiModifier;
import app.resolve.ColorResolver;
import app.shared.Unit;
import app.slot.ComposableSlot;
import app.state.StateHolder;
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.ItemStyle;
import app.ui2.ComposeRuntime;
import app.ui2.Composable;
import app.ui2.ResourceHolder;
import app.ui4.ConfigHolder;
import app.ui5.RenderParams;
import app.units.SizeHolder;
import app.logging.AppUtils;

import ru.evtatia.sdk.auth.QrAuthConfig;
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider;
import ru.evtatia.sdk.auth.auxToken.presentation.AuxTokenIssueControllerKt;
import ru.evtatia.sdk.auth.finishing.failure.presentation.AuthFinishingFailureScreenKt;
import ru.evtatia.sdk.auth.finishing.failure.presentation.AuthFinishingFailureUiState;
import ru.evtatia.sdk.auth.finishing.success.presentation.AuthFinishingSuccessScreenKt;
import ru.evtatia.sdk.auth.finishing.success.presentation.AuthFinishingSuccessUiState;
import ru.evtatia.sdk.auth.loading.presentation.AuthLoadingScreenKt;
import ru.evtatia.sdk.auth.loading.presentation.AuthLoadingUiState;
import ru.evtatia.sdk.auth.passport.presentation.alertDialogs.OpenSocialAccountDialogKt;
import ru.evtatia.sdk.auth.passport.presentation.alertDialogs.UnbindSocialAccountDialogKt;
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.ChangeEmailSuccessBottomSheetData;
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.ChangeEmailSuccessBottomSheetKt;
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.ChangePhoneSuccessBottomSheetData;
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.ChangePhoneSuccessBottomSheetKt;
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.SocialAccountBindingBottomSheetData;
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.SocialAccountBindingBottomSheetKt;
import ru.evtatia.sdk.auth.password.create.presentation.PasswordCreateScreenKt;
import ru.evtatia.sdk.auth.password.create.presentation.PasswordCreateUiState;
import ru.evtatia.sdk.auth.qrAuth.success.presentation.QrAuthSuccessScreenKt;
import ru.evtatia.sdk.auth.socialAccounts.vkId.presentation.VkIdScreenKt;
import ru.evtatia.sdk.auth.socialAccounts.vkId.presentation.VkIdUiState;
import ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmationBottomSheetData;
import ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmationBottomSheetKt;
import ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmationScreenKt;
import ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmationUiState;
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.ui.l_2;
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.ui.q_2;

/**
 * Composable content callback: the selector picks which screen or item
 * function is called with the captured arguments.
 */
public final class ScreenContentLambda implements Function2 {
    /**
     * Read only by invoke, which casts the three object fields to the types its case expects; a
     * mismatch throws ClassCastException there. The value 29, set by the first constructor, has no
     * case and reaches the default branch.
     */
    public final int selector;
    /**
     * Its type depends on the selector. It is a UiModifier in cases 0, 1 and 23 to 27, a UI state
     * object in cases 9 to 12, and the receiver of the call in cases 3 to 6.
     */
    public final Object target;
    /**
     * Its argument position varies by case. It comes first in cases 1 and 23 to 26, second in most
     * others, and is passed uncast as a plain Object in cases 2, 3, 4 and 6.
     */
    public final Object payload;
    /**
     * Depending on the case, this is a Function0 or Function1 callback, a ComposableSlot, a
     * SizeHolder or a style object. Cases 2 and 4 pass it on without a cast.
     */
    public final Object extra;
    /**
     * Most Unit-returning cases turn this into flags with bit 0 forced on. Cases 0 and 2 instead
     * pass it as its own argument, and cases 8 to 22 pass it unchanged next to the caller's
     * Integer.
     */
    public final int changed;

    /**
     * This is the only constructor that fixes selector 29. Since no case lists 29, invoke takes
     * the default branch and calls ColorResolver.bankListItems with target, extra and payload in
     * that order.
     */
    public ScreenContentLambda(l_2 target, Function1 extra, Function1 payload, int changed) {
        this.selector = 29;
        this.target = target;
        this.extra = extra;
        this.payload = payload;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Each case builds its own typed locals from the shared fields and returns at once, so no
        // state carries between cases.
        switch (selector) {
            case 0:
                {
                    UiModifier target = (UiModifier) this.target;
                    ContentSpec payload = (ContentSpec) this.payload;
                    Function1 extra = (Function1) this.extra;
                    // The first invoke argument is always read as the composer. A non-Composable
                    // argument fails here with ClassCastException.
                    Composable composer = (Composable) o;
                    ((Integer) o1).getClass();
                    // The Integer is only cast and null-checked; its value is unused. Flags come
                    // from 1 alone while changed travels as the last argument. For example,
                    // changed = 6 reaches callbackContent as 6 next to updateChangedFlags(1).
                    ContentComposables.callbackContent(target, payload, extra, composer, ComposeRuntime.updateChangedFlags(1), changed);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ContentSpec payload = (ContentSpec) this.payload;
                    UiModifier target = (UiModifier) this.target;
                    ComposableSlot extra = (ComposableSlot) this.extra;
                    Composable composer = (Composable) o;
                    ((Integer) o1).getClass();
                    // Flags come from changed with bit 0 forced on. For example, changed = 6 and
                    // changed = 7 both give updateChangedFlags(7).
                    ContentComposables.slotContent(payload, target, extra, composer, ComposeRuntime.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    LazyItemProvider target = (LazyItemProvider) this.target;
                    Composable composer = (Composable) o;
                    ((Integer) o1).getClass();
                    int flags = ComposeRuntime.updateChangedFlags(1);
                    // As in case 0, the flags ignore changed. changed goes in as the third
                    // argument, between payload and extra, which both stay uncast Objects.
                    LazyPagingFooter.content(target, this.payload, changed, this.extra, composer, flags);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    ItemContentProvider target = (ItemContentProvider) this.target;
                    ComposableSlot extra = (ComposableSlot) this.extra;
                    Composable composer = (Composable) o;
                    ((Integer) o1).getClass();
                    int flags = ComposeRuntime.updateChangedFlags(changed | 1);
                    // Here target is the receiver, so only payload, extra and the flags are
                    // passed.
                    target.content(this.payload, extra, composer, flags);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    ComposableSlot target = (ComposableSlot) this.target;
                    Composable composer = (Composable) o;
                    ((Integer) o1).getClass();
                    // Unlike the other cases, bit 0 is set after updateChangedFlags rather than
                    // before. For changed = 6 this gives updateChangedFlags(6) | 1, so the flags
                    // always have bit 0 set whatever that call returns.
                    int flags = ComposeRuntime.updateChangedFlags(changed) | 1;
                    target.render(this.payload, this.extra, composer, flags);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    VarargsHolder target = (VarargsHolder) this.target;
                    Object[] payload = (Object[]) this.payload;
                    Function1 extra = (Function1) this.extra;
                    Composable composer = (Composable) o;
                    ((Integer) o1).getClass();
                    // The payload must be an Object[] and is handed over as one array, not spread
                    // into separate arguments.
                    target.content(payload, extra, composer, ComposeRuntime.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    StateHolder target = (StateHolder) this.target;
                    ComposableSlot extra = (ComposableSlot) this.extra;
                    Composable composer = (Composable) o;
                    ((Integer) o1).getClass();
                    int flags = ComposeRuntime.updateChangedFlags(changed | 1);
                    target.content(this.payload, extra, composer, flags);
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    ConfigHolder target = (ConfigHolder) this.target;
                    RenderParams payload = (RenderParams) this.payload;
                    Function0 extra = (Function0) this.extra;
                    Composable composer = (Composable) o;
                    ((Integer) o1).intValue();
                    // Here intValue() does the job getClass() does in nearby cases: it fails only
                    // on a null or non-Integer argument, and its result is discarded.
                    ConstructorContentKt.content(target, payload, extra, composer, ComposeRuntime.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    Function0 target = (Function0) this.target;
                    Function0 payload = (Function0) this.payload;
                    Function0 extra = (Function0) this.extra;
                    Composable composer = (Composable) o;
                    int intValue = (Integer) o1;
                    // From here through case 22, the Integer is unboxed, so a null argument throws
                    // NullPointerException. The callee's return value becomes the result of invoke
                    // instead of Unit.INSTANCE.
                    return AuxTokenIssueControllerKt.f(target, payload, extra, changed, composer, intValue);
                }
            case 9:
                {
                    AuthFinishingFailureUiState.Content target = (AuthFinishingFailureUiState.Content) this.target;
                    Function0 payload = (Function0) this.payload;
                    Function0 extra = (Function0) this.extra;
                    Composable composer = (Composable) o;
                    int intValue = (Integer) o1;
                    // In this group, changed is passed as given, before the composer. No
                    // updateChangedFlags adjustment is made by this class.
                    return AuthFinishingFailureScreenKt.a(target, payload, extra, changed, composer, intValue);
                }
            case 10:
                {
                    AuthFinishingSuccessUiState.Error target = (AuthFinishingSuccessUiState.Error) this.target;
                    Function0 payload = (Function0) this.payload;
                    Function0 extra = (Function0) this.extra;
                    Composable composer = (Composable) o;
                    int intValue = (Integer) o1;
                    return AuthFinishingSuccessScreenKt.b(target, payload, extra, changed, composer, intValue);
                }
            case 11:
                {
                    AuthFinishingSuccessUiState.Content target = (AuthFinishingSuccessUiState.Content) this.target;
                    Function0 payload = (Function0) this.payload;
                    Function0 extra = (Function0) this.extra;
                    Composable composer = (Composable) o;
                    int intValue = (Integer) o1;
                    return AuthFinishingSuccessScreenKt.e(target, payload, extra, changed, composer, intValue);
                }
            case 12:
                {
                    AuthLoadingUiState.Error target = (AuthLoadingUiState.Error) this.target;
                    Function0 payload = (Function0) this.payload;
                    Function0 extra = (Function0) this.extra;
                    Composable composer = (Composable) o;
                    int intValue = (Integer) o1;
                    return AuthLoadingScreenKt.b(target, payload, extra, changed, composer, intValue);
                }
            case 13:
                {
                    OauthServiceProvider target = (OauthServiceProvider) this.target;
                    Function0 payload = (Function0) this.payload;
                    Function0 extra = (Function0) this.extra;
                    Composable composer = (Composable) o;
                    int intValue = (Integer) o1;
                    return OpenSocialAccountDialogKt.a(target, payload, extra, changed, composer, intValue);
                }
            case 14:
                {
                    String target = (String) this.target;
                    Function0 payload = (Function0) this.payload;
                    Function0 extra = (Function0) this.extra;
                    Composable composer = (Composable) o;
                    int intValue = (Integer) o1;
                    // This is the only case in the group whose target is a plain String.
                    return UnbindSocialAccountDialogKt.a(target, payload, extra, changed, composer, intValue);
                }
            case 15:
                {
                    ChangeEmailSuccessBottomSheetData target = (ChangeEmailSuccessBottomSheetData) this.target;
                    BottomSheetState payload = (BottomSheetState) this.payload;
                    Function0 extra = (Function0) this.extra;
                    Composable composer = (Composable) o;
                    int intValue = (Integer) o1;
                    // Cases 15 to 17, 21 and 22 share one shape: data or state as target, a
                    // BottomSheetState as payload, and a Function0 as extra.
                    return ChangeEmailSuccessBottomSheetKt.b(target, payload, extra, changed, composer, intValue);
                }
            case 16:
                {
                    ChangePhoneSuccessBottomSheetData target = (ChangePhoneSuccessBottomSheetData) this.target;
                    BottomSheetState payload = (BottomSheetState) this.payload;
                    Function0 extra = (Function0) this.extra;
                    Composable composer = (Composable) o;
                    int intValue = (Integer) o1;
                    return ChangePhoneSuccessBottomSheetKt.b(target, payload, extra, changed, composer, intValue);
                }
            case 17:
                {
                    SocialAccountBindingBottomSheetData target = (SocialAccountBindingBottomSheetData) this.target;
                    BottomSheetState payload = (BottomSheetState) this.payload;
                    Function0 extra = (Function0) this.extra;
                    Composable composer = (Composable) o;
                    int intValue = (Integer) o1;
                    return SocialAccountBindingBottomSheetKt.b(target, payload, extra, changed, composer, intValue);
                }
            case 18:
                {
                    PasswordCreateUiState.Content target = (PasswordCreateUiState.Content) this.target;
                    ResourceHolder payload = (ResourceHolder) this.payload;
                    Function1 extra = (Function1) this.extra;
                    Composable composer = (Composable) o;
                    int intValue = (Integer) o1;
                    // Case 18 breaks the group's pattern: the payload is a ResourceHolder and the
                    // extra is a Function1 rather than a Function0.
                    return PasswordCreateScreenKt.c(target, payload, extra, changed, composer, intValue);
                }
            case 19:
                {
                    ErrorHolder target = (ErrorHolder) this.target;
                    QrAuthConfig payload = (QrAuthConfig) this.payload;
                    Function0 extra = (Function0) this.extra;
                    Composable composer = (Composable) o;
                    int intValue = (Integer) o1;
                    // An ErrorHolder is the target here but the payload in case 20, so the same
                    // type sits in different slots depending on the selector.
                    return QrAuthSuccessScreenKt.a(target, payload, extra, changed, composer, intValue);
                }
            case 20:
                {
                    VkIdUiState target = (VkIdUiState) this.target;
                    ErrorHolder payload = (ErrorHolder) this.payload;
                    Function0 extra = (Function0) this.extra;
                    Composable composer = (Composable) o;
                    int intValue = (Integer) o1;
                    return VkIdScreenKt.a(target, payload, extra, changed, composer, intValue);
                }
            case 21:
                {
                    WaitConfirmationBottomSheetData target = (WaitConfirmationBottomSheetData) this.target;
                    BottomSheetState payload = (BottomSheetState) this.payload;
                    Function0 extra = (Function0) this.extra;
                    Composable composer = (Composable) o;
                    int intValue = (Integer) o1;
                    return WaitConfirmationBottomSheetKt.b(target, payload, extra, changed, composer, intValue);
                }
            case 22:
                {
                    WaitConfirmationUiState.Content target = (WaitConfirmationUiState.Content) this.target;
                    BottomSheetState payload = (BottomSheetState) this.payload;
                    Function0 extra = (Function0) this.extra;
                    Composable composer = (Composable) o;
                    int intValue = (Integer) o1;
                    return WaitConfirmationScreenKt.a(target, payload, extra, changed, composer, intValue);
                }
            case 23:
                {
                    IconImage payload = (IconImage) this.payload;
                    UiModifier target = (UiModifier) this.target;
                    ru.evtatia.sdk.guiCompose.views.icons.b_2 extra = (ru.evtatia.sdk.guiCompose.views.icons.b_2) this.extra;
                    Composable composer = (Composable) o;
                    ((Integer) o1).getClass();
                    // This returns to the Unit-returning form. The payload leads the call and
                    // target comes second, the same order as the parameters of the constructor
                    // that takes payload, target, extra.
                    InstanceFactory.iconContent(payload, target, extra, composer, ComposeRuntime.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 24:
                {
                    ru.evtatia.sdk.guiCompose.views.listItems.constructor.b_2 payload = (ru.evtatia.sdk.guiCompose.views.listItems.constructor.b_2) this.payload;
                    ru.evtatia.sdk.kassa.payments.api.a_2 extra = (ru.evtatia.sdk.kassa.payments.api.a_2) this.extra;
                    UiModifier target = (UiModifier) this.target;
                    Composable composer = (Composable) o;
                    ((Integer) o1).getClass();
                    // The call order here is payload, extra, target, the same order as the
                    // constructor whose parameters run payload, extra, target, changed, selector.
                    PrimitiveDecoder.listItem(payload, extra, target, composer, ComposeRuntime.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 25:
                {
                    String payload = (String) this.payload;
                    UiModifier target = (UiModifier) this.target;
                    ru.evtatia.sdk.guiCompose.views.listItems.constructor.p_2 extra = (ru.evtatia.sdk.guiCompose.views.listItems.constructor.p_2) this.extra;
                    Composable composer = (Composable) o;
                    ((Integer) o1).getClass();
                    // A String payload is allowed here, unlike case 14, where the String sits in
                    // target.
                    BuilderExtensions.textItem(payload, target, extra, composer, ComposeRuntime.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 26:
                {
                    IconImage payload = (IconImage) this.payload;
                    ItemStyle extra = (ItemStyle) this.extra;
                    UiModifier target = (UiModifier) this.target;
                    Composable composer = (Composable) o;
                    ((Integer) o1).getClass();
                    // This uses the same payload, extra, target call order as case 24, with an
                    // ItemStyle in extra.
                    ru.evtatia.sdk.guiCompose.views.listItems.constructor.k_2.c(payload, extra, target, composer, ComposeRuntime.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 27:
                {
                    UiModifier target = (UiModifier) this.target;
                    SizeHolder payload = (SizeHolder) this.payload;
                    SizeHolder extra = (SizeHolder) this.extra;
                    Composable composer = (Composable) o;
                    ((Integer) o1).getClass();
                    // Both SizeHolder values follow the modifier in payload-then-extra order, so
                    // swapping the fields would swap the two sizes.
                    AppUtils.sizedContent(target, payload, extra, composer, ComposeRuntime.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 28:
                {
                    q_2 target = (q_2) this.target;
                    ru.evtatia.sdk.kassa.payments.errorFormatter.b_2 payload = (ru.evtatia.sdk.kassa.payments.errorFormatter.b_2) this.payload;
                    ru.evtatia.sdk.march.j extra = (ru.evtatia.sdk.march.j) this.extra;
                    Composable composer = (Composable) o;
                    ((Integer) o1).getClass();
                    // The three objects are passed in target, payload, extra order, each cast to a
                    // type specific to this case.
                    ColorResolver.bankListContent(target, payload, extra, composer, ComposeRuntime.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            default:
                {
                    l_2 target = (l_2) this.target;
                    Function1 extra = (Function1) this.extra;
                    Function1 payload = (Function1) this.payload;
                    Composable composer = (Composable) o;
                    ((Integer) o1).intValue();
                    // This is reached for selector 29 and for any other value without a case. The
                    // casts here fail with ClassCastException unless the fields hold what the
                    // first constructor stores.
                    ColorResolver.bankListItems(target, extra, payload, composer, ComposeRuntime.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * This fixes selector 2. The last int is not stored, and changed is the value later passed to
     * LazyPagingFooter.content as a separate argument.
     */
    public ScreenContentLambda(LazyItemProvider target, Object payload, int changed, Object extra, int ignored) {
        this.selector = 2;
        this.target = target;
        this.payload = payload;
        this.changed = changed;
        this.extra = extra;
    }

    /**
     * This takes the selector from the caller, so nothing here ties the stored objects to a case.
     * Only target is typed, as UiModifier.
     */
    public ScreenContentLambda(Object payload, Object extra, UiModifier target, int changed, int selector) {
        this.selector = selector;
        this.payload = payload;
        this.extra = extra;
        this.target = target;
        this.changed = changed;
    }

    /**
     * This has the same five slots as the constructor above but with target before extra in the
     * parameter list. Both store every value as given.
     */
    public ScreenContentLambda(Object payload, UiModifier target, Object extra, int changed, int selector) {
        this.selector = selector;
        this.payload = payload;
        this.target = target;
        this.extra = extra;
        this.changed = changed;
    }

    /**
     * This fixes selector 0. The fourth parameter is dropped and the fifth becomes changed, the
     * reverse of the parameter order of the general constructor below.
     */
    public ScreenContentLambda(UiModifier target, ContentSpec payload, Function1 extra, int ignored, int changed) {
        this.selector = 0;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
        this.changed = changed;
    }

    /**
     * This is the general form: every value is stored as given. The caller must pass a selector
     * whose casts in invoke match the objects supplied.
     */
    public ScreenContentLambda(int changed, int selector, Object target, Object payload, Object extra) {
        this.selector = selector;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
        this.changed = changed;
    }
}
