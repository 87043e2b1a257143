package ru.evtatia.sdk.guiCompose.views.form;

import app.callbacks.w1_2;

import app.ui2.b1_2;
import app.ui2.n_2;
import app.ui2.o_2;
import app.ui2.u_2;

import e3.x_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.core2.y0_2;
import app.core2.z0_2;

import app.compose2.s;

import app.callbacks2.j2_2;

import ru.evtatia.sdk.auth.oauth.notFound.impl.IndexedLambda;

import kotlin.Unit;

import u1.r_2;

/**
 * Field names do not match what DigitsInput passes: state gets the remembered r_2, focusRequester
 * gets the j2_2 read from l1.p, and maxLines gets the digit count.
 */
public final class TextFieldContent implements Function2 {
    public final s modifier;
    public final r_2 state;
    public final String text;
    public final j2_2 focusRequester;
    public final int maxLines;
    public final Function1 onTextChange;
    public final boolean enabled;

    public TextFieldContent(s modifier, r_2 state, String text, j2_2 focusRequester, int maxLines, Function1 onTextChange, boolean enabled) {
        this.modifier = modifier;
        this.state = state;
        this.text = text;
        this.focusRequester = focusRequester;
        this.maxLines = maxLines;
        this.onTextChange = onTextChange;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        o_2 composerArg = (o_2) composer;
        u_2 skippableComposer;
        // When the low two bits of flags equal 2 and z() is true, Q() runs instead of building the
        // field; any other flags value always builds it.
        if ((((Number) flags).intValue() & 3) == 2 && (skippableComposer = (u_2) composerArg).z()) {
            skippableComposer.Q();
        } else {
            s fieldModifier = androidx.compose.ui.focus.a_2.a(this.modifier.f(androidx.compose.foundation.layout.d_2.a), this.state);
            String currentText = this.text;
            int length = currentText.length();
            // cursor placed at the end of the current text
            x_2 value = new x_2(currentText, z2.r_2.b(length, length), 4);
            z0_2 keyboardOptions = new z0_2(3, 115);
            u_2 composerImpl = (u_2) composerArg;
            composerImpl.W(430386786);
            j2_2 keyboardController = this.focusRequester;
            boolean controllerChanged = composerImpl.f(keyboardController);
            Object doneAction = composerImpl.K();
            b1_2 empty = n_2.a;
            // doneAction is rebuilt only when the check on the j2_2 reports a change or the slot
            // still holds n_2.a; otherwise the stored lambda is reused.
            if (controllerChanged || doneAction == empty) {
                doneAction = new IndexedLambda(keyboardController, 16);
                composerImpl.h0(doneAction);
            }
            Function1 onDone = (Function1) doneAction;
            composerImpl.p(false);
            y0_2 keyboardActions = new y0_2(onDone, 62);
            composerImpl.W(430373907);
            // The value-change lambda captures currentText and maxLines, so a change to either, or
            // to onTextChange, rebuilds it; lengthChanged already includes the text check.
            boolean textChanged = composerImpl.f(currentText);
            int maxLines = this.maxLines;
            boolean lengthChanged = textChanged | composerImpl.d(maxLines);
            Function1 onTextChange = this.onTextChange;
            boolean callbackChanged = lengthChanged | composerImpl.f(onTextChange);
            Object valueChange = composerImpl.K();
            if (callbackChanged || valueChange == empty) {
                valueChange = new w1_2(currentText, maxLines, 3, onTextChange);
                composerImpl.h0(valueChange);
            }
            Function1 onValueChange = (Function1) valueChange;
            composerImpl.p(false);
            // The decoration gets the same maxLines and text as the value-change lambda, so both
            // stay in step.
            k1.c_2 decorationBox = k1.d_2.d(-1663739404, new DigitCellsContent(maxLines, currentText), composerImpl);
            l0.n_2.a(value, onValueChange, fieldModifier, this.enabled, null, keyboardOptions, keyboardActions, true, 0, 0, null, null, null, decorationBox, composerImpl, 102236160);
        }
        return Unit.INSTANCE;
    }
}
