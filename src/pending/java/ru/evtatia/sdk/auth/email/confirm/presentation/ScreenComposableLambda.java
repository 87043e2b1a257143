/*
 * Restartable composable body that re-invokes either the email confirm screen or the phone enter
 * screen with a Composer and an Integer of change flags. Both constructors fill the same fields,
 * but uiState, config, productConfig and extra are typed Object because they carry different types
 * per variant, and invoke casts them back according to variant. The changed and changedDefault
 * values captured at construction are passed along unchanged next to the flags that invoke
 * receives.
 */
package ru.evtatia.sdk.auth.email.confirm.presentation;

import androidx.compose.runtime.Composer;

import kotlinx.coroutines.flow.Flow;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.OauthResult;
import ru.evtatia.sdk.auth.RemoteConfig;
import ru.evtatia.sdk.auth.api.ProcessType;
import ru.evtatia.sdk.auth.phone.enter.presentation.PhoneEnterScreenKt;
import ru.evtatia.sdk.auth.phone.enter.presentation.PhoneEnterUiState;

public final class ScreenComposableLambda implements Function2 {
    // 0 restarts the email confirm screen, 1 the phone enter screen
    public final int variant;
    public final Object uiState;
    public final boolean enabled;
    public final Object config;
    /**
     * This is the only payload field with a concrete type; both helpers take it in the same role,
     * so it needs no cast.
     */
    public final ProcessType processType;
    public final Object productConfig;
    public final Function0 onBack;
    public final Function1 onAction;
    public final Function1 onClose;
    public final Function0 onCancel;
    public final Function0 onDismiss;
    public final Object extra;
    public final int changed;
    public final int changedDefault;

    /**
     * Email confirm form: config is a RemoteConfig, productConfig a ProductType and extra a
     * Function0, and invoke casts them back in case 0.
     */
    public ScreenComposableLambda(EmailConfirmUiState.Content uiState, boolean enabled, RemoteConfig config,
            ProcessType processType, Config.ProductType productConfig, Function0 onBack, Function1 onAction,
            Function1 onClose, Function0 onCancel, Function0 onDismiss, Function0 extra, int changed,
            int changedDefault) {
        variant = 0;
        this.uiState = uiState;
        this.enabled = enabled;
        this.config = config;
        this.processType = processType;
        this.productConfig = productConfig;
        this.onBack = onBack;
        this.onAction = onAction;
        this.onClose = onClose;
        this.onCancel = onCancel;
        this.onDismiss = onDismiss;
        this.extra = extra;
        this.changed = changed;
        this.changedDefault = changedDefault;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        // Default covers variant 1; the field is final and only the two constructors set it, so no
        // other value occurs.
        switch (variant) {
            case 0:
                {
                    EmailConfirmUiState.Content state = (EmailConfirmUiState.Content) this.uiState;
                    RemoteConfig remoteConfig = (RemoteConfig) config;
                    Config.ProductType productType = (Config.ProductType) this.productConfig;
                    Function0 extraAction = (Function0) this.extra;
                    Composer currentComposer = (Composer) composer;
                    // The second argument must be a non-null Integer, or unboxing fails.
                    int intValue = (Integer) changedFlags;
                    // Callbacks go in the order onBack, onAction, onClose, onCancel, onDismiss,
                    // followed by the extra Function0.
                    return EmailConfirmScreenKt.invokeEmailConfirmScreen(state, enabled, remoteConfig, processType,
                            productType, onBack, onAction, onClose, onCancel, onDismiss, extraAction, changed,
                            changedDefault, currentComposer, intValue);
                }
            default:
                {
                    PhoneEnterUiState state = (PhoneEnterUiState) this.uiState;
                    Flow phoneConfig = (Flow) config;
                    Config fullConfig = (Config) this.productConfig;
                    OauthResult.OauthLinkStatus linkStatus = (OauthResult.OauthLinkStatus) this.extra;
                    Composer currentComposer = (Composer) composer;
                    int intValue = (Integer) changedFlags;
                    // The phone helper takes the callbacks as onBack, onCancel, onAction,
                    // onDismiss, onClose, with enabled placed after linkStatus, so the argument
                    // lists of the two cases cannot be swapped.
                    return PhoneEnterScreenKt.invokePhoneEnterScreen(state, phoneConfig, fullConfig, processType,
                            linkStatus, enabled, onBack, onCancel, onAction, onDismiss, onClose, changed,
                            changedDefault, currentComposer, intValue);
                }
        }
    }

    /**
     * Phone enter variant. Here config holds a Flow, productConfig a full Config and extra an
     * OauthLinkStatus.
     */
    public ScreenComposableLambda(PhoneEnterUiState uiState, Flow config, Config productConfig, ProcessType processType,
            OauthResult.OauthLinkStatus extra, boolean enabled, Function0 onBack, Function0 onCancel,
            Function1 onAction, Function0 onDismiss, Function1 onClose, int changed, int changedDefault) {
        variant = 1;
        this.uiState = uiState;
        this.config = config;
        this.productConfig = productConfig;
        this.processType = processType;
        this.extra = extra;
        this.enabled = enabled;
        this.onBack = onBack;
        this.onCancel = onCancel;
        this.onAction = onAction;
        this.onDismiss = onDismiss;
        this.onClose = onClose;
        this.changed = changed;
        this.changedDefault = changedDefault;
    }
}
