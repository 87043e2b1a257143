/*
 * Function1 that receives a String and forwards it, with the captured process type, content and
 * two state holders, to one of two PhoneEnterScreenKt functions chosen by switching_field.
 */
package ru.evtatia.sdk.auth.phone.enter.presentation;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

import ru.evtatia.sdk.auth.api.ProcessType;

public final class PhoneEnterScreenAction implements Function1 {
    public final ProcessType $processType;
    public final MutableState $state;
    public final PhoneEnterUiState.Content $configuration;
    public final int switching_field;

    /**
     * Argument order differs from field order: the content comes second, the plain state third,
     * and the last int picks the branch.
     */
    public PhoneEnterScreenAction(ProcessType processType, PhoneEnterUiState.Content content, MutableState state, MutableState inlinedState, int i) {
        this.switching_field = i;
        this.$processType = processType;
        this.$configuration = content;
        this.$state = state;
        this.$state$inlined = inlinedState;
    }

    public final MutableState $state$inlined;

    @Override // Function1
    public final Object invoke(Object obj) {
        switch (this.switching_field) {
            case 0:
                String it = (String) obj;
                return PhoneEnterScreenKt.onPhoneInputFiltered(this.$processType, this.$configuration, this.$state, this.$state$inlined, it);
            // Any selector other than 0 takes this branch.
            default:
                return PhoneEnterScreenKt.d(this.$processType, this.$configuration, this.$state, this.$state$inlined, (String) obj);
        }
    }
}
