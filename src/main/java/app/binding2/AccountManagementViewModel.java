/*
 * Holds the state for the account management screen. It turns three keys of SecureTokenStorage
 * into flows: subscription data into profileState, the account into accountInfoState and the
 * access token into config. stepState and loadingState are plain mutable flows, exposed read-only
 * as stepFlow and loadingFlow. The click listeners and text watcher read these values directly
 * with getValue, and the constructor ends by launching AccountRefreshJob in the view model scope.
 */
package app.binding2;

import androidx.lifecycle.ViewModelKt;

import app.check.FlowTask;

import app.log.Logger;

import org.koin.core.Koin;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

import app.network.ApiClient;
import app.network.AuthRepository;
import app.network.BearerApiService;
import app.network.ExportSourceAdapter;

import org.koin.core.scope.Scope;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.koin.core.context.GlobalContext;

import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;

import app.models.Account;



import app.auth2.ServiceProvider;

import app.spay.SessionStore;

import scheme.steps.SchemeStep;

import app.storage.SecureTokenStorage;


import app.ui6.ToggleViewModel;

public final class AccountManagementViewModel extends ToggleViewModel {
    public final AuthRepository repository;
    public final ApiClient userSession;
    public final CoroutineScope scope;
    public final StateFlow profileState;
    public final StateFlow accountInfoState;
    public final MutableStateFlow stepState;
    public final StateFlow stepFlow;
    public final FlowTask config;
    public final MutableStateFlow loadingState;
    public final StateFlow loadingFlow;
    public final Object lazyDependency;

    /**
     * Koin must be started first: with no global container the constructor logs an error and
     * throws before any flow is built.
     */
    public AccountManagementViewModel(AuthRepository repository, ApiClient userSession, CoroutineScope scope, SessionStore session, BearerApiService api) {
        super();

        SecureTokenStorage storage = repository.getDataSource();
        this.repository = repository;
        this.userSession = userSession;
        this.scope = scope;
        Koin container = GlobalContext.INSTANCE.getOrNull();
        if (container == null) {
            Logger.e("KoinApplication has not been started");
            throw null;
        }
        Scope rootScope = container.getScopeRegistry().getRootScope();
        ServiceProvider function0 = new ServiceProvider(rootScope, 16);
        // Resolved on first access only, with synchronized initialization so concurrent first
        // reads share one instance.
        lazyDependency = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, function0);

        FlowTask sub = storage.flowOf(SecureTokenStorage.SUBSCRIPTION_DATA_KEY);
        ExportSourceAdapter adapter = new ExportSourceAdapter(sub, 1);
        CoroutineScope vmScope = ViewModelKt.getViewModelScope(this);
        // WhileSubscribed keeps upstream collection running for 5 seconds after the last collector
        // leaves and never resets the cached value, so a brief loss of collectors does not restart
        // it.
        SharingStarted strategy = SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE);
        // Starts as null; the tooltip and paywall branches treat null as "no subscription data
        // yet".
        profileState = FlowKt.stateIn(adapter, vmScope, strategy, null);

        FlowTask info = storage.flowOf(SecureTokenStorage.ACCOUNT_KEY);
        ExportSourceAdapter infoAdapter = new ExportSourceAdapter(info, 0);
        CoroutineScope infoScope = ViewModelKt.getViewModelScope(this);
        SharingStarted infoStrategy = SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE);
        Account defaultAccount = new Account();
        // Starts with an empty Account rather than null, so readers can call getEmail and getName
        // without first checking the account for null.
        accountInfoState = FlowKt.stateIn(infoAdapter, infoScope, infoStrategy, defaultAccount);

        // The step starts at STEP_0; the navigation listener moves it to STEP_1.
        stepState = StateFlowKt.MutableStateFlow(SchemeStep.STEP_0);
        stepFlow = FlowKt.asStateFlow(stepState);

        config = storage.flowOf(SecureTokenStorage.ACCESS_TOKEN_KEY);

        loadingState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        loadingFlow = FlowKt.asStateFlow(loadingState);

        CoroutineScope scope2 = ViewModelKt.getViewModelScope(this);
        // Launched only after every flow field has been assigned.
        BuildersKt.launch(scope2, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AccountRefreshJob(this));
    }
}
