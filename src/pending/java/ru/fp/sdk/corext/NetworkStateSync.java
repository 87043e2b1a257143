/*
 * Runs one of three connectivity updates as a coroutine body, chosen by the state passed in. State
 * 0 asks the system ConnectivityManager whether the active network is connected and records the
 * answer; state 1 records disconnected; any other state records connected. create copies the
 * tracker and state into a fresh instance tied to a new continuation, and invoke builds that
 * instance and runs its body at once with Unit. Each update goes to the AppStateSource obtained
 * from the tracker's appState.
 */
package ru.fp.sdk.corext;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.concurrent.CancellationException;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class NetworkStateSync extends SuspendLambda implements Function2 {
    public final int state;
    public final ConnectivityTracker holder;

    public NetworkStateSync(ConnectivityTracker connectivityTracker, Continuation continuation, int state) {
        super(2, continuation);
        this.state = state;
        this.holder = connectivityTracker;
    }

    /**
     * State values other than 0 and 1 become 2, which invokeSuspend handles in its default branch.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.state) {
            case 0:
                return new NetworkStateSync(this.holder, continuation, 0);
            case 1:
                return new NetworkStateSync(this.holder, continuation, 1);
            default:
                return new NetworkStateSync(this.holder, continuation, 2);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.state) {
            case 0:
                // None of the bodies suspend, so the whole update finishes inside invokeSuspend,
                // and Unit is returned whatever that call yields.
                NetworkStateSync networkStateSync = (NetworkStateSync) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                networkStateSync.invokeSuspend(unit);
                return unit;
            case 1:
                NetworkStateSync networkStateSync2 = (NetworkStateSync) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit2 = Unit.INSTANCE;
                networkStateSync2.invokeSuspend(unit2);
                return unit2;
            default:
                NetworkStateSync networkStateSync3 = (NetworkStateSync) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit3 = Unit.INSTANCE;
                networkStateSync3.invokeSuspend(unit3);
                return unit3;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.state) {
            case 0:
                ResultKt.throwOnFailure(obj);
                Context context = ((AppContextProvider) this.holder.contextProvider).context;
                Object systemService;
                // Cancellation is rethrown so the coroutine can still be cancelled. Any other
                // failure, including a failed cast, becomes a Result.Failure, which is then mapped
                // to a null manager.
                try {
                    systemService = (ConnectivityManager) context.getSystemService("connectivity");
                } catch (CancellationException e) {
                    throw e;
                } catch (Throwable error) {
                    systemService = new Result.Failure(error);
                }
                ConnectivityManager connectivityManager = (ConnectivityManager) (systemService instanceof Result.Failure ? null : systemService);
                Boolean isConnected = null;
                if (connectivityManager != null) {
                    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    if (activeNetworkInfo != null) {
                        isConnected = activeNetworkInfo.isConnected();
                    }
                }
                // With no manager or no active network, the flag stays null and the stored
                // connected state is left as it was.
                if (isConnected != null) {
                    ((AppStateSource) this.holder.appState.getValue()).setConnected(isConnected.booleanValue());
                }
                return Unit.INSTANCE;
            case 1:
                // Rethrows if the coroutine was resumed with a failure, before any state is
                // written.
                ResultKt.throwOnFailure(obj);
                ((AppStateSource) this.holder.appState.getValue()).setConnected(false);
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(obj);
                ((AppStateSource) this.holder.appState.getValue()).setConnected(true);
                return Unit.INSTANCE;
        }
    }
}
