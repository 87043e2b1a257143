/*
 * Wraps one Function0 in another Function0 whose invoke behaviour is fixed by an integer selector
 * chosen at construction. Most selectors run the wrapped action and return Unit.INSTANCE. Some
 * selectors pass the action, uninvoked, to a helper function and return that helper's result.
 * Selector 1 treats the action's result as a File and accepts it only when its extension is
 * preferences_pb.
 */
package app.ui;

import java.io.File;

import okhttp3.Handshake;

import ru.evtatia.sdk.auth.ui.compose.PasswordInputViewKt;
import ru.evtatia.sdk.two_fa.confirmationHelp.presentation.ui.ConfirmationHelpControllerKt;
import ru.evtatia.sdk.two_fa.emailConfirm.presentation.ui.EmailConfirmControllerKt;
import ru.evtatia.sdk.two_fa.emailConfirm.presentation.ui.EmailConfirmScreenKt;
import ru.evtatia.sdk.two_fa.entryPoint.presentation.ui.EntryPointControllerKt;
import ru.evtatia.sdk.two_fa.phoneCall.presentation.PhoneCallControllerKt;
import ru.evtatia.sdk.two_fa.smsConfirm.presentation.ui.SmsConfirmControllerKt;

import app.functions.Function0;
import app.shared.Unit;
import app.text.StringUtils;

public final class DispatchingAction implements Function0 {
    /**
     * Read on every invoke. Values 0 to 28 each have their own case, and any other value falls to
     * the default branch.
     */
    public final int selector;
    /**
     * Only selector 5 checks this for null. Selectors that call it directly (0, 1, 4, 6 to 17, 27,
     * 28 and the default) throw NullPointerException on a null action.
     */
    public final Function0 action;

    /**
     * Stores both values without checks, so a selector outside 0 to 28 is accepted here and later
     * handled by the default branch.
     */
    public DispatchingAction(int selector, Function0 action) {
        this.selector = selector;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Every case returns at once, so no case falls through into the next.
        switch (this.selector) {
            case 0:
                {
                    this.action.invoke();
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // Resolves the Preferences file, which must carry the preferences_pb extension
                    File file = (File) this.action.invoke();
                    // getClass() is called only for its side effect: a null File from the action
                    // throws NullPointerException here, before the name is read.
                    file.getClass();
                    String name = file.getName();
                    // Same null guard, applied to the name before it is compared.
                    name.getClass();
                    File absoluteFile;
                    // The test is case-sensitive because String.equals is used. It compares
                    // preferences_pb with the suffix that StringUtils.substringAfterLast derives
                    // from the name and '.'.
                    if (StringUtils.substringAfterLast(name, "", '.').equals("preferences_pb")) {
                        // Returning the absolute form means the path no longer depends on the
                        // working directory in force when it is later used.
                        absoluteFile = file.getAbsoluteFile();
                        absoluteFile.getClass();
                    } else {
                        // On a mismatch, the file and a message go to c_2.m. This case yields null
                        // only if that call returns normally.
                        com.google.gson.internal.c_2.m("File extension for file: ", file,
                                " does not match required extension for Preferences file: preferences_pb");
                        absoluteFile = null;
                    }
                    return absoluteFile;
                }
            case 2:
                // Selectors 2 and 3 hand over the action itself, not its result, and return
                // whatever the helper returns instead of Unit.INSTANCE.
                return Handshake.a(this.action);
            case 3:
                return PasswordInputViewKt.c(this.action);
            case 4:
                {
                    this.action.invoke();
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    // A null action is tolerated only under this selector. In that case nothing
                    // runs and Unit.INSTANCE is still returned.
                    Function0 action = this.action;
                    if (action != null) {
                        action.invoke();
                    }
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    this.action.invoke();
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    this.action.invoke();
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    this.action.invoke();
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    this.action.invoke();
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    this.action.invoke();
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    this.action.invoke();
                    return Unit.INSTANCE;
                }
            case 12:
                {
                    this.action.invoke();
                    return Unit.INSTANCE;
                }
            case 13:
                {
                    this.action.invoke();
                    return Unit.INSTANCE;
                }
            case 14:
                {
                    this.action.invoke();
                    return Unit.INSTANCE;
                }
            case 15:
                {
                    this.action.invoke();
                    return Unit.INSTANCE;
                }
            case 16:
                {
                    this.action.invoke();
                    return Unit.INSTANCE;
                }
            case 17:
                {
                    this.action.invoke();
                    return Unit.INSTANCE;
                }
            case 18:
                // Selectors 18 to 26 likewise pass the uninvoked action to a static function of
                // the imported classes and return its result unchanged.
                return ConfirmationHelpControllerKt.a(this.action);
            case 19:
                return EmailConfirmControllerKt.a(this.action);
            case 20:
                return EmailConfirmControllerKt.c(this.action);
            case 21:
                return EmailConfirmScreenKt.c(this.action);
            case 22:
                return EntryPointControllerKt.d(this.action);
            case 23:
                return PhoneCallControllerKt.g(this.action);
            case 24:
                return PhoneCallControllerKt.b(this.action);
            case 25:
                return SmsConfirmControllerKt.c(this.action);
            case 26:
                return SmsConfirmControllerKt.h(this.action);
            case 27:
                {
                    this.action.invoke();
                    return Unit.INSTANCE;
                }
            case 28:
                {
                    this.action.invoke();
                    return Unit.INSTANCE;
                }
            default:
                {
                    this.action.invoke();
                    return Unit.INSTANCE;
                }
        }
    }
}
