/*
 * One-argument callback whose behavior is chosen by caseIndex and acts on a single captured state
 * holder. Most cases write the argument, or a value taken from it, into the holder. Some call a
 * function stored in the holder, and several pass the holder and argument to screen-controller
 * helpers and return their result.
 */
package app.actions;

import java.util.List;

import org.threeten.bp.OffsetDateTime;

import app.core.Unit;
import app.functions.Function1;
import app.geometry.PackedVelocity;
import app.screen.ScreenState;
import app.selection.Selectable;
import app.text.InputState;
import app.ui2.EffectScope;
import app.ui2.ResourceHolder;
import app.ui4.StateAdapter;
import ru.evtatia.sdk.auth.api.model.CountryCallingCode;
import ru.evtatia.sdk.auth.email.confirm.presentation.EmailConfirmControllerKt$a;
import ru.evtatia.sdk.auth.email.enter.presentation.EmailEnterControllerKt$a;
import ru.evtatia.sdk.auth.login.presentation.LoginEnterControllerKt;
import ru.evtatia.sdk.auth.phone.confirm.presentation.PhoneConfirmControllerKt$a;
import ru.evtatia.sdk.auth.phone.countries.presentation.PhoneCountriesBottomSheetPreviewKt$a;
import ru.evtatia.sdk.auth.phone.enter.presentation.PhoneEnterControllerKt$a;
import ru.evtatia.sdk.two_fa.utils.ResendTimerButtonKt;

public final class StateUpdater implements Function1 {
    /**
     * Any value outside 0 to 15 runs the default branch, which stores a ScreenState just as cases
     * 5 and 6 do.
     */
    public final int caseIndex;
    public final ResourceHolder stateHolder;

    public StateUpdater(ResourceHolder stateHolder, int caseIndex) {
        this.caseIndex = caseIndex;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (caseIndex) {
            case 0: {
                Float f = (Float) p1;
                f.getClass();
                // Treats the holder's value as a float transform, applies it to the argument and
                // boxes the result back to Float.
                return Float.valueOf(((Number) ((Function1) stateHolder.getValue()).invoke(f)).floatValue());
            }
            case 1: {
                Selectable selectable = (Selectable) p1;
                stateHolder.setValue(selectable.useSecond ? selectable.second : selectable.first);
                return Unit.INSTANCE;
            }
            case 2: {
                List expanded = (List) p1;
                ResourceHolder resources = stateHolder;
                // Case 2 alone checks the holder for null, so with no holder it does nothing.
                if (resources != null) {
                    resources.setValue(expanded);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                EffectScope effectScope = (EffectScope) p1;
                // Returns a new StateAdapter over the holder with code 7; the effect scope is not
                // passed on.
                return new StateAdapter(stateHolder, 7);
            }
            case 4:
                PackedVelocity packedVelocity = (PackedVelocity) p1;
                ((Function1) stateHolder.getValue()).invoke(packedVelocity);
                return Unit.INSTANCE;
            case 5:
                stateHolder.setValue((ScreenState) p1);
                return Unit.INSTANCE;
            case 6:
                stateHolder.setValue((ScreenState) p1);
                return Unit.INSTANCE;
            case 7:
                OffsetDateTime offsetDateTime = (OffsetDateTime) p1;
                // Cases 7 to 12 and 15 delegate to helpers with the holder and argument, and
                // return whatever those helpers return.
                return EmailConfirmControllerKt$a.a(stateHolder, offsetDateTime);
            case 8:
                OffsetDateTime offsetDateTime2 = (OffsetDateTime) p1;
                return EmailEnterControllerKt$a.a(stateHolder, offsetDateTime2);
            case 9:
                OffsetDateTime offsetDateTime3 = (OffsetDateTime) p1;
                return LoginEnterControllerKt.g(stateHolder, offsetDateTime3);
            case 10:
                OffsetDateTime offsetDateTime4 = (OffsetDateTime) p1;
                return PhoneConfirmControllerKt$a.a(stateHolder, offsetDateTime4);
            case 11:
                CountryCallingCode countryCallingCode = (CountryCallingCode) p1;
                return PhoneCountriesBottomSheetPreviewKt$a.a(stateHolder, countryCallingCode);
            case 12:
                OffsetDateTime offsetDateTime5 = (OffsetDateTime) p1;
                return PhoneEnterControllerKt$a.a(stateHolder, offsetDateTime5);
            case 13:
                InputState inputModel = (InputState) p1;
                inputModel.getClass();
                // Sets true only when the count exceeds 1; a count of 0 or 1 leaves the holder
                // untouched, so this case never resets it to false.
                if (inputModel.info.count > 1) {
                    stateHolder.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            case 14:
                InputState input = (InputState) p1;
                // getClass() makes a null input fail with NullPointerException before anything is
                // stored.
                input.getClass();
                stateHolder.setValue(input);
                return Unit.INSTANCE;
            case 15:
                return ResendTimerButtonKt.b(stateHolder, (String) p1);
            default:
                stateHolder.setValue((ScreenState) p1);
                return Unit.INSTANCE;
        }
    }
}
