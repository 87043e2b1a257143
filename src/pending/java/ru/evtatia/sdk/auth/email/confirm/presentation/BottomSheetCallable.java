/*
 * Keeps a SheetState, a CoroutineScope and a MutableState taken at construction and, when invoked
 * as a no-argument Kotlin function, hands them to one bottom sheet helper from the auth screens,
 * picked by an int. The four fields are final, so an instance always makes the same call with the
 * same three objects. invoke() holds no state between runs, and whatever the chosen helper returns
 * is passed back unchanged as its result.
 */
package ru.evtatia.sdk.auth.email.confirm.presentation;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import androidx.compose.material3.SheetState;

import ru.evtatia.sdk.auth.email.enter.presentation.EmailEnterControllerKt;
import ru.evtatia.sdk.auth.finishing.failure.presentation.AuthFinishingFailureControllerKt;
import ru.evtatia.sdk.auth.finishing.failure.presentation.bottomSheet.SupportBottomSheetKt$SheetContent;
import ru.evtatia.sdk.auth.login.presentation.LoginEnterControllerKt;
import ru.evtatia.sdk.auth.passport.presentation.PassportProfileControllerKt;
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.ChangeEmailSuccessBottomSheetKt$PreviewContent;
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.ChangePhoneSuccessBottomSheetKt$PreviewContent;
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.EmailTechnicalSupportBottomSheetKt$SheetContent;
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.SocialAccountBindingBottomSheetKt$PreviewContent;
import ru.evtatia.sdk.auth.phone.confirm.presentation.PhoneConfirmControllerKt;
import ru.evtatia.sdk.auth.phone.countries.presentation.PhoneCountriesBottomSheetPreviewKt$SheetContent;
import ru.evtatia.sdk.auth.phone.enter.presentation.PhoneEnterControllerKt;
import ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmationBottomSheetPreviewKt$PreviewBottomSheetContent;

/**
 * Routes invoke() to one of 18 calls. Every call receives the same three captured values in the
 * same order: storeHolder, coroutineScope, then resourceHolder.
 */
public final class BottomSheetCallable implements Function0 {

    // Selects which bottom sheet call invoke() makes.
    public final int index;

    /**
     * Despite its name this holds a SheetState, and every helper takes it as its first argument.
     */
    public final SheetState storeHolder;

    /**
     * Passed unchanged as the second argument of whichever helper runs.
     */
    public final CoroutineScope coroutineScope;

    /**
     * Passed as the third argument, after the scope, in every branch.
     */
    public final MutableState resourceHolder;

    /**
     * Index is the last parameter, as in the other index-driven classes here. Nothing checks that
     * it falls within the listed cases.
     */
    public BottomSheetCallable(SheetState storeHolder, CoroutineScope coroutineScope, MutableState resourceHolder, int index) {
        // Fields are copied straight from the parameters with no null checks, so a null reaches
        // the chosen helper only when invoke() runs.
        this.index = index;
        this.storeHolder = storeHolder;
        this.coroutineScope = coroutineScope;
        this.resourceHolder = resourceHolder;
    }

    /**
     * The interface is used raw, so the result is typed Object and callers must cast it to
     * whatever the selected helper actually returns.
     */
    @Override
    public final Object invoke() {
        // Indexes 0 to 16 are explicit, and every other value reaches setupDismiss. Reordering or
        // inserting cases changes which sheet an existing caller opens.
        switch (this.index) {
            // EmailConfirmControllerKt sits in this same package, which is why it needs no import.
            case 0:
                return EmailConfirmControllerKt.launchWaitConfirmation(this.storeHolder, this.coroutineScope, this.resourceHolder);
            case 1:
                return EmailEnterControllerKt.launchClearWaitConfirmation(this.storeHolder, this.coroutineScope, this.resourceHolder);
            case 2:
                return AuthFinishingFailureControllerKt.showSupportSheet(this.storeHolder, this.coroutineScope, this.resourceHolder);
            // Cases 2 and 3 call into the same finishing-failure feature through two classes, so a
            // support sheet change may need both indexes updated.
            case 3:
                return SupportBottomSheetKt$SheetContent.showBottomSheet(this.storeHolder, this.coroutineScope, this.resourceHolder);
            case 4:
                return LoginEnterControllerKt.handleSuccessAction(this.storeHolder, this.coroutineScope, this.resourceHolder);
            // Cases 5 to 8 all go to PassportProfileControllerKt with identical arguments; only
            // the index tells them apart, so an index of 7 gives bindChangePhoneSuccess rather
            // than bindChangeEmailSuccess.
            case 5:
                return PassportProfileControllerKt.bindSocialAccountBindingSheet(this.storeHolder, this.coroutineScope, this.resourceHolder);
            case 6:
                return PassportProfileControllerKt.bindChangeEmailSuccess(this.storeHolder, this.coroutineScope, this.resourceHolder);
            case 7:
                return PassportProfileControllerKt.bindChangePhoneSuccess(this.storeHolder, this.coroutineScope, this.resourceHolder);
            case 8:
                return PassportProfileControllerKt.bindTechnicalSupportSheet(this.storeHolder, this.coroutineScope, this.resourceHolder);
            // Cases 9 to 12 call the sheet classes whose bindings in cases 5 to 8 share their
            // names, each with a differently named method.
            case 9:
                return ChangeEmailSuccessBottomSheetKt$PreviewContent.showSheetDialog(this.storeHolder, this.coroutineScope, this.resourceHolder);
            case 10:
                return ChangePhoneSuccessBottomSheetKt$PreviewContent.hostSheet(this.storeHolder, this.coroutineScope, this.resourceHolder);
            case 11:
                return EmailTechnicalSupportBottomSheetKt$SheetContent.showModalSheet(this.storeHolder, this.coroutineScope, this.resourceHolder);
            case 12:
                return SocialAccountBindingBottomSheetKt$PreviewContent.show(this.storeHolder, this.coroutineScope, this.resourceHolder);
            case 13:
                return PhoneConfirmControllerKt.showAlertDialog(this.storeHolder, this.coroutineScope, this.resourceHolder);
            case 14:
                return PhoneCountriesBottomSheetPreviewKt$SheetContent.hideSheet(this.storeHolder, this.coroutineScope, this.resourceHolder);
            // Cases 15 and 16 share a class and arguments, so swapping their indexes would
            // silently swap which dialog a caller gets.
            case 15:
                return PhoneEnterControllerKt.showTechnicalSupportDialog(this.storeHolder, this.coroutineScope, this.resourceHolder);
            case 16:
                return PhoneEnterControllerKt.showWaitConfirmationDialog(this.storeHolder, this.coroutineScope, this.resourceHolder);
            // Index 17 and any unlisted or negative index end up here.
            default:
                return WaitConfirmationBottomSheetPreviewKt$PreviewBottomSheetContent.setupDismiss(this.storeHolder, this.coroutineScope, this.resourceHolder);
        }
    }
}
