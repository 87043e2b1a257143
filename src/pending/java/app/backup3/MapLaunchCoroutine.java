/*
 * Suspend blocks that start the map fragment's collectors, one of four groups chosen by kind.
 * invoke builds a fresh instance through create, which stores the coroutine scope in it, then runs
 * invokeSuspend once. invokeSuspend launches each collector as a separate coroutine in that scope
 * and returns Unit without waiting for any of them. Group 0 starts collectors 2 to 8 and
 * SuspendAction 9, group 1 collectors 10 and 11, group 2 collectors 13 to 18 plus the uiEffects
 * and navigationEffects flows, and group 3 collectors 22 to 29 and MapEffectCollector 0.
 */
package app.backup3;

import base.Results;
import base.Unit;

import continuation.Continuation2;

import coroutines.CoroutineDispatchers;
import app.tasks.CoroutineLauncher;
import app.tasks.CoroutineScope;

import flow.FlowExtensions;

import ui.gesture.SuspendFunction2;

import lambdas.ContinuationBase;

import app.coroutine.SuspendAction;

import ru.obtavia.app.map.MapFragment;

import app.tasks.AppDispatchers;
import scheduling.DefaultScheduler;

public final class MapLaunchCoroutine extends ContinuationBase implements SuspendFunction2 {
    /**
     * Scope received by create; invokeSuspend casts it back to CoroutineScope and launches into
     * it, so it must be set before invokeSuspend runs.
     */
    public Object scope;
    public final int kind;
    public final MapFragment fragment;

