/*
 * Replays one of three captured composable calls through a single Function2, chosen by the variant
 * that each constructor sets. Variant 0 draws through DataConverter.drawListWithEffect and returns
 * Unit. Variants 1 and 2 call PhoneEnterScreenKt.e and PhoneEnterScreenKt.g and return their
 * results. All three constructors share the same Object-typed slots, and the third stores its
 * values one slot away from their names. Because of this, the casts in each invoke branch follow
 * that constructor's layout, not the field names.
 */
package app.dispatch2;

import app.actions.FlingHandler;
import app.callbacks.ScrollEffect;
import app.compose.SpacingSpec;
import app.compose.WaitingState;
import app.compose2.AlignmentSpec;
import app.compose2.Color2;
import app.core.Unit;
import app.functions.Function0;
import app.functions.Function1;
import app.functions.Function2;
import app.ui2.ComposeRuntime;
import app.ui2.Composable;
import app.uiutil.DataConverter;
import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.OauthResult;
import ru.evtatia.sdk.auth.api.ProcessType;
import ru.evtatia.sdk.auth.phone.enter.presentation.PhoneEnterScreenKt;
import ru.evtatia.sdk.auth.phone.enter.presentation.PhoneEnterUiState;

public final class PhoneEnterLambda implements Function2 {
    /**
     * Set to 0, 1 or 2. Invoke treats any value other than 0 or 1 as the third layout.
     */
    public final int variant;

    // All the fields - some may be reused in different variants
    public final Object content;
    /**
     * Holds a FunctionHolder in variant 0, the phone String in variant 1 and a Config in variant
     * 2.
     */
    public final Object phone;
    public final Object config;
    public final Object processType;
    /**
     * Holds an AlignmentSpec in variant 0, an OauthLinkStatus in variant 1 and a Function0
     * callback in variant 2.
     */
    public final Object status;
    public final Object onPhone;
    public final Object onSubmit;
    public final boolean hasFlag;
    public final Function1 onBack;
    /**
     * Passed with its low bit set in variant 0 and unchanged in variants 1 and 2.
     */
    public final int index;

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (variant) {
            case 0:
                Color2 content = (Color2) this.content;
                FunctionHolder phone = (FunctionHolder) this.phone;
                WaitingState config = (WaitingState) this.config;
                SpacingSpec processType = (SpacingSpec) this.processType;
                AlignmentSpec status = (AlignmentSpec) this.status;
                FlingHandler onPhone = (FlingHandler) this.onPhone;
                ScrollEffect onSubmit = (ScrollEffect) this.onSubmit;

                // The second invoke argument is not read in this branch.
                Composable composable = (Composable) arg1;

                // Setting the low bit before updateFlags turns an index of 6 into 7 and leaves 7
                // as 7.
                int packedIndex = ComposeRuntime.updateFlags(index | 1);

                // Here hasFlag sits between onPhone and onSubmit, and onBack comes just before the
                // composable.
                DataConverter.drawListWithEffect(
                    content,
                    phone,
                    config,
                    processType,
                    status,
                    onPhone,
                    hasFlag,
                    onSubmit,
                    onBack,
                    composable,
                    packedIndex
                );

                return Unit.INSTANCE;

            case 1:
                PhoneEnterUiState.Content uiState = (PhoneEnterUiState.Content) this.content;
                String textField = (String) this.phone;
                Config configData = (Config) this.config;
                ProcessType procType = (ProcessType) this.processType;
                OauthResult.OauthLinkStatus linkStatus = (OauthResult.OauthLinkStatus) this.status;
                Function0 phoneAction = (Function0) this.onPhone;
                Function1 submitHandler = (Function1) this.onSubmit;

                Composable comp = (Composable) arg1;
                // Unboxed from the caller's Integer. A null argument throws here.
                int reComposeSeed = ((Integer) arg2).intValue();

                // In this call hasFlag goes third, right after the phone text, and the captured
                // index precedes the composable.
                return PhoneEnterScreenKt.e(
                    uiState,
                    textField,
                    hasFlag,
                    configData,
                    procType,
                    linkStatus,
                    onBack,
                    phoneAction,
                    submitHandler,
                    index,
                    comp,
                    reComposeSeed
                );

            default:
                // Variant 2 reads each slot as the type its constructor shifted into it: phone
                // carries the Config, config the ProcessType, processType the link status, and so
                // on.
                PhoneEnterUiState.Content uiStateContent = (PhoneEnterUiState.Content) this.content;
                Config externalConfig = (Config) this.phone;
                ProcessType type = (ProcessType) this.config;
                OauthResult.OauthLinkStatus statusValue = (OauthResult.OauthLinkStatus) this.processType;
                Function0 primaryAction = (Function0) this.status;
                Function0 secondaryAction = (Function0) this.onPhone;
                Function1 actionCallback = (Function1) this.onSubmit;

                Composable currentComposable = (Composable) arg1;
                int compositionSeed = ((Integer) arg2).intValue();

                // Here hasFlag follows the link status, and onBack sits between the two Function0
                // actions.
                return PhoneEnterScreenKt.g(
                    uiStateContent,
                    externalConfig,
                    type,
                    statusValue,
                    hasFlag,
                    primaryAction,
                    onBack,
                    secondaryAction,
                    actionCallback,
                    index,
                    currentComposable,
                    compositionSeed
                );
        }
    }

    // Constructor for PhoneEnterLambda – first variant
    public PhoneEnterLambda(Color2 content, FunctionHolder phone, WaitingState config,
                            SpacingSpec processType, AlignmentSpec status, FlingHandler onPhone,
                            boolean hasFlag, ScrollEffect onSubmit, Function1 onBack, int index) {
        // Variant 0 routes invoke to the drawListWithEffect branch.
        this.variant = 0;

        this.content = content;
        this.phone = phone;
        this.config = config;
        this.processType = processType;
        this.status = status;
        this.onPhone = onPhone;
        this.hasFlag = hasFlag;
        this.onSubmit = onSubmit;
        this.onBack = onBack;
        this.index = index;
    }

    // Constructor for case 1 variant
    public PhoneEnterLambda(PhoneEnterUiState.Content content, String phone, boolean hasFlag,
                            Config config, ProcessType processType, OauthResult.OauthLinkStatus status,
                            Function1 onBack, Function0 onPhone, Function1 onSubmit, int index) {
        // Variant 1 keeps each value in the slot that shares its name.
        this.variant = 1;

        this.content = content;
        this.phone = phone;
        this.hasFlag = hasFlag;
        this.config = config;
        this.processType = processType;
        this.status = status;
        this.onBack = onBack;
        this.onPhone = onPhone;
        this.onSubmit = onSubmit;
        this.index = index;
    }

    // Constructor for default variant (case 2)
    public PhoneEnterLambda(PhoneEnterUiState.Content content, Config config, ProcessType processType,
                            OauthResult.OauthLinkStatus status, boolean hasFlag, Function0 onPhone,
                            Function1 onBack, Function0 onSubmit, Function1 onAction, int index) {
        // The assignments below shift each argument into a slot with a different name. Changing
        // any of them means changing the matching cast in invoke's default branch.
        this.variant = 2;

        this.content = content;
        this.phone = config;
        this.config = processType;
        this.processType = status;
        this.hasFlag = hasFlag;
        this.status = onPhone;
        this.onBack = onBack;
        this.onPhone = onSubmit;
        this.onSubmit = onAction;
        this.index = index;
    }
}
