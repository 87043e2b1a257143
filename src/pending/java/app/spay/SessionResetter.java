/*
 * Returns the checkout session to a starting state: turns BNPL off, resets the checkout store and
 * the screen state, clears view flags, drops static SDK helpers, config and app token, and marks
 * the session as not busy. The boolean argument also restores the default pay strategy. Many steps
 * write static fields, so a reset affects every user of those statics, not only this instance.
 */
package app.spay;

import kotlinx.coroutines.flow.MutableStateFlow;
import spay.sdk.domain.model.PayStrategy;
import spay.sdk.view.BnplButtonCompositeView;

public final class SessionResetter {
    public final SessionStore session;
    public final CardSelectionActions navigator;
    public final FeatureSettings stateStore;
    public final ViewFlags flags;
    public final SessionStorage storage;

    public SessionResetter(SessionStore session, CardSelectionActions navigator, FeatureSettings stateStore, ViewFlags flags, SessionStorage storage, AppTokenProvider tokenProvider, BaseViewModelScope viewModelScope, ExtraDependencies extraDependencies) {
        this.session = session;
        this.navigator = navigator;
        this.stateStore = stateStore;
        this.flags = flags;
        this.storage = storage;
    }

    public final void resetSession(boolean resetChallengeListeners) {
        // A missing BNPL handler is skipped; the toggle-off is sent again after the store and
        // screen resets.
        BnplFeatureHandler handler = (BnplFeatureHandler) this.stateStore.featureHandlers.get(Feature.BNPL);
        if (handler != null) handler.handleEvent(new BnplToggleEvent(false));
        ((CheckoutStore) this.session).reset(5);
        ((ScreenStateStore) this.navigator).updateState(new ScreenState(EmptyResult.INSTANCE, null, false));
        BnplFeatureHandler handler2 = (BnplFeatureHandler) this.stateStore.featureHandlers.get(Feature.BNPL);
        if (handler2 != null) handler2.handleEvent(new BnplToggleEvent(false));
        this.flags.isLoading = false;
        this.flags.isEnabled = false;
        this.flags.hasError = false;
        // Only this call runs while holding SpayHelper.lock; the null assignments after it do not.
        synchronized (SpayHelper.lock) {
            spay.sdk.c_2.f.a();
        }
        SpayHelper.paymentLogger = null;
        SpayHelper.paymentConfig = null;
        spay.sdk.c_2.g = null;
        ((CheckoutStore) this.session).retryCount = 0;
        CheckoutStore checkout = (CheckoutStore) this.session;
        MutableStateFlow busyState = checkout.isBusyState;
        Boolean bool = Boolean.FALSE;
        busyState.getClass();
        // The session is left marked idle (FALSE), not busy, after the reset.
        busyState.set(null, bool);
        BnplButtonCompositeView.c = false;
        // When true the pay strategy becomes BasePay; when false it keeps its current value.
        if (resetChallengeListeners) {
            CheckoutStore checkout2 = (CheckoutStore) this.session;
            PayStrategy.BasePay strategy = PayStrategy.BasePay.INSTANCE;
            MutableStateFlow payState = checkout2.payStrategyState;
            payState.getClass();
            payState.set(null, strategy);
        }
        PaymentUtils.trackingEnabled = true;
        PaymentUtils.loggingEnabled = true;
        SessionStorage s = this.storage;
        // geoSticky becomes null but deviceMarker becomes an empty string;
        // SessionCookieInterceptor keeps the previous marker on a blank match, so this empty value
        // stays until a non-blank device-marker cookie arrives.
        s.geoSticky = null;
        s.deviceMarker = "";
        AppTokenProvider.instance = null;
        // Clears the static view-model scope call and init flag shared by all scopes.
        BaseViewModelScope.pendingCall = null;
        BaseViewModelScope.isInitialized = false;
    }
}
