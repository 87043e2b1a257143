package app.backup3;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.FlowKt;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.coroutine.SuspendAction;

import ru.obtavia.app.map.MapFragment;

import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import kotlinx.coroutines.scheduling.DefaultScheduler;

/**
 * One coroutine body per kind. Each body launches a fixed group of collectors into the scope it
 * receives.
 */
public final class MapLaunchCoroutine extends SuspendLambda implements Function2 {
    public Object scope;
    public final int kind;
    public final MapFragment fragment;

    public MapLaunchCoroutine(MapFragment mapFragment, Continuation continuation2, int i) {
        super(2, continuation2);
        this.kind = i;
        this.fragment = mapFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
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
        Continuation p1 = (Continuation) obj2;
        switch (this.kind) {
            case 0:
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
                // A failure passed in as the result is rethrown before anything is launched.
                ResultKt.throwOnFailure(obj);
                // The last argument marks which of the two preceding options use their defaults. A
                // value of 3 means both do.
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MapFragmentCollector(mapFragment, null, 2));
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MapFragmentCollector(mapFragment, null, 3));
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MapFragmentCollector(mapFragment, null, 4));
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MapFragmentCollector(mapFragment, null, 5));
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MapFragmentCollector(mapFragment, null, 6));
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MapFragmentCollector(mapFragment, null, 7));
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SuspendAction(mapFragment, null, 9));
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MapFragmentCollector(mapFragment, null, 8));
                return unit;
            case 1:
                CoroutineScope coroutineScope2 = (CoroutineScope) this.scope;
                ResultKt.throwOnFailure(obj);
                BuildersKt.launch(coroutineScope2, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MapFragmentCollector(mapFragment, null, 10));
                BuildersKt.launch(coroutineScope2, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MapFragmentCollector(mapFragment, null, 11));
                return unit;
            case 2:
                CoroutineScope coroutineScope3 = (CoroutineScope) this.scope;
                ResultKt.throwOnFailure(obj);
                BuildersKt.launch(coroutineScope3, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MapFragmentCollector(mapFragment, null, 13));
                BuildersKt.launch(coroutineScope3, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MapFragmentCollector(mapFragment, null, 14));
                // launchIn collects uiEffects inside this scope, so the collection stops when the
                // scope is cancelled.
                FlowKt.launchIn(mapFragment.getViewModel().uiEffects, coroutineScope3);
                BuildersKt.launch(coroutineScope3, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MapFragmentCollector(mapFragment, null, 15));
                BuildersKt.launch(coroutineScope3, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MapFragmentCollector(mapFragment, null, 16));
                BuildersKt.launch(coroutineScope3, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MapFragmentCollector(mapFragment, null, 17));
                // Navigation effects are collected the same way, tied to this scope.
                FlowKt.launchIn(mapFragment.getViewModel().navigationEffects, coroutineScope3);
                BuildersKt.launch(coroutineScope3, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MapFragmentCollector(mapFragment, null, 18));
                return unit;
            default:
                CoroutineScope coroutineScope4 = (CoroutineScope) this.scope;
                ResultKt.throwOnFailure(obj);
                DefaultScheduler defaultDispatcher = DefaultScheduler.INSTANCE;
                // This collector runs on the IO dispatcher. The mask drops to 2 because the
                // dispatcher is given here and only the second option stays default.
                BuildersKt.launch(coroutineScope4, DefaultIoScheduler.INSTANCE, CoroutineStart.DEFAULT, new MapFragmentCollector(mapFragment, null, 22));
                BuildersKt.launch(coroutineScope4, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MapFragmentCollector(mapFragment, null, 23));
                BuildersKt.launch(coroutineScope4, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MapFragmentCollector(mapFragment, null, 24));
                BuildersKt.launch(coroutineScope4, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MapFragmentCollector(mapFragment, null, 25));
                BuildersKt.launch(coroutineScope4, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MapFragmentCollector(mapFragment, null, 26));
                BuildersKt.launch(coroutineScope4, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MapFragmentCollector(mapFragment, null, 27));
                BuildersKt.launch(coroutineScope4, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MapFragmentCollector(mapFragment, null, 28));
                BuildersKt.launch(coroutineScope4, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MapFragmentCollector(mapFragment, null, 29));
                BuildersKt.launch(coroutineScope4, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MapEffectCollector(mapFragment, null, 0));
                return unit;
        }
    }
}
