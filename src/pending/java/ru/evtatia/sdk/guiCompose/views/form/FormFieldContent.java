package ru.evtatia.sdk.guiCompose.views.form;

import androidx.compose.runtime.Composer;

import e3.f0_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;

import androidx.compose.ui.Modifier;

import kotlin.Unit;

/**
 * textState is a KeyboardOptions and keyboardOptions a KeyboardActions, the types TextFieldContent builds as keyboard
 * options and keyboard actions; go by the types, not the names.
 */
public final class FormFieldContent implements Function2 {
    public final String value;
    public final Function1 onValueChange;
    public final Modifier modifier;
    public final String label;
    public final String placeholder;
    public final String supportingText;
    public final String error;
    public final ActionOptions style;
    public final boolean enabled;
    public final Function1 onDone;
    public final f0_2 textStyle;
    public final KeyboardOptions textState;
    public final KeyboardActions keyboardOptions;
    public final boolean singleLine;
    public final int changed;
    public final int changed1;
    public final int changed2;
    public final int defaults;

    public FormFieldContent(String value, Function1 onValueChange, Modifier modifier, String label, String placeholder, String supportingText, String error, ActionOptions style, boolean enabled, Function1 onDone, f0_2 textStyle, KeyboardOptions textState,
            KeyboardActions keyboardOptions, boolean singleLine, int changed, int changed1, int changed2, int defaults) {
        this.value = value;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.label = label;
        this.placeholder = placeholder;
        this.supportingText = supportingText;
        this.error = error;
        this.style = style;
        this.enabled = enabled;
        this.onDone = onDone;
        this.textStyle = textStyle;
        this.textState = textState;
        this.keyboardOptions = keyboardOptions;
        this.singleLine = singleLine;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer composerArg = (Composer) composer;
        // Only changed1 has its lowest bit forced on; changed2 goes through y unmodified, and
        // changed and defaults are passed as stored. The flags argument is not read, and the order
        // must match am.e_2.g'Modifier parameters.
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed1 | 1);
        int updatedFlags1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed2);
        am.e_2.g(this.value, this.onValueChange, this.modifier, this.label, this.placeholder, this.supportingText, this.error, this.style, this.enabled, this.onDone, this.textStyle, this.textState, this.keyboardOptions, this.singleLine, this.changed, composerArg, updatedFlags, updatedFlags1, this.defaults);
        return Unit.INSTANCE;
    }
}
