/*
 * Runs a profile-loading action for a ProfileRequest and suspends the caller until it finishes.
 * The constructor keeps six collaborators in public fields. process casts its input, derives a
 * coroutine context from the caller's scope, and passes itself to LoadProfileAction, through which
 * the action can reach those fields.
 */
package app.spay;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;

public final class LoadProfileWorker extends PaymentUtils {

    public final DataSource dataSource;

    public final SettingsStore settingsStore;

    public final CardSelectionRouter tokenProvider;

    public final CheckoutStore sessionStore;

    public final FeatureSettings logger;

    public final ResourceProvider dispatcher;

    /**
     * References are stored without null checks, so a null collaborator only fails when something
     * uses it.
     */
    public LoadProfileWorker(DataSource dataSource, SettingsStore spaySdkRepository, CardSelectionRouter tokenProvider, CheckoutStore sessionStore, FeatureSettings logger, ResourceProvider dispatcher) {
        this.dataSource = dataSource;
        this.settingsStore = spaySdkRepository;
        this.tokenProvider = tokenProvider;
        this.sessionStore = sessionStore;
        this.logger = logger;
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object process(Object obj, CoroutineScope scope, Continuation continuation) {
        // Any input that is not a ProfileRequest throws ClassCastException before the action is
        // started.
        ProfileRequest profileRequest = (ProfileRequest) obj;
        aj.x1_2 coroutineContext = aj.d0_2.c();
        // A null scope fails here, before the action starts.
        scope.getClass();
        // withContext suspends until LoadProfileAction completes, then the action runs under the
        // derived context rather than the caller's own.
        Object result = BuildersKt.withContext(dc.b_2.H(scope, coroutineContext), new LoadProfileAction(this, profileRequest, scope, null), continuation);
        // Suspension is passed up unchanged. Otherwise Unit.INSTANCE is returned and the action's own
        // result is dropped.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