    public MapLaunchCoroutine(MapFragment mapFragment, Continuation2 continuation2, int i) {
        super(2, continuation2);
        this.kind = i;
        this.fragment = mapFragment;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 completion) {
        switch (this.kind) {
            case 0:
                MapLaunchCoroutine mapLaunchCoroutine = new MapLaunchCoroutine(this.fragment, completion, 0);
                mapLaunchCoroutine.scope = obj;
                return mapLaunchCoroutine;
            case 1:
                MapLaunchCoroutine mapLaunchCoroutine2 = new MapLaunchCoroutine(this.fragment, completion, 1);
                mapLaunchCoroutine2.scope = obj;
                return mapLaunchCoroutine2;
            case 2:
                MapLaunchCoroutine mapLaunchCoroutine3 = new MapLaunchCoroutine(this.fragment, completion, 2);
                mapLaunchCoroutine3.scope = obj;
                return mapLaunchCoroutine3;
            default:
                MapLaunchCoroutine mapLaunchCoroutine4 = new MapLaunchCoroutine(this.fragment, completion, 3);
                mapLaunchCoroutine4.scope = obj;
                return mapLaunchCoroutine4;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope p02 = (CoroutineScope) obj;
        Continuation2 p1 = (Continuation2) obj2;
        switch (this.kind) {
            case 0:
                // create is called with the scope and the caller's continuation so the copy, not
                // this instance, holds the scope.
                MapLaunchCoroutine mapLaunchCoroutine = (MapLaunchCoroutine) create(p02, p1);
                Unit unit2 = Unit.INSTANCE;
                mapLaunchCoroutine.invokeSuspend(unit2);
                return unit2;
            case 1:
                MapLaunchCoroutine mapLaunchCoroutine2 = (MapLaunchCoroutine) create(p02, p1);
                Unit unit3 = Unit.INSTANCE;
                mapLaunchCoroutine2.invokeSuspend(unit3);
                return unit3;
            case 2:
                MapLaunchCoroutine mapLaunchCoroutine3 = (MapLaunchCoroutine) create(p02, p1);
                Unit unit4 = Unit.INSTANCE;
                mapLaunchCoroutine3.invokeSuspend(unit4);
                return unit4;
            default:
                MapLaunchCoroutine mapLaunchCoroutine4 = (MapLaunchCoroutine) create(p02, p1);
                Unit unit5 = Unit.INSTANCE;
                mapLaunchCoroutine4.invokeSuspend(unit5);
                return unit5;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        MapFragment mapFragment = this.fragment;
        switch (i) {
            case 0:
                CoroutineScope coroutineScope = (CoroutineScope) this.scope;
                // A failure carried by the resume value is rethrown before anything is launched.
                Results.throwOnFailure(obj);
                CoroutineLauncher.launch(coroutineScope, null, null, new MapFragmentCollector(mapFragment, null, 2), 3);
                CoroutineLauncher.launch(coroutineScope, null, null, new MapFragmentCollector(mapFragment, null, 3), 3);
                CoroutineLauncher.launch(coroutineScope, null, null, new MapFragmentCollector(mapFragment, null, 4), 3);
                CoroutineLauncher.launch(coroutineScope, null, null, new MapFragmentCollector(mapFragment, null, 5), 3);
                CoroutineLauncher.launch(coroutineScope, null, null, new MapFragmentCollector(mapFragment, null, 6), 3);
                CoroutineLauncher.launch(coroutineScope, null, null, new MapFragmentCollector(mapFragment, null, 7), 3);
                // SuspendAction 9 is launched between collectors 7 and 8, and each launch only
                // starts a coroutine, so every item starts regardless of how earlier ones behave.
                CoroutineLauncher.launch(coroutineScope, null, null, new SuspendAction(mapFragment, null, 9), 3);
                CoroutineLauncher.launch(coroutineScope, null, null, new MapFragmentCollector(mapFragment, null, 8), 3);
                return unit;
            case 1:
                CoroutineScope coroutineScope2 = (CoroutineScope) this.scope;
                Results.throwOnFailure(obj);
                CoroutineLauncher.launch(coroutineScope2, null, null, new MapFragmentCollector(mapFragment, null, 10), 3);
                CoroutineLauncher.launch(coroutineScope2, null, null, new MapFragmentCollector(mapFragment, null, 11), 3);
                return unit;
            case 2:
                CoroutineScope coroutineScope3 = (CoroutineScope) this.scope;
                Results.throwOnFailure(obj);
                CoroutineLauncher.launch(coroutineScope3, null, null, new MapFragmentCollector(mapFragment, null, 13), 3);
                CoroutineLauncher.launch(coroutineScope3, null, null, new MapFragmentCollector(mapFragment, null, 14), 3);
                // The view model's uiEffects flow is collected through launchIn in the same scope,
                // alongside the collectors.
                FlowExtensions.launchIn(mapFragment.getViewModel().uiEffects, coroutineScope3);
                CoroutineLauncher.launch(coroutineScope3, null, null, new MapFragmentCollector(mapFragment, null, 15), 3);
                CoroutineLauncher.launch(coroutineScope3, null, null, new MapFragmentCollector(mapFragment, null, 16), 3);
                CoroutineLauncher.launch(coroutineScope3, null, null, new MapFragmentCollector(mapFragment, null, 17), 3);
                // navigationEffects is started the same way, between collectors 17 and 18.
                FlowExtensions.launchIn(mapFragment.getViewModel().navigationEffects, coroutineScope3);
                CoroutineLauncher.launch(coroutineScope3, null, null, new MapFragmentCollector(mapFragment, null, 18), 3);
                return unit;
            default:
                CoroutineScope coroutineScope4 = (CoroutineScope) this.scope;
                Results.throwOnFailure(obj);
                DefaultScheduler defaultDispatcher = CoroutineDispatchers.defaultDispatcher;
                // Collector 22 is the only one launched with AppDispatchers.io as its context;
                // every other launch passes null.
                CoroutineLauncher.launch(coroutineScope4, AppDispatchers.io, null, new MapFragmentCollector(mapFragment, null, 22), 2);
                CoroutineLauncher.launch(coroutineScope4, null, null, new MapFragmentCollector(mapFragment, null, 23), 3);
                CoroutineLauncher.launch(coroutineScope4, null, null, new MapFragmentCollector(mapFragment, null, 24), 3);
                CoroutineLauncher.launch(coroutineScope4, null, null, new MapFragmentCollector(mapFragment, null, 25), 3);
                CoroutineLauncher.launch(coroutineScope4, null, null, new MapFragmentCollector(mapFragment, null, 26), 3);
                CoroutineLauncher.launch(coroutineScope4, null, null, new MapFragmentCollector(mapFragment, null, 27), 3);
                CoroutineLauncher.launch(coroutineScope4, null, null, new MapFragmentCollector(mapFragment, null, 28), 3);
                CoroutineLauncher.launch(coroutineScope4, null, null, new MapFragmentCollector(mapFragment, null, 29), 3);
                // Group 3 ends with MapEffectCollector kind 0 rather than a MapFragmentCollector.
                CoroutineLauncher.launch(coroutineScope4, null, null, new MapEffectCollector(mapFragment, null, 0), 3);
                return unit;
        }
    }
}
