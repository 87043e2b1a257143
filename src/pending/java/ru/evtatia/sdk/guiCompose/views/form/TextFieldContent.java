/*
 * Builds the text field behind the digit input. It attaches the FocusRequester to the caller's
 * modifier and rebuilds a TextFieldValue from the current text on every pass. It keeps two lambdas
 * in composer slots: a done action tied to the keyboard controller, and a value-change handler
 * tied to the text, the digit count and the callback. The digit cells are drawn by
 * DigitCellsContent, passed as the decoration box of l0.n_2.a. The same skip rule as other invoke
 * bodies applies: low flag bits equal to 2 plus a skipping composer jump to the group end.
 */
package ru.evtatia.sdk.guiCompose.views.form;

import app.callbacks.w1_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;

import androidx.compose.ui.Modifier;

import androidx.compose.ui.platform.SoftwareKeyboardController;

import ru.evtatia.sdk.auth.oauth.notFound.impl.IndexedLambda;

import kotlin.Unit;

import androidx.compose.ui.focus.FocusRequester;

/**
 * Field names do not match what DigitsInput passes: state gets the remembered FocusRequester, focusRequester
 * gets the SoftwareKeyboardController read from l1.p, and maxLines gets the digit count.
 */
public final class TextFieldContent implements Function2 {
    public final Modifier modifier;
    public final FocusRequester state;
    public final String text;
    public final SoftwareKeyboardController focusRequester;
    public final int maxLines;
    public final Function1 onTextChange;
    public final boolean enabled;

    public TextFieldContent(Modifier modifier, FocusRequester state, String text, SoftwareKeyboardController focusRequester, int maxLines, Function1 onTextChange, boolean enabled) {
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
        Composer composerArg = (Composer) composer;
        ComposerImpl skippableComposer;
        if ((((Number) flags).intValue() & 3) == 2 && (skippableComposer = (ComposerImpl) composerArg).getSkipping()) {
            skippableComposer.skipToGroupEnd();
        } else {
            Modifier fieldModifier = androidx.compose.ui.focus.a_2.a(this.modifier.f(androidx.compose.foundation.layout.d_2.a), this.state);
            String currentText = this.text;
            // For the text "12", length is 2 and is passed as both arguments to z2.r_2.b.
            int length = currentText.length();
            // cursor placed at the end of the current text
            TextFieldValue value = new TextFieldValue(currentText, z2.r_2.b(length, length), 4);
            // The keyboard options object is created anew on every pass rather than remembered.
            KeyboardOptions keyboardOptions = new KeyboardOptions(3, 115);
            ComposerImpl composerImpl = (ComposerImpl) composerArg;
            composerImpl.startReplaceGroup(430386786);
            SoftwareKeyboardController keyboardController = this.focusRequester;
            boolean controllerChanged = composerImpl.changedInstance(keyboardController);
            Object doneAction = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // doneAction is rebuilt only when the check on the SoftwareKeyboardController reports a change or the slot
            // still holds Composer.Companion.getEmpty(); otherwise the stored lambda is reused.
            if (controllerChanged || doneAction == empty) {
                doneAction = new IndexedLambda(keyboardController, 16);
                composerImpl.updateRememberedValue(doneAction);
            }
            Function1 onDone = (Function1) doneAction;
            composerImpl.endReplaceGroup();
            // Only the lambda inside is remembered; the KeyboardActions wrapper is recreated each
            // pass around the stored onDone.
            KeyboardActions keyboardActions = new KeyboardActions(onDone, 62);
            composerImpl.startReplaceGroup(430373907);
            // The handler is rebuilt when the text, maxLines or the callback changes. Because w1_2
            // captures currentText and maxLines, leaving any of them out of this check would keep
            // values from an earlier pass.
            boolean textChanged = composerImpl.changedInstance(currentText);
            int maxLines = this.maxLines;
            boolean lengthChanged = textChanged | composerImpl.changed(maxLines);
            Function1 onTextChange = this.onTextChange;
            boolean callbackChanged = lengthChanged | composerImpl.changedInstance(onTextChange);
            Object valueChange = composerImpl.rememberedValue();
            if (callbackChanged || valueChange == empty) {
                valueChange = new w1_2(currentText, maxLines, 3, onTextChange);
                composerImpl.updateRememberedValue(valueChange);
            }
            Function1 onValueChange = (Function1) valueChange;
            composerImpl.endReplaceGroup();
            // DigitCellsContent receives the same maxLines and text as the value handler, so the
            // drawn cells and the input limit agree.
            androidx.compose.runtime.internal.ComposableLambda decorationBox = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composerImpl, -1663739404, true, new DigitCellsContent(maxLines, currentText));
            // The field's shown content is derived from this.text on every pass, so what appears
            // changes only when the caller passes new text through onTextChange's effects.
            l0.n_2.a(value, onValueChange, fieldModifier, this.enabled, null, keyboardOptions, keyboardActions, true, 0, 0, null, null, null, decorationBox, composerImpl, 102236160);
        }
        return Unit.INSTANCE;
    }
}
