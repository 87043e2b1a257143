/*
 * Turns each screen event from the payment flow into one of four outcomes: a new ScreenState
 * written through the store, a one-off event posted through the same store, a write to the
 * checkout session, or a direct call of a callback carried by the event. dispatch is the single
 * entry point and walks one long instanceof chain, so the first matching type decides the outcome
 * and an event matching none of them does nothing. OTP create and confirm results are funneled
 * into showError, which does the same mapping for that family. Pay-order actions also read and
 * update cachedRequest, so their result depends on earlier pay-order actions handled by the same
 * instance.
 */
package app.spay;

import review.BaseReviewMode;
import spay.sdk.domain.model.DeprecatedPaymentMethod;
import spay.sdk.domain.model.HelperScenario;
import spay.sdk.domain.model.MerchantData;
import spay.sdk.domain.model.PayStrategy;
import spay.sdk.domain.model.request.CreateOtpSdkRequestBody;
import spay.sdk.domain.model.response.ErrorEntity;
import spay.sdk.domain.model.response.SdkAuthResponseBody;
import spay.sdk.domain.model.response.SessionIdResponseBody;
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody;
import kotlin.jvm.functions.Function0;

/**
 * Translates screen events into either a ScreenState update, which persists, or a one-off event
 * posted through the store. store must be a ScreenStateStore and sdkSession a CheckoutStore, or
 * the casts throw ClassCastException.
 */
public final class PaymentEventReducer implements PaymentScope {

    /**
     * Every branch that changes what the screen shows goes through this reference. updateState
     * replaces the stored ScreenState, and postEvent sends an event that is not kept in that
     * state.
     */
    public final SdkMarker store;

    /**
     * Read during pay-order handling for the pending-check flag, merchant data, session id and pay
     * strategy. Written by the BNPL scenario, local session id and reset branches of dispatch.
     */
    public final SPayContract sdkSession;

    /**
     * Used only to track the two revoke-token metrics in dispatch.
     */
    public final BaseViewModelScope callbacks;

    /**
     * Holds the last PerformPayOrderAction that had both a payment tool and a BNPL flag. Partial
     * actions later borrow the missing fields from it.
     */
    public PerformPayOrderAction cachedRequest;

    /**
     * The references are stored without checks or casts. A wrong store or session type therefore
     * surfaces only when dispatch first reaches a branch that casts it, not at construction.
     */
    public PaymentEventReducer(SdkMarker store, SPayContract sdkSession, BaseViewModelScope baseViewModelScope) {
        this.store = store;
        this.sdkSession = sdkSession;
        this.callbacks = baseViewModelScope;
    }

    /**
     * Maps an OTP create or confirm result to a screen event and a flag for ScreenState.copy.
     * Result types not listed here leave the state unchanged.
     */
    public final void showError(BaseOtpError result, long timeLeft) {
        EventBase resultEvent;
        // Passed as the flag argument of ScreenState.copy, so it defaults to false unless a branch
        // below sets it.
        boolean decrementAttempts = false;
        // ConfirmSuccessState and OtpResendError keep the flag false. Every other handled result
        // sets it.
        if (result instanceof ConfirmSuccessState) {
            // A successful confirm keeps the result object itself and its remaining time in the
            // state.
            resultEvent = new OneTimePasswordState(result, timeLeft);
        } else if (result instanceof ConfirmRetryError || result instanceof ConfirmLimitError || result instanceof ConfirmWrongCode) {
            resultEvent = new OneTimePasswordState(result, timeLeft);
            decrementAttempts = true;
        } else if (result instanceof ConfirmSystemOrInternalError || result instanceof ConfirmValidationError) {
            // For system and validation confirm errors the result object is not kept. Only a fixed
            // message string is stored, the same one used by the create-side system errors below.
            resultEvent = new ExceptionFailure("Системная или внутренняя ошибка");
            decrementAttempts = true;
        } else if (result instanceof OtpResendError) {
            resultEvent = new OneTimePasswordState(result, timeLeft);
        } else if (result instanceof OtpAttemptsExhausted) {
            resultEvent = new OneTimePasswordState(result, timeLeft);
            decrementAttempts = true;
        } else if (result instanceof OtpSystemError || result instanceof CreateOtpTimeoutError || result instanceof CreateOtpValidationError || result instanceof CreateOtpWrongBundleState || result instanceof CreateOtpOrderNotFoundError || result instanceof OtpFinalError) {
            resultEvent = new ExceptionFailure("Системная или внутренняя ошибка");
            decrementAttempts = true;
        } else {
            // Unknown result types stop here before any state is written.
            n4.g_2.d();
            return;
        }
        // The new state is built from the value currently held in stateFlow, so it is computed
        // from whatever state was last written before this call.
        ScreenStateStore stateHolder = (ScreenStateStore) this.store;
        stateHolder.updateState(ScreenState.copy((ScreenState) stateHolder.stateFlow.flow.getValue(), resultEvent, null, decrementAttempts, 2));
    }

