/*
 * Holds the captured arguments for one of two composable calls and replays them when invoked as a
 * Function2. The constructor that is chosen fixes variant, and the shared Object slots hold
 * different types for each variant. The casts in invoke must match what that constructor stored.
 * Variant 0 calls DataConverter.drawList and returns Unit. Variant 1 returns whatever
 * PasswordCreateScreenKt.k returns.
 */
package app.dispatch2;

import app.actions.FlingHandler;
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
import app.ui2.ResourceHolder;
import app.uiutil.DataConverter;
import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.RemoteConfig;
import ru.evtatia.sdk.auth.api.ProcessType;
import ru.evtatia.sdk.auth.password.create.presentation.PasswordCreateScreenKt;
import ru.evtatia.sdk.auth.password.create.presentation.PasswordCreateUiState;

public final class PasswordCreateLambda implements Function2 {
    /**
     * 0 selects the drawList branch. Every other value, which the constructors set only as 1,
     * selects the default branch.
     */
    public final int variant; // Used to switch between implementations

    // Fields for the two variants
    public final Object content;
    /**
     * Despite its name, this slot holds a FunctionHolder in variant 0 and a ProcessType in variant
     * 1.
     */
    public final Object processType;
    public final Object productType;
    public final Object layoutState;
    public final Object remoteConfig;
    /**
     * Holds a FlingHandler in variant 0 and a Function0 callback in variant 1.
     */
    public final Object onAction;
    public final boolean hasFlag;
    public final Function1 onDismiss;
    /**
     * Passed after the flag mask in variant 0 but before the composable in variant 1.
     */
    public final int scale;

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (variant) {
            case 0: {
                Color2 content = (Color2) this.content;
                FunctionHolder state = (FunctionHolder) this.processType;
                WaitingState productType = (WaitingState) this.productType;
                SpacingSpec layoutState = (SpacingSpec) this.layoutState;
                AlignmentSpec remoteConfig = (AlignmentSpec) this.remoteConfig;
                FlingHandler onAction = (FlingHandler) this.onAction;

                // Only the composable is read here. The second invoke argument does not affect
                // this branch.
                Composable composable = (Composable) p1;

                // The argument is a fixed 1, so this mask is the same on every call and does not
                // depend on any captured field.
                int mask = ComposeRuntime.updateFlags(1);

                // Here hasFlag and onDismiss sit between onAction and the composable, and scale
                // comes last.
                DataConverter.drawList(
                        content,
                        state,
                        productType,
                        layoutState,
                        remoteConfig,
                        onAction,
                        hasFlag,
                        onDismiss,
                        composable,
                        mask,
                        scale
                );

                return Unit.INSTANCE;
            }
            default: {
                PasswordCreateUiState.Content content = (PasswordCreateUiState.Content) this.content;
                ProcessType processType = (ProcessType) this.processType;
                Config.ProductType productType = (Config.ProductType) this.productType;
                ResourceHolder layoutState = (ResourceHolder) this.layoutState;
                RemoteConfig remoteConfig = (RemoteConfig) this.remoteConfig;
                Function0 onAction = (Function0) this.onAction;

                Composable composable = (Composable) p1;
                // Unboxed from the caller's Integer and passed on unchanged. A null argument
                // throws here.
                int flags = (Integer) p2;

                // Here hasFlag comes before remoteConfig, unlike the field order. Reordering these
                // arguments would no longer line up with the callee's parameters.
                return PasswordCreateScreenKt.k(
                        content,
                        processType,
                        productType,
                        layoutState,
                        hasFlag,
                        remoteConfig,
                        onAction,
                        onDismiss,
                        scale,
                        composable,
                        flags
                );
            }
        }
    }

    // Constructor for variant 0 (case 0)
    public PasswordCreateLambda(Color2 content, FunctionHolder processType, WaitingState productType,
                                SpacingSpec layoutState, AlignmentSpec remoteConfig, FlingHandler onAction,
                                boolean hasFlag, Function1 onDismiss, int ignored, int scale) {
        // Variant 0 routes invoke to the drawList branch, which casts each slot to the type
        // assigned here.
        this.variant = 0; this.content = content; this.processType = processType;
        this.productType = productType; this.layoutState = layoutState; this.remoteConfig = remoteConfig;
        this.onAction = onAction; this.hasFlag = hasFlag; this.onDismiss = onDismiss; this.scale = scale;
    }

    // Constructor for variant 1 (default case)
    public PasswordCreateLambda(PasswordCreateUiState.Content content, ProcessType processType,
                                Config.ProductType productType, ResourceHolder layoutState,
                                boolean hasFlag, RemoteConfig remoteConfig, Function0 onAction,
                                Function1 onDismiss, int scale) {
        // The same slots receive variant 1's types, which only the default branch of invoke casts
        // correctly.
        this.variant = 1; this.content = content; this.processType = processType;
        this.productType = productType; this.layoutState = layoutState; this.hasFlag = hasFlag;
        this.remoteConfig = remoteConfig; this.onAction = onAction; this.onDismiss = onDismiss; this.scale = scale;
    }
}
