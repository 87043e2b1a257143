/*
 * Packs the captured arguments of two different composable calls into one Function2 object and
 * picks the call by a variant number that each constructor fixes. Both constructors write into the
 * same Object-typed slots. Invoke casts each slot back to the type its constructor stored, so a
 * constructor and its invoke branch must change together or a ClassCastException follows. Variant
 * 0 renders through ConstructorSubtitleKt.render and returns Unit. Variant 1 forwards to
 * EmailEnterScreenKt.b and returns its result.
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
import app.holders.ErrorHolder;
import app.subtitle.ConstructorSubtitleKt;
import app.ui2.ComposeRuntime;
import app.ui2.Composable;
import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.RemoteConfig;
import ru.evtatia.sdk.auth.email.enter.presentation.EmailEnterScreenKt;
import ru.evtatia.sdk.auth.email.enter.presentation.EmailEnterUiState;

public final class EmailEnterLambda implements Function2 {
    /**
     * Set to 0 or 1 by the constructor. Invoke sends 0 to the render branch and any other value to
     * the default branch.
     */
    public final int variant;

    // Fields used in all variants
    public final Object content;
    /**
     * Holds a FunctionHolder in variant 0 and an ErrorHolder in variant 1. The other shared Object
     * slots also change type by variant in the same way.
     */
    public final Object state;
    public final Object config;
    public final Object remoteConfig;
    public final boolean flag;
    public final Object email;
    public final Object onAction;
    public final Object onDismiss;
    public final Function1 onBack;
    /**
     * Passed on as given by variant 1. Variant 0 first sets its lowest bit.
     */
    public final int index;
    public final int count;

    @Override
    public Object invoke(Object composable, Object flag) {
        switch (variant) {
            case 0: // For the first lambda
                Color2 content = (Color2) this.content;
                FunctionHolder state = (FunctionHolder) this.state;
                WaitingState config = (WaitingState) this.config;
                FlingHandler remoteConfig = (FlingHandler) this.remoteConfig;
                ScrollEffect email = (ScrollEffect) this.email;
                AlignmentSpec onAction = (AlignmentSpec) this.onAction;
                SpacingSpec onDismiss = (SpacingSpec) this.onDismiss;

                // Variant 0 reads only the composable. The caller's second argument is not
                // consulted on this path.
                Composable composableObj = (Composable) composable;

                // OR-ing 1 sets the lowest bit before the value goes through updateFlags, so an
                // index of 4 becomes 5 while 5 stays 5. Count goes through updateFlags without
                // that bit set.
                int hashValue = ComposeRuntime.updateFlags(index | 1);
                int hashCount = ComposeRuntime.updateFlags(count);

                // Here onBack follows onDismiss, after the other captured values. Variant 1 places
                // it elsewhere in its call, so the argument order differs per target.
                ConstructorSubtitleKt.render(
                    content,
                    state,
                    config,
                    remoteConfig,
                    this.flag,
                    email,
                    onAction,
                    onDismiss,
                    onBack,
                    composableObj,
                    hashValue,
                    hashCount
                );

                return Unit.INSTANCE;

            default: // For the second lambda
                EmailEnterUiState.Content emailContent = (EmailEnterUiState.Content) this.content;
                ErrorHolder errorHolder = (ErrorHolder) this.state;
                Config emailConfig = (Config) this.config;
                RemoteConfig remoteEmailConfig = (RemoteConfig) this.remoteConfig;
                String emailInput = (String) this.email;
                Function0 actionCallback = (Function0) this.onAction;
                Function0 dismissCallback = (Function0) this.onDismiss;

                Composable composableEmail = (Composable) composable;
                // Unlike variant 0, this branch unboxes the caller's second argument and forwards
                // it as the last parameter. A null there throws on unboxing.
                int flagEmail = ((Integer) flag).intValue();

                // The captured index and count go through as they are. Here onBack sits between
                // the email text and the two Function0 callbacks.
                return EmailEnterScreenKt.b(
                    emailContent,
                    errorHolder,
                    emailConfig,
                    remoteEmailConfig,
                    this.flag,
                    emailInput,
                    onBack,
                    actionCallback,
                    dismissCallback,
                    index,
                    count,
                    composableEmail,
                    flagEmail
                );
        }
    }

    // Constructor for the first type of lambda
    public EmailEnterLambda(Color2 content,
                            FunctionHolder state,
                            WaitingState config,
                            FlingHandler remoteConfig,
                            boolean flag,
                            ScrollEffect email,
                            AlignmentSpec onAction,
                            SpacingSpec onDismiss,
                            Function1 onBack,
                            int index,
                            int count) {
        // Fixing variant 0 routes invoke to the render branch, which casts the slots to these
        // constructor types.
        this.variant = 0;
        this.content = content;
        this.state = state;
        this.config = config;
        this.remoteConfig = remoteConfig;
        this.flag = flag;
        this.email = email;
        this.onAction = onAction;
        this.onDismiss = onDismiss;
        this.onBack = onBack;
        this.index = index;
        this.count = count;
    }

    // Constructor for the second type of lambda
    public EmailEnterLambda(EmailEnterUiState.Content content,
                            ErrorHolder state,
                            Config config,
                            RemoteConfig remoteConfig,
                            boolean flag,
                            String email,
                            Function1 onBack,
                            Function0 onAction,
                            Function0 onDismiss,
                            int index,
                            int count) {
        // Fixing variant 1 routes invoke to the default branch, which expects exactly these
        // runtime types in the shared slots.
        this.variant = 1;
        this.content = content;
        this.state = state;
        this.config = config;
        this.remoteConfig = remoteConfig;
        this.flag = flag;
        this.email = email;
        this.onBack = onBack;
        this.onAction = onAction;
        this.onDismiss = onDismiss;
        this.index = index;
        this.count = count;
    }
}