    /**
     * The branches are tested in order and the first match wins, so an event that is an instance
     * of two listed types is handled only by the earlier branch. An event type not listed anywhere
     * falls through every branch with no state change, no posted event and no exception.
     */
    public final void dispatch(ShowScreenEventBase screenEvent) {
        // Throws NullPointerException on a null event before any branch runs.
        screenEvent.getClass();
        SdkMarker sdkMarker = this.store;
        // Posts EmptyEffect and leaves the stored state as it is.
        if (screenEvent instanceof ObjectState) {
            EmptyEffect emptyEffect = EmptyEffect.INSTANCE;
            ((ScreenStateStore) sdkMarker).postEvent(emptyEffect);
        } else if (screenEvent instanceof ShowSelectCardScreenEvent) {
            ScreenStateStore stateHolder = (ScreenStateStore) sdkMarker;
            ScreenState current = (ScreenState) stateHolder.stateFlow.flow.getValue();
            // The card mode and list come straight from the event. Nothing is posted for this
            // case.
            OrderScreenSelectCard data = new OrderScreenSelectCard(((ShowSelectCardScreenEvent) screenEvent).mode, ((ShowSelectCardScreenEvent) screenEvent).listOfCards);
            stateHolder.updateState(ScreenState.copy(current, data, null, false, 2));
        } else if (screenEvent instanceof OpenCardsScreen) {
            OpenCardsScreen openCards = (OpenCardsScreen) screenEvent;
            // Unlike the select-card branch, this result is posted as a one-off event, not stored.
            // The BNPL drop flag is copied from the event.
            OrderScreenDataWithUri data = new OrderScreenDataWithUri(((OpenCardsScreen) screenEvent).mode, null, openCards.dropSelectedCardForBnpl, 2);
            ((ScreenStateStore) sdkMarker).postEvent(data);
        } else if (screenEvent instanceof NoneOutcome) {
            ((ScreenStateStore) sdkMarker).postEvent(NoOpResult.INSTANCE);
        } else if (screenEvent instanceof TokenFlowEvent) {
            // The token flow reuses the same posted data type as the cards screen, with
            // TokenFlowProvider in place of a mode and the event's token in the second slot.
            OrderScreenDataWithUri data2 = new OrderScreenDataWithUri(TokenFlowProvider.INSTANCE, ((TokenFlowEvent) screenEvent).token, false, 4);
            ((ScreenStateStore) sdkMarker).postEvent(data2);
        } else if (screenEvent instanceof NoOpEvent) {
            EmptyInitializer emptyInitializer = EmptyInitializer.INSTANCE;
            ((ScreenStateStore) sdkMarker).postEvent(emptyInitializer);
        } else if (screenEvent instanceof PaymentResultEvent) {
            // Only the result is kept. The flag decided below is the sole extra information stored
            // with it.
            PaymentUtils paymentResult = ((PaymentResultEvent) screenEvent).result;
            boolean isError = false;
            // ReadyState leaves the flag false, while both SuccessResult and FailureResult set it.
            // Any other result returns without touching state.
            if (!(paymentResult instanceof ReadyState)) {
                if ((paymentResult instanceof SuccessResult) || (paymentResult instanceof FailureResult)) {
                    isError = true;
                } else {
                    n4.g_2.d();
                    return;
                }
            }
            PaymentTokenResult data3 = new PaymentTokenResult(paymentResult);
            ScreenStateStore stateHolder2 = (ScreenStateStore) sdkMarker;
            stateHolder2.updateState(ScreenState.copy((ScreenState) stateHolder2.stateFlow.flow.getValue(), data3, null, isError, 2));
        } else if (screenEvent instanceof HandleExceptionResult) {
            // The exception is stored as-is, so the screen sees the same error object the event
            // carried.
            EventBase exception = ((HandleExceptionResult) screenEvent).exception;
            // Only these six error types reach the screen. Any other exception is dropped with no
            // state change.
            if (exception instanceof ExceptionFailure || (exception instanceof NoInternetConnectionError) || (exception instanceof TimeoutError) || (exception instanceof SdkErrorEvent) || (exception instanceof UnknownErrorEvent) || (exception instanceof ServiceErrorEvent)) {
                ScreenStateStore stateHolder3 = (ScreenStateStore) sdkMarker;
                ScreenState current2 = (ScreenState) stateHolder3.stateFlow.flow.getValue();
                stateHolder3.updateState(ScreenState.copy(current2, exception, null, true, 2));
            }
        } else if (screenEvent instanceof ShowLoadingScreen) {
            ScreenStateStore stateHolder4 = (ScreenStateStore) sdkMarker;
            ScreenState current3 = (ScreenState) stateHolder4.stateFlow.flow.getValue();
            // The loading status is taken from the event unchanged, and the flag is always false
            // for this case.
            LoadingState data4 = new LoadingState(((ShowLoadingScreen) screenEvent).loadingStatus);
            stateHolder4.updateState(ScreenState.copy(current3, data4, null, false, 2));
        } else if (screenEvent instanceof StateChangeEvent) {
            EventBase nextEvent;
            boolean errorFlag = false;
            // The state is mapped to one of three event types. Only the error case carries data,
            // the API error from ErrorState.
            PaymentUtils newState = ((StateChangeEvent) screenEvent).state;
            // Only ErrorState sets the flag. Idle and object states map to no-op events with the
            // flag false.
            if (newState instanceof ErrorState) {
                EventBase nextEvent2 = new SdkErrorEvent(((ErrorState) newState).sPayApiError);
                nextEvent = nextEvent2;
                errorFlag = true;
            } else if (newState instanceof IdleState2) {
                NoOpState noOpState = NoOpState.INSTANCE;
                nextEvent = noOpState;
            } else if (newState instanceof ObjectState2) {
                NoOpEvent2 noOpEvent2 = NoOpEvent2.INSTANCE;
                nextEvent = noOpEvent2;
            } else {
                n4.g_2.d();
                return;
            }
            ScreenStateStore stateHolder5 = (ScreenStateStore) sdkMarker;
            ScreenState current4 = (ScreenState) stateHolder5.stateFlow.flow.getValue();
            stateHolder5.updateState(ScreenState.copy(current4, nextEvent, null, errorFlag, 2));
        } else if (screenEvent instanceof DeviceCheckAction) {
            // Example: a DeviceFailedCheck becomes a DeviceFailedState holding its failed
            // parameters, with the flag set. NoneStyle becomes DeviceCheckPassed with the flag
            // false.
            PaymentUtils deviceCheckStatus = ((DeviceCheckAction) screenEvent).deviceCheckStatus;
            EventBase nextEvent3;
            boolean errorFlag2 = false;
            // NoneStyle counts as a passed check. DeviceFailedCheck carries the failed parameters
            // into the state and sets the flag.
            if (deviceCheckStatus instanceof NoneStyle) {
                nextEvent3 = DeviceCheckPassed.INSTANCE;
            } else if (deviceCheckStatus instanceof DeviceFailedCheck) {
                DeviceFailedState deviceFailedState = new DeviceFailedState(((DeviceFailedCheck) deviceCheckStatus).notPassedDeviceParams);
                nextEvent3 = deviceFailedState;
                errorFlag2 = true;
            } else {
                n4.g_2.d();
                return;
            }
            ScreenStateStore stateHolder6 = (ScreenStateStore) sdkMarker;
            ScreenState current5 = (ScreenState) stateHolder6.stateFlow.flow.getValue();
            stateHolder6.updateState(ScreenState.copy(current5, nextEvent3, null, errorFlag2, 2));
        } else if (screenEvent instanceof SdkAuthSuccessEvent) {
            // The auth response body is wrapped and posted, not stored in ScreenState.
            SdkAuthResponseBody it2 = ((SdkAuthSuccessEvent) screenEvent).result;
            SdkAuthSucceeded sdkAuthSucceeded = new SdkAuthSucceeded(it2);
            ((ScreenStateStore) sdkMarker).postEvent(sdkAuthSucceeded);
        } else if (screenEvent instanceof HandleSessionIdData) {
            // The session id response is likewise posted as a one-off result. This class writes
            // nothing into the checkout session here.
            SessionIdResponseBody sessionIdResponse = ((HandleSessionIdData) screenEvent).sessionIdResponseBody;
            SessionIdResult sessionIdResult = new SessionIdResult(sessionIdResponse);
            ((ScreenStateStore) sdkMarker).postEvent(sessionIdResult);
        } else if (screenEvent instanceof HandleConfirmOtpResult) {
            // Confirm results carry their own remaining timer value.
            showError(((HandleConfirmOtpResult) screenEvent).result, ((HandleConfirmOtpResult) screenEvent).timerTime);
        } else if (screenEvent instanceof ConfirmOtpFailedEvent) {
            ScreenStateStore stateHolder7 = (ScreenStateStore) sdkMarker;
            ScreenState current6 = (ScreenState) stateHolder7.stateFlow.flow.getValue();
            // The error from the failed confirm event is stored with the flag set, bypassing the
            // showError mapping.
            ConfirmOtpCodeErrorResult data5 = new ConfirmOtpCodeErrorResult(((ConfirmOtpFailedEvent) screenEvent).error);
            stateHolder7.updateState(ScreenState.copy(current6, data5, null, true, 2));
        } else if (screenEvent instanceof BackAction) {
            ((ScreenStateStore) sdkMarker).postEvent(BackState.INSTANCE);
        } else if (screenEvent instanceof ApiClient) {
            ((ScreenStateStore) sdkMarker).postEvent(ReloadState.INSTANCE);
        } else if (screenEvent instanceof Initial) {
            ScreenStateStore stateHolder8 = (ScreenStateStore) sdkMarker;
            ScreenState current7 = (ScreenState) stateHolder8.stateFlow.flow.getValue();
            // An Initial event is stored as an ExceptionFailure with a fixed
            // authentication-failure message and the flag set.
            stateHolder8.updateState(ScreenState.copy(current7, new ExceptionFailure("Не удалось пройти аутентификацию"), null, true, 2));
        } else if (screenEvent instanceof OtpCreateError) {
            ScreenStateStore stateHolder9 = (ScreenStateStore) sdkMarker;
            ScreenState current8 = (ScreenState) stateHolder9.stateFlow.flow.getValue();
            // The create-OTP error response is wrapped whole and stored with the flag set.
            ShowCreateOtpErrorResult data6 = new ShowCreateOtpErrorResult(((OtpCreateError) screenEvent).errorResponse);
            stateHolder9.updateState(ScreenState.copy(current8, data6, null, true, 2));
        } else if (screenEvent instanceof HandleCreateOtpSdkResult) {
            // A freshly created OTP always starts with a fixed timer value of 45000.
            showError(((HandleCreateOtpSdkResult) screenEvent).result, 45000L);
        } else if (screenEvent instanceof RunOnSuccess) {
            ((Function0) ((RunOnSuccess) screenEvent).callback).invoke();
        } else if (screenEvent instanceof RunOnFailure) {
            ((Function0) ((RunOnFailure) screenEvent).callback).invoke();
        } else if (screenEvent instanceof PerformPayOrderAction) {
            // Example of field resolution: a first action with OTP false, tool T, BNPL true and
            // bonuses B is cached. A later action with OTP false and tool, BNPL and bonuses all
            // null then resolves to T, true and B from the cache and proceeds as if they had been
            // sent.
            PerformPayOrderAction action = (PerformPayOrderAction) screenEvent;
            BonusesInfo bonuses = action.bonuses;
            ListOfCardsResponseBody.PaymentToolInfo.Tool selectedPaymentToolInfo = action.selectedPaymentToolInfo;
            Boolean isRequestOTPRequired = action.isRequestOTPRequired;
            Boolean isBnplEnabled = action.isBnplEnabled;
            // A complete request is cached so later partial requests can fall back to it
            if (isBnplEnabled != null && selectedPaymentToolInfo != null) {
                // The cache is replaced before any fallback is read, so a complete action always
                // uses its own fields. Its OTP flag is stored but never read back from the cache.
                this.cachedRequest = new PerformPayOrderAction(isRequestOTPRequired, selectedPaymentToolInfo, isBnplEnabled, bonuses);
            }
            // isRequestOTPRequired is unboxed directly and never taken from the cache, so a null
            // value throws NullPointerException.
            boolean requestOtp = isRequestOTPRequired;
            // Only a missing tool falls back. A tool present on the action is used even if the
            // cache holds a different one.
            if (selectedPaymentToolInfo == null) {
                if (this.cachedRequest != null) {
                    selectedPaymentToolInfo = this.cachedRequest.selectedPaymentToolInfo;
                } else {
                    selectedPaymentToolInfo = null;
                }
                // Throws NullPointerException when neither the action nor the cache supplies a
                // tool.
                selectedPaymentToolInfo.getClass();
            }
            boolean bnplEnabled;
            if (isBnplEnabled != null) {
                bnplEnabled = isBnplEnabled;
            } else {
                Boolean cachedBnplEnabled;
                if (this.cachedRequest != null) {
                    cachedBnplEnabled = this.cachedRequest.isBnplEnabled;
                } else {
                    cachedBnplEnabled = null;
                }
                // The cached flag is never null because caching requires it. This throws only when
                // nothing has been cached yet.
                cachedBnplEnabled.getClass();
                bnplEnabled = cachedBnplEnabled;
            }
            // With no cache, bonuses stay null and are passed on as null.
            if (bonuses == null) {
                // Bonuses come from the cache only when the action has none. A cached null stays
                // null.
                if (this.cachedRequest != null) {
                    bonuses = this.cachedRequest.bonuses;
                }
            }
            EventBase nextEvent;
            // Exactly one of three next events is chosen: an OTP creation strategy when OTP is
            // required, the deprecated-method event when the pay strategy holds
            // DeprecatedPaymentMethod, and the online-pay action otherwise.
            if (requestOtp) {
                CheckoutStore checkoutStore = (CheckoutStore) this.sdkSession;
                // While a check is pending, a second OTP request returns from dispatch without
                // posting anything or changing state. The DoubleOtpCall line only touches that
                // singleton.
                if (checkoutStore.hasPendingCheck) {
                    ErrorEntity.DoubleOtpCall.INSTANCE.getClass();
                    return;
                }
                // The pending flag is set before merchantData is checked, so it stays set even
                // when MissingMerchantData is thrown.
                checkoutStore.hasPendingCheck = true;
                MerchantData merchantData = checkoutStore.merchantData;
                if (merchantData != null) {
                    // All three request inputs are read after the pending flag is set, so a null
                    // from any of them still leaves the flag set.
                    String authorization = merchantData.getAuthorization();
                    String orderId = merchantData.getOrderId();
                    String sessionId = checkoutStore.getSessionId();
                    // The OTP request is built from the merchant's order, the current session id
                    // and the resolved tool's payment id.
                    int paymentId = selectedPaymentToolInfo.getPaymentId();
                    CreateOtpSdkRequestBody createOtpSdkRequestBody = new CreateOtpSdkRequestBody(orderId, sessionId, paymentId);
                    AuthorizedOtpRequest authorizedOtpRequest = new AuthorizedOtpRequest(authorization, createOtpSdkRequestBody);
                    // The callback captures this reducer together with the resolved tool, BNPL
                    // flag and bonuses, so the OTP strategy carries the values resolved here,
                    // including cached fallbacks.
                    OtpCallback otpCallback = new OtpCallback(this, selectedPaymentToolInfo, bnplEnabled, bonuses);
                    nextEvent = new CreateOtpStrategy(authorizedOtpRequest, otpCallback);
                } else {
                    // The singleton is thrown out of dispatch, so nothing is posted for this
                    // action and the caller sees the exception.
                    throw MissingMerchantData.INSTANCE;
                }
            } else if (((CheckoutStore) this.sdkSession).payStrategy.flow.getValue() instanceof DeprecatedPaymentMethod) {
                // This path is not given the bonuses, even when they were resolved from the action
                // or cache.
                nextEvent = new ApiClient2(selectedPaymentToolInfo, bnplEnabled);
            } else {
                nextEvent = new OnPayOnlineAction(selectedPaymentToolInfo, bnplEnabled, bonuses);
            }
            ((ScreenStateStore) sdkMarker).postEvent(nextEvent);
        } else if (screenEvent instanceof StartFullEmissionEvent) {
            // The loading event is posted first, then the state switches to AskForFullEmission.
            EmptyLoadingState emptyLoadingState = new EmptyLoadingState();
            // This loading event is posted, while the select-loading branch above stores its
            // LoadingState instead.
            LoadingState loadingState = new LoadingState(emptyLoadingState);
            ((ScreenStateStore) sdkMarker).postEvent(loadingState);
            ScreenStateStore stateHolder10 = (ScreenStateStore) sdkMarker;
            ScreenState current9 = (ScreenState) stateHolder10.stateFlow.flow.getValue();
            // Mode and auth result are taken from the event, and the flag stays false.
            AskForFullEmission data7 = new AskForFullEmission(((StartFullEmissionEvent) screenEvent).mode, ((StartFullEmissionEvent) screenEvent).authResult);
            stateHolder10.updateState(ScreenState.copy(current9, data7, null, false, 2));
        } else if (screenEvent instanceof SystemErrorEvent) {
            ScreenStateStore stateHolder11 = (ScreenStateStore) sdkMarker;
            ScreenState current10 = (ScreenState) stateHolder11.stateFlow.flow.getValue();
            // Same stored error as the system-error results in showError, set here directly with
            // the flag true.
            stateHolder11.updateState(ScreenState.copy(current10, new ExceptionFailure("Системная или внутренняя ошибка"), null, true, 2));
        } else if (screenEvent instanceof UserModeEvent) {
            // The mode is wrapped in a UserProfile and posted, not stored.
            UserProfile userProfile = new UserProfile(((UserModeEvent) screenEvent).mode);
            ((ScreenStateStore) sdkMarker).postEvent(userProfile);
        } else if (screenEvent instanceof CloseAction) {
            ScreenStateStore stateHolder12 = (ScreenStateStore) sdkMarker;
            ScreenState current11 = (ScreenState) stateHolder12.stateFlow.flow.getValue();
            // Closing is stored in ScreenState rather than posted, and with the flag set.
            stateHolder12.updateState(ScreenState.copy(current11, CloseState.INSTANCE, null, true, 2));
        } else if (screenEvent instanceof FraudMonResult) {
            // The review state is mapped to one of five review modes. Each mode except the none
            // mode keeps the check result from the state it came from.
            PaymentUtils fraudMonReviewState = ((FraudMonResult) screenEvent).fraudMonReviewState;
            // Every matched branch assigns mode, so the null never reaches ReviewModeEvent.
            BaseReviewMode mode = null;
            if (fraudMonReviewState instanceof FraudMonNoneState) {
                mode = NoneReviewMode.INSTANCE;
            } else if (fraudMonReviewState instanceof OtpReview) {
                mode = new OtpReviewMode(((OtpReview) fraudMonReviewState).fraudMonCheckResult);
            } else if (fraudMonReviewState instanceof ReviewHintState) {
                mode = new ReviewHintMode(((ReviewHintState) fraudMonReviewState).fraudMonCheckResult);
            } else if (fraudMonReviewState instanceof DenyBlock) {
                mode = new DenyBlockMode(((DenyBlock) fraudMonReviewState).fraudMonCheckResult);
            } else if (fraudMonReviewState instanceof DenyState) {
                mode = new DenyMode(((DenyState) fraudMonReviewState).fraudMonCheckResult);
            } else {
                n4.g_2.d();
                return;
            }
            // The review mode is wrapped and stored, not posted.
            ReviewModeEvent reviewModeEvent = new ReviewModeEvent(mode);
            ScreenStateStore stateHolder13 = (ScreenStateStore) sdkMarker;
            ScreenState current12 = (ScreenState) stateHolder13.stateFlow.flow.getValue();
            // The flag is set only for the two deny modes. None, OTP review and hint modes leave
            // it false.
            stateHolder13.updateState(ScreenState.copy(current12, reviewModeEvent, null, ((ReviewModeEvent) reviewModeEvent).mode instanceof DenyMode || (((ReviewModeEvent) reviewModeEvent).mode instanceof DenyBlockMode), 2));
        } else if (screenEvent instanceof HandleRevokeTokenResult) {
            // The result decides both which metric is tracked and which callback runs afterwards.
            PaymentUtils result = ((HandleRevokeTokenResult) screenEvent).result;
            // Any result other than RevokeFailEffect is treated as a successful revoke. In both
            // cases the metric is tracked before the callback runs.
            if (result instanceof RevokeFailEffect) {
                // Both metric events use the same arguments after the name, so only the metric
                // name tells a failed revoke from a successful one.
                this.callbacks.track(new MetricEvent(MetricName.RS_FAIL_REVOKE_TOKEN_SDK, 11, 6, null, null, null, null, 120));
                ((RevokeFailEffect) result).effect.invoke();
            } else {
                this.callbacks.track(new MetricEvent(MetricName.RS_GOOD_REVOKE_TOKEN_SDK, 11, 6, null, null, null, null, 120));
                // For a non-failure result the callback to run is whatever that result's
                // createStore returns.
                result.createStore().invoke();
            }
        } else if (screenEvent.equals(ResetAction.INSTANCE)) {
            // Matched with equals, not instanceof, so only events equal to ResetAction.INSTANCE
            // reach this branch.
            SpayDefaultTask spayDefaultTask = SpayDefaultTask.INSTANCE;
            ((ScreenStateStore) sdkMarker).postEvent(spayDefaultTask);
        } else if (screenEvent instanceof ObjectState3) {
            // Posts the singleton effect and leaves the stored state unchanged.
            ObjectStateEffect objectStateEffect = ObjectStateEffect.INSTANCE;
            ((ScreenStateStore) sdkMarker).postEvent(objectStateEffect);
        } else if (screenEvent instanceof ClearScreenEvent) {
            ScreenStateStore stateHolder14 = (ScreenStateStore) sdkMarker;
            ScreenState current13 = (ScreenState) stateHolder14.stateFlow.flow.getValue();
            // Unlike other branches, this one passes a null event and a different last argument to
            // copy.
            stateHolder14.updateState(ScreenState.copy(current13, null, null, false, 3));
        } else if (screenEvent instanceof ListLoadedEvent) {
            // The list provider from the event is wrapped and posted as a one-off.
            LoadedState postEvent = new LoadedState(((ListLoadedEvent) screenEvent).listProvider);
            ((ScreenStateStore) sdkMarker).postEvent(postEvent);
        } else if (screenEvent instanceof SetBnplScenarioEvent) {
            ((CheckoutStore) this.sdkSession).helperScenario = HelperScenario.BNPL;
            ((ScreenStateStore) sdkMarker).postEvent(NoOpResult.INSTANCE);
        } else if (screenEvent instanceof ClearStateEvent) {
            // Posts the empty view state as an event. The reset branch further down stores it
            // instead.
            EmptyViewState emptyViewState = EmptyViewState.INSTANCE;
            ((ScreenStateStore) sdkMarker).postEvent(emptyViewState);
        } else if (screenEvent instanceof SetLocalSessionId) {
            // The id is written into the session's state holder and nothing is posted or stored on
            // the screen.
            String id = ((SetLocalSessionId) screenEvent).localSessionId;
            ((CheckoutStore) this.sdkSession).sessionIdState.m(null, id);
        } else if (screenEvent instanceof ConfigValue) {
            // Posts the default config singleton with no state change.
            ConfigDefault configDefault = ConfigDefault.INSTANCE;
            ((ScreenStateStore) sdkMarker).postEvent(configDefault);
        } else if (screenEvent instanceof PayBindingErrorEvent) {
            // The API error is wrapped for display and stored with the flag set.
            ShowPayBindingError data8 = new ShowPayBindingError(((PayBindingErrorEvent) screenEvent).sPayApiError);
            ScreenStateStore stateHolder15 = (ScreenStateStore) sdkMarker;
            stateHolder15.updateState(ScreenState.copy((ScreenState) stateHolder15.stateFlow.flow.getValue(), data8, null, true, 2));
        } else if (screenEvent instanceof EmptyState2) {
            // Resets the checkout store and forces the PayOnline strategy. It then replaces the
            // whole ScreenState instead of copying the current one.
            CheckoutStore checkoutStore2 = (CheckoutStore) this.sdkSession;
            // The session is reset before the strategy is written, so PayOnline is the strategy
            // left in place when this branch ends.
            checkoutStore2.reset(4);
            PayStrategy.PayOnline payOnline = PayStrategy.PayOnline.INSTANCE;
            payOnline.getClass();
            checkoutStore2.payStrategyState.m(null, payOnline);
            // The state is built fresh from EmptyViewState, so any earlier stored event is
            // discarded rather than copied forward.
            ScreenState screenState = new ScreenState(EmptyViewState.INSTANCE, 6);
            ((ScreenStateStore) sdkMarker).updateState(screenState);
        } else if (screenEvent instanceof NullPaymentEvent) {
            ScreenStateStore stateHolder16 = (ScreenStateStore) sdkMarker;
            ScreenState current14 = (ScreenState) stateHolder16.stateFlow.flow.getValue();
            // The singleton handler is stored with the flag false.
            stateHolder16.updateState(ScreenState.copy(current14, NullPaymentHandler.INSTANCE, null, false, 2));
        } else if (screenEvent instanceof StartWebAuthorizationWithPhoneNumber) {
            ScreenStateStore stateHolder17 = (ScreenStateStore) sdkMarker;
            ScreenState current15 = (ScreenState) stateHolder17.stateFlow.flow.getValue();
            // The phone number from the event is carried into the stored web authorization event.
            stateHolder17.updateState(ScreenState.copy(current15, new WebViewAuthorizationWithPhoneNumberEvent(((StartWebAuthorizationWithPhoneNumber) screenEvent).phoneNumber), null, false, 2));
        } else if (screenEvent instanceof StartSdkAuth) {
            ScreenStateStore stateHolder18 = (ScreenStateStore) sdkMarker;
            ScreenState current16 = (ScreenState) stateHolder18.stateFlow.flow.getValue();
            // Auth model and method are copied from the event into the stored state, with the flag
            // false.
            StartSdkAuthState data9 = new StartSdkAuthState(((StartSdkAuth) screenEvent).authModel, ((StartSdkAuth) screenEvent).authMethod);
            stateHolder18.updateState(ScreenState.copy(current16, data9, null, false, 2));
        }
    }
}
