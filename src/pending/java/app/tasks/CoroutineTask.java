/*
 * Packs many unrelated short coroutine bodies into one SuspendLambda class: taskId picks the body,
 * and the fields first and second carry the values that body needs. A caller builds an instance
 * holding its captured objects. The coroutine machinery then calls create to bind a fresh copy to
 * a continuation, and for most ids also to the incoming scope or value. invoke or invokeSuspend
 * then runs the selected branch once. Branches launch groups of child collectors for screens,
 * change LiveData observers, copy or read files, and handle payment, push-notification and
 * device-slot work; failures from any branch leave invokeSuspend through one shared catch.
 */
package app.tasks;

import android.app.Notification;
import android.app.PendingIntent;
import android.net.Uri;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.StateObserver;
import androidx.lifecycle.ValueObserver;

import com.yandex.authsdk.internal.ChromeTabLoginActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;

import app.actions2.ActionCoroutine;
import bundles.BundleKt;
import checks.NoWhenBranch;
import app.tasks2.CloseableKt;
import collections.ArraysKt;
import collections.CollectionsKt;
import collections.IterablesKt;
import collections.MapsKt;
import compat.ContextCompat;
import continuation.Continuation;
import continuation.CoroutineContext;
import coordinates.CoordinatesConverterCoroutine;
import crashlytics.FirebaseCrashlytics;
import datastore.DatastoreRecord;
import datastore.TimestampedRecord;
import app.device2.DeviceHolder;
import app.device.CellInfoCollector;
import functions.Function0;
import functions.Function2;
import app.routing.RouteSimplifier;
import io.PaywallCoroutine;
import app.callbacks.CoroutineLambda;
import app.callbacks.MapSuspendLambda;
import lang.Failure;
import lang.Pair;
import lang.Result;
import lang.ResultKt;
import lang.Unit;
import logging.Forest;
import logging.Timber;
import app.schemes.MainScreenActivity;
import app.schemes.StartupTask;
import app.binding.MapSettingsLaunchLambda;
import app.binding.PaletteDialogCoroutine;
import app.binding.PointActionsObserverCoroutine;
import app.binding.RegionActionsObserver;
import maps.DataMap;
import app.misc.DispatchHolder;
import messaging.PushPayload;
import monitor.Monitor;
import app.di.NotificationHelper;
import app.transfer.OperationLogObserver2;
import app.transfer.TransferViewModel;
import log.OperationMessage;
import app.point.ui.PointFragmentTask;
import app.points.PointsFragmentCoroutine;
import app.ui.purchase.PurchaseFragmentCollector;
import suspend.SuspendLambda;
import text.Charsets;
import text.StringsJvmKt;
import text.StringsKt;
import textio.TextStreamsKt;
import app.tracks.TrackFragmentCollector;
import app.tracks.TracksFragmentSuspendLambda;

import app.spay.ExceptionFailure;
import app.spay.MetricEvent;
import app.spay.PaymentEventReducer;
import app.spay.PaymentSession;
import app.spay.ScreenContext;
import app.spay.ScreenStateStore;
import app.spay.SPayContract;
import app.spay.HandleExceptionResult;
import app.spay.CheckoutStore;
import app.spay.EventCategory;
import app.spay.ScreenState;

import okhttp3.Response;

import ru.obtavia.R;
import ru.obtavia.app.map.dialogs.MapSettingsFragment;
import ru.obtavia.app.map.dialogs.PaletteDialog;
import ru.obtavia.app.map.dialogs.PointActionsFragment;
import ru.obtavia.app.map.dialogs.RegionActionsFragment;
import ru.obtavia.app.notifications.PushNotificationService;
import ru.obtavia.app.ui.fragments.operationlog.OperationLogDialog;
import ru.obtavia.app.ui.fragments.paywall.PaywallDialog;
import ru.obtavia.app.ui.fragments.point.PointFragment;
import ru.obtavia.app.ui.fragments.point.coordinatesconverter.CoordinatesConverterDialog;
import ru.obtavia.app.ui.fragments.points.PointsFragment;
import ru.obtavia.app.ui.fragments.purchase.PurchaseFragment;
import ru.obtavia.app.ui.fragments.tracks.TrackFragment;
import ru.obtavia.app.ui.fragments.tracks.TracksFragment;
import ru.fp.sdk.corext.SlotGroup;
import ru.fp.sdk.corext.PointSummary;
import ru.fp.sdk.corext.ExtraItem;
import ru.fp.sdk.corext.ExtraSource;
import ru.fp.sdk.corext.DeviceKey;
import ru.fp.sdk.corext.LocationTracker;
import ru.fp.sdk.corext.SlotEntry;
import ru.evtatia.sdk.kassa.payments.api.ByteStreamsKt;

import spay.sdk.domain.model.response.OrderScreenDataResponse;
import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody;
import spay.sdk.domain.model.response.bnpl.BnplPayment;
import spay.sdk.domain.model.response.bnpl.GraphBnpl;

/**
 * Called through Function2 with two arguments: first a scope or a plain value, which create stores
 * in first for single-capture ids, then the Continuation that the new copy is bound to.
 */
public final class CoroutineTask extends SuspendLambda implements Function2 {
    /**
     * Branch selector read by create, invoke and invokeSuspend alike; values 0 to 28 have their
     * own branch, and any other value takes the default branch, which create always rebuilds with
     * id 29.
     */
    public final int taskId;
    /**
     * Not final because create fills it after construction for single-capture ids; it then holds
     * the argument passed in (a CoroutineScope for most ids, a DatastoreRecord for 11, an
     * OrderScreenDataResponse for 19, a ScreenState for 21), while for two-capture ids it holds
     * the first captured object.
     */
    public Object first;
    /**
     * The object the branch works on; it is set once in a constructor, so every copy made by
     * create refers to the same instance as the template it came from.
     */
    public final Object second;

    /**
     * Used for ids whose body needs two captured values (1, 2, 13, 15, 17, 22, 25, 28 and the
     * default); super(2, continuation) gives the lambda an arity of two, matching Function2.
     */
    public CoroutineTask(Object obj, Object obj2, Continuation continuation, int i) {
        super(2, continuation);
        this.taskId = i;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Used for ids that capture a single object; first stays null until create or invoke stores
     * the incoming argument there, and the bodies of those ids read first, so an instance built
     * only by this constructor is a template rather than something to run.
     */
    public CoroutineTask(Object obj, Continuation continuation, int i) {
        super(2, continuation);
        this.taskId = i;
        this.second = obj;
    }

    /**
     * Returns a new instance bound to the given continuation instead of reusing this one, so one
     * template can start several independent runs. For two-capture ids both fields are copied and
     * obj is ignored; for the rest, second goes to the constructor and obj becomes first. Example:
     * id 4 holding a TrackFragment, called with scope s, yields a copy with first = s and second =
     * that same fragment. If second does not hold the type expected for its id, the cast throws
     * ClassCastException.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.taskId) {
            // For id 0, obj is the scope whose job the blocking block will watch, and second is
            // the block itself.
            case 0:
                CoroutineTask coroutineTask = new CoroutineTask((Function0) this.second, continuation, 0);
                coroutineTask.first = obj;
                return coroutineTask;
            case 1:
                return new CoroutineTask((LiveData) this.first, (ValueObserver) this.second, continuation, 1);
            case 2:
                return new CoroutineTask((LiveData) this.first, (StateObserver) this.second, continuation, 2);
            case 3:
                CoroutineTask coroutineTask2 = new CoroutineTask((LifecycleCoroutineScopeImpl) this.second, continuation, 3);
                coroutineTask2.first = obj;
                return coroutineTask2;
            case 4:
                CoroutineTask coroutineTask3 = new CoroutineTask((TrackFragment) this.second, continuation, 4);
                coroutineTask3.first = obj;
                return coroutineTask3;
            case 5:
                CoroutineTask coroutineTask4 = new CoroutineTask((TracksFragment) this.second, continuation, 5);
                coroutineTask4.first = obj;
                return coroutineTask4;
            case 6:
                CoroutineTask coroutineTask5 = new CoroutineTask((ChromeTabLoginActivity) this.second, continuation, 6);
                coroutineTask5.first = obj;
                return coroutineTask5;
            case 7:
                CoroutineTask coroutineTask6 = new CoroutineTask((MapSettingsFragment) this.second, continuation, 7);
                coroutineTask6.first = obj;
                return coroutineTask6;
            case 8:
                CoroutineTask coroutineTask7 = new CoroutineTask((PaletteDialog) this.second, continuation, 8);
                coroutineTask7.first = obj;
                return coroutineTask7;
            case 9:
                CoroutineTask coroutineTask8 = new CoroutineTask((PointActionsFragment) this.second, continuation, 9);
                coroutineTask8.first = obj;
                return coroutineTask8;
            case 10:
                CoroutineTask coroutineTask9 = new CoroutineTask((RegionActionsFragment) this.second, continuation, 10);
                coroutineTask9.first = obj;
                return coroutineTask9;
            // Id 11 stores the record it is called with as first and keeps the captured record as
            // second, so the body compares the new record with the captured one.
            case 11:
                CoroutineTask coroutineTask10 = new CoroutineTask((DatastoreRecord) this.second, continuation, 11);
                coroutineTask10.first = obj;
                return coroutineTask10;
            case 12:
                CoroutineTask coroutineTask11 = new CoroutineTask((OperationLogDialog) this.second, continuation, 12);
                coroutineTask11.first = obj;
                return coroutineTask11;
            case 13:
                return new CoroutineTask((TransferViewModel) this.first, (OperationMessage) this.second, continuation, 13);
            case 14:
                CoroutineTask coroutineTask12 = new CoroutineTask((PaywallDialog) this.second, continuation, 14);
                coroutineTask12.first = obj;
                return coroutineTask12;
            case 15:
                return new CoroutineTask((RouteSimplifier) this.first, (ArrayList) this.second, continuation, 15);
            case 16:
                CoroutineTask coroutineTask13 = new CoroutineTask((PointFragment) this.second, continuation, 16);
                coroutineTask13.first = obj;
                return coroutineTask13;
            case 17:
                return new CoroutineTask((Response) this.first, (File) this.second, continuation, 17);
            case 18:
                CoroutineTask coroutineTask14 = new CoroutineTask((CoordinatesConverterDialog) this.second, continuation, 18);
                coroutineTask14.first = obj;
                return coroutineTask14;
            case 19:
                CoroutineTask coroutineTask15 = new CoroutineTask((SPayContract) this.second, continuation, 19);
                coroutineTask15.first = obj;
                return coroutineTask15;
            case 20:
                CoroutineTask coroutineTask16 = new CoroutineTask((CellInfoCollector) this.second, continuation, 20);
                coroutineTask16.first = obj;
                return coroutineTask16;
            case 21:
                CoroutineTask coroutineTask17 = new CoroutineTask((ScreenContext) this.second, continuation, 21);
                coroutineTask17.first = obj;
                return coroutineTask17;
            case 22:
                return new CoroutineTask((Throwable) this.first, (PaymentSession) this.second, continuation, 22);
            case 23:
                CoroutineTask coroutineTask18 = new CoroutineTask((Monitor) this.second, continuation, 23);
                coroutineTask18.first = obj;
                return coroutineTask18;
            case 24:
                CoroutineTask coroutineTask19 = new CoroutineTask((PointsFragment) this.second, continuation, 24);
                coroutineTask19.first = obj;
                return coroutineTask19;
            case 25:
                return new CoroutineTask((PushPayload) this.first, (PushNotificationService) this.second, continuation, 25);
            case 26:
                CoroutineTask coroutineTask20 = new CoroutineTask((MainScreenActivity) this.second, continuation, 26);
                coroutineTask20.first = obj;
                return coroutineTask20;
            case 27:
                CoroutineTask coroutineTask21 = new CoroutineTask((PurchaseFragment) this.second, continuation, 27);
                coroutineTask21.first = obj;
                return coroutineTask21;
            case 28:
                return new CoroutineTask((DeviceHolder) this.first, (DeviceKey) this.second, continuation, 28);
            // Any taskId not listed above lands here and is rebuilt with id 29, so the copy always
            // carries the location-tracker body.
            default:
                return new CoroutineTask((LocationTracker) this.first, (List) this.second, continuation, 29);
        }
    }

    /**
     * Entry point when the lambda is called as a plain function. It builds a fresh copy, through
     * create or directly with the same constructor arguments for ids 19 to 22, 28 and the default,
     * then runs it with Unit as the resume value. Ids 0, 11, 15, 17, 19, 20 and 28 return whatever
     * the body produced; the others run the body and hand back Unit regardless of its result.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.taskId) {
            case 0:
                return ((CoroutineTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                CoroutineTask coroutineTask = (CoroutineTask) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                coroutineTask.invokeSuspend(unit);
                return unit;
            case 2:
                CoroutineTask coroutineTask2 = (CoroutineTask) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit2 = Unit.INSTANCE;
                coroutineTask2.invokeSuspend(unit2);
                return unit2;
            case 3:
                CoroutineTask coroutineTask3 = (CoroutineTask) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit3 = Unit.INSTANCE;
                coroutineTask3.invokeSuspend(unit3);
                return unit3;
            case 4:
                CoroutineTask coroutineTask4 = (CoroutineTask) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit4 = Unit.INSTANCE;
                coroutineTask4.invokeSuspend(unit4);
                return unit4;
            case 5:
                CoroutineTask coroutineTask5 = (CoroutineTask) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit5 = Unit.INSTANCE;
                coroutineTask5.invokeSuspend(unit5);
                return unit5;
            case 6:
                CoroutineTask coroutineTask6 = (CoroutineTask) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit6 = Unit.INSTANCE;
                coroutineTask6.invokeSuspend(unit6);
                return unit6;
            case 7:
                CoroutineTask coroutineTask7 = (CoroutineTask) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit7 = Unit.INSTANCE;
                coroutineTask7.invokeSuspend(unit7);
                return unit7;
            case 8:
                CoroutineTask coroutineTask8 = (CoroutineTask) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit8 = Unit.INSTANCE;
                coroutineTask8.invokeSuspend(unit8);
                return unit8;
            case 9:
                CoroutineTask coroutineTask9 = (CoroutineTask) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit9 = Unit.INSTANCE;
                coroutineTask9.invokeSuspend(unit9);
                return unit9;
            case 10:
                CoroutineTask coroutineTask10 = (CoroutineTask) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit10 = Unit.INSTANCE;
                coroutineTask10.invokeSuspend(unit10);
                return unit10;
            case 11:
                // Unlike most ids, the first argument here is a DatastoreRecord rather than a
                // scope; it becomes first and the Boolean comparison result is passed straight
                // back.
                return ((CoroutineTask) create((DatastoreRecord) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 12:
                CoroutineTask coroutineTask11 = (CoroutineTask) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit11 = Unit.INSTANCE;
                coroutineTask11.invokeSuspend(unit11);
                return unit11;
            case 13:
                CoroutineTask coroutineTask12 = (CoroutineTask) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit12 = Unit.INSTANCE;
                coroutineTask12.invokeSuspend(unit12);
                return unit12;
            case 14:
                CoroutineTask coroutineTask13 = (CoroutineTask) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit13 = Unit.INSTANCE;
                coroutineTask13.invokeSuspend(unit13);
                return unit13;
            case 15:
                return ((CoroutineTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 16:
                CoroutineTask coroutineTask14 = (CoroutineTask) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit14 = Unit.INSTANCE;
                coroutineTask14.invokeSuspend(unit14);
                return unit14;
            case 17:
                return ((CoroutineTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 18:
                CoroutineTask coroutineTask15 = (CoroutineTask) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit15 = Unit.INSTANCE;
                coroutineTask15.invokeSuspend(unit15);
                return unit15;
            case 19:
                // The order response may be null; the cast keeps it null, and the body of id 19
                // checks for that before reading the plan.
                OrderScreenDataResponse orderScreenDataResponse = (OrderScreenDataResponse) obj;
                Continuation continuation = (Continuation) obj2;
                CoroutineTask coroutineTask16 = new CoroutineTask((SPayContract) this.second, continuation, 19);
                coroutineTask16.first = orderScreenDataResponse;
                return coroutineTask16.invokeSuspend(Unit.INSTANCE);
            case 20:
                CoroutineScope coroutineScope = (CoroutineScope) obj;
                Continuation continuation2 = (Continuation) obj2;
                CoroutineTask coroutineTask17 = new CoroutineTask((CellInfoCollector) this.second, continuation2, 20);
                coroutineTask17.first = coroutineScope;
                return coroutineTask17.invokeSuspend(Unit.INSTANCE);
            case 21:
                // The incoming screen state becomes first, and the body pushes it into the store
                // held by the captured ScreenContext.
                ScreenState screenState = (ScreenState) obj;
                Continuation continuation3 = (Continuation) obj2;
                CoroutineTask coroutineTask18 = new CoroutineTask((ScreenContext) this.second, continuation3, 21);
                coroutineTask18.first = screenState;
                Unit unit16 = Unit.INSTANCE;
                coroutineTask18.invokeSuspend(unit16);
                return unit16;
            case 22:
                CoroutineScope coroutineScope2 = (CoroutineScope) obj;
                Continuation continuation4 = (Continuation) obj2;
                // The incoming scope is cast but not stored: the throwable and payment session
                // already captured in this template are all the body of id 22 needs.
                CoroutineTask coroutineTask19 = new CoroutineTask((Throwable) this.first, (PaymentSession) this.second, continuation4, 22);
                Unit unit17 = Unit.INSTANCE;
                coroutineTask19.invokeSuspend(unit17);
                return unit17;
            case 23:
                ((CoroutineTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                throw null;
            case 24:
                CoroutineTask coroutineTask20 = (CoroutineTask) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit18 = Unit.INSTANCE;
                coroutineTask20.invokeSuspend(unit18);
                return unit18;
            case 25:
                CoroutineTask coroutineTask21 = (CoroutineTask) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit19 = Unit.INSTANCE;
                coroutineTask21.invokeSuspend(unit19);
                return unit19;
            case 26:
                CoroutineTask coroutineTask22 = (CoroutineTask) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit20 = Unit.INSTANCE;
                coroutineTask22.invokeSuspend(unit20);
                return unit20;
            case 27:
                CoroutineTask coroutineTask23 = (CoroutineTask) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit21 = Unit.INSTANCE;
                coroutineTask23.invokeSuspend(unit21);
                return unit21;
            case 28:
                CoroutineScope coroutineScope3 = (CoroutineScope) obj;
                Continuation continuation5 = (Continuation) obj2;
                // The scope argument is not kept; the device holder and key captured in the
                // template are copied into the new instance, and the list of summaries is
                // returned.
                return new CoroutineTask((DeviceHolder) this.first, (DeviceKey) this.second, continuation5, 28).invokeSuspend(Unit.INSTANCE);
            default:
                CoroutineScope coroutineScope4 = (CoroutineScope) obj;
                Continuation continuation6 = (Continuation) obj2;
                // The default branch also ignores its scope, rebuilding with id 29 from the
                // captured tracker and location list.
                CoroutineTask coroutineTask24 = new CoroutineTask((LocationTracker) this.first, (List) this.second, continuation6, 29);
                Unit unit22 = Unit.INSTANCE;
                coroutineTask24.invokeSuspend(unit22);
                return unit22;
        }
    }

    /**
     * Runs the body selected by taskId. Each branch passes the resume value to
     * ResultKt.throwOnFailure before it touches captured state. Anything thrown anywhere in the
     * switch is caught at the bottom and rethrown unchanged through sneakyThrow, so IO errors from
     * the stream branches leave without being wrapped in another exception type.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            // second is read once into obj2 because nearly every branch casts it to its own type.
            Object obj2 = this.second;
            switch (this.taskId) {
                case 0:
                    ResultKt.throwOnFailure(obj);
                    // The context comes from the scope stored in first, so this branch needs
                    // create or invoke to have set first beforehand.
                    CoroutineContext coroutineContext = ((CoroutineScope) this.first).getCoroutineContext();
                    Function0 block = (Function0) obj2;
                    try {
                        ThreadState threadState = new ThreadState();
                        // threadState is registered as a completion handler on the job from that
                        // context, with true as the second argument, and the returned handle is
                        // kept in cancelHandle so the state object can refer to it later.
                        threadState.cancelHandle = Coroutines.invokeOnCompletion(Coroutines.getJob(coroutineContext), true, threadState);
                        // The loop reads the atomic state: 0 is claimed with compareAndSet to 0
                        // and retried if another thread changed it in between, 2 and 3 fall
                        // straight through to run the block, and any other value goes to
                        // invalidState.
                        while (true) {
                            int state = ThreadState.stateUpdater.get(threadState);
                            if (state != 0) {
                                if (state != 2 && state != 3) {
                                    ThreadState.invalidState(state);
                                    throw null;
                                }
                            } else if (!ThreadState.stateUpdater.compareAndSet(threadState, state, 0)) {
                                continue;
                            }
                            try {
                                // The block's value becomes the coroutine's result directly;
                                // clearInterrupt in the finally part runs whether the block
                                // returns or throws.
                                return block.invoke();
                            } finally {
                                threadState.clearInterrupt();
                            }
                        }
                    } catch (Exception e) {
                        // The block may pass an interruption through without declaring it.
                        if (e instanceof InterruptedException) {
                            // Wrapping the interruption in a CancellationException with the
                            // original as cause lets callers treat it as cancellation; any other
                            // exception is rethrown as it came.
                            throw new CancellationException("Blocking call was interrupted due to parent cancellation").initCause(e);
                        }
                        throw e;
                    }
                case 1:
                    ResultKt.throwOnFailure(obj);
                    ((LiveData) this.first).observeForever((ValueObserver) obj2);
                    return Unit.INSTANCE;
                case 2:
                    ResultKt.throwOnFailure(obj);
                    ((LiveData) this.first).removeObserver((StateObserver) obj2);
                    return Unit.INSTANCE;
                case 3:
                    ResultKt.throwOnFailure(obj);
                    CoroutineScope coroutineScope = (CoroutineScope) this.first;
                    final LifecycleCoroutineScopeImpl lifecycleScope = (LifecycleCoroutineScopeImpl) obj2;
                    final Lifecycle lifecycle = lifecycleScope.lifecycle;
                    // Lifecycle.State orders DESTROYED before INITIALIZED, so this test fails only
                    // for a destroyed lifecycle; in that case the scope's context is cancelled
                    // with no cause, and otherwise the scope object itself is added as a lifecycle
                    // observer.
                    if (lifecycle.getCurrentState().compareTo(Lifecycle.State.INITIALIZED) >= 0) {
                        lifecycle.addObserver(lifecycleScope);
                    } else {
                        Coroutines.cancel(coroutineScope.getCoroutineContext(), null);
                    }
                    return Unit.INSTANCE;
                case 4:
                    CoroutineScope coroutineScope2 = (CoroutineScope) this.first;
                    ResultKt.throwOnFailure(obj);
                    TrackFragment trackFragment = (TrackFragment) obj2;
                    // Starts two child coroutines for the track fragment in the given scope, told
                    // apart by the selectors 2 and 3; this branch returns Unit once the launch
                    // calls return.
                    Coroutines.launch(coroutineScope2, null, null, new TrackFragmentCollector(trackFragment, null, 2), 3);
                    Coroutines.launch(coroutineScope2, null, null, new TrackFragmentCollector(trackFragment, null, 3), 3
                    );
                    return Unit.INSTANCE;
                case 5:
                    CoroutineScope coroutineScope3 = (CoroutineScope) this.first;
                    ResultKt.throwOnFailure(obj);
                    TracksFragment tracksFragment = (TracksFragment) obj2;
                    // Four track-list children with selectors 2 to 5, each launched separately in
                    // the same scope, so one of them finishing does not stop the others from being
                    // started.
                    Coroutines.launch(coroutineScope3, null, null, new TracksFragmentSuspendLambda(tracksFragment, null, 2), 3);
                    Coroutines.launch(coroutineScope3, null, null, new TracksFragmentSuspendLambda(tracksFragment, null, 3), 3);
                    Coroutines.launch(coroutineScope3, null, null, new TracksFragmentSuspendLambda(tracksFragment, null, 4), 3);
                    Coroutines.launch(coroutineScope3, null, null, new TracksFragmentSuspendLambda(tracksFragment, null, 5), 3);
                    return Unit.INSTANCE;
                case 6:
                    ChromeTabLoginActivity chromeTabLoginActivity = (ChromeTabLoginActivity) this.second;
                    ResultKt.throwOnFailure(obj);
                    // Only when the scope is still active and the activity has reached at least
                    // RESUMED does it set result 0, which equals Activity.RESULT_CANCELED, and
                    // finish; in any lower state nothing happens.
                    if (Coroutines.isActive((CoroutineScope) this.first) && chromeTabLoginActivity.getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0) {
                        chromeTabLoginActivity.setResult(0);
                        chromeTabLoginActivity.finish();
                    }
                    return Unit.INSTANCE;
                case 7:
                    CoroutineScope coroutineScope4 = (CoroutineScope) this.first;
                    ResultKt.throwOnFailure(obj);
                    MapSettingsFragment mapSettingsFragment = (MapSettingsFragment) obj2;
                    // Twelve children for the map settings screen, launched in this order:
                    // selectors 3 through 11 first, then 0, 1 and 2.
                    Coroutines.launch(coroutineScope4, null, null, new MapSettingsLaunchLambda(mapSettingsFragment, null, 3), 3);
                    Coroutines.launch(coroutineScope4, null, null, new MapSettingsLaunchLambda(mapSettingsFragment, null, 4), 3);
                    Coroutines.launch(coroutineScope4, null, null, new MapSettingsLaunchLambda(mapSettingsFragment, null, 5), 3);
                    Coroutines.launch(coroutineScope4, null, null, new MapSettingsLaunchLambda(mapSettingsFragment, null, 6), 3);
                    Coroutines.launch(coroutineScope4, null, null, new MapSettingsLaunchLambda(mapSettingsFragment, null, 7), 3);
                    Coroutines.launch(coroutineScope4, null, null, new MapSettingsLaunchLambda(mapSettingsFragment, null, 8), 3);
                    Coroutines.launch(coroutineScope4, null, null, new MapSettingsLaunchLambda(mapSettingsFragment, null, 9), 3);
                    Coroutines.launch(coroutineScope4, null, null, new MapSettingsLaunchLambda(mapSettingsFragment, null, 10), 3);
                    Coroutines.launch(coroutineScope4, null, null, new MapSettingsLaunchLambda(mapSettingsFragment, null, 11), 3);
                    Coroutines.launch(coroutineScope4, null, null, new MapSettingsLaunchLambda(mapSettingsFragment, null, 0), 3);
                    Coroutines.launch(coroutineScope4, null, null, new MapSettingsLaunchLambda(mapSettingsFragment, null, 1), 3);
                    Coroutines.launch(coroutineScope4, null, null, new MapSettingsLaunchLambda(mapSettingsFragment, null, 2), 3);
                    return Unit.INSTANCE;
                case 8:
                    CoroutineScope coroutineScope5 = (CoroutineScope) this.first;
                    ResultKt.throwOnFailure(obj);
                    PaletteDialog paletteDialog = (PaletteDialog) obj2;
                    // Two children of different lambda types share the palette dialog; the
                    // MapSuspendLambda one uses selector 9.
                    Coroutines.launch(coroutineScope5, null, null, new PaletteDialogCoroutine(paletteDialog, null, 0), 3);
                    Coroutines.launch(coroutineScope5, null, null, new MapSuspendLambda(paletteDialog, null, 9), 3);
                    return Unit.INSTANCE;
                case 9:
                    CoroutineScope coroutineScope6 = (CoroutineScope) this.first;
                    ResultKt.throwOnFailure(obj);
                    PointActionsFragment pointActionsFragment = (PointActionsFragment) obj2;
                    // Three point-action children with selectors 0, 1 and 2, all bound to the same
                    // scope and fragment.
                    Coroutines.launch(coroutineScope6, null, null, new PointActionsObserverCoroutine(pointActionsFragment, null, 0), 3);
                    Coroutines.launch(coroutineScope6, null, null, new PointActionsObserverCoroutine(pointActionsFragment, null, 1), 3);
                    Coroutines.launch(coroutineScope6, null, null, new PointActionsObserverCoroutine(pointActionsFragment, null, 2), 3);
                    return Unit.INSTANCE;
                case 10:
                    CoroutineScope coroutineScope7 = (CoroutineScope) this.first;
                    ResultKt.throwOnFailure(obj);
                    RegionActionsFragment regionActionsFragment = (RegionActionsFragment) obj2;
                    // Two region-action observers with selectors 0 and 1, plus a MapSuspendLambda
                    // with selector 11.
                    Coroutines.launch(coroutineScope7, null, null, new RegionActionsObserver(regionActionsFragment, null, 0), 3);
                    Coroutines.launch(coroutineScope7, null, null, new RegionActionsObserver(regionActionsFragment, null, 1), 3);
                    Coroutines.launch(coroutineScope7, null, null, new MapSuspendLambda(regionActionsFragment, null, 11), 3);
                    return Unit.INSTANCE;
                case 11:
                    ResultKt.throwOnFailure(obj);
                    DatastoreRecord datastoreRecord = (DatastoreRecord) this.first;
                    // True only when the new record is a TimestampedRecord whose version is not
                    // above the captured one; the second cast runs only after the instanceof test
                    // passes. Example: versions 3 and 5 give true, 5 and 5 give true, 6 and 5 give
                    // false, and a record of any other type gives false.
                    return Boolean.valueOf(datastoreRecord instanceof TimestampedRecord
                            && ((TimestampedRecord) datastoreRecord).version <= ((TimestampedRecord) obj2).version);
                case 12:
                    CoroutineScope coroutineScope8 = (CoroutineScope) this.first;
                    ResultKt.throwOnFailure(obj);
                    OperationLogDialog operationLogDialog = (OperationLogDialog) obj2;
                    // Four children for the operation log dialog: a CoroutineLambda with selector
                    // 23 first, then observers 0, 1 and 2.
                    Coroutines.launch(coroutineScope8, null, null, new CoroutineLambda(operationLogDialog, null, 23), 3);
                    Coroutines.launch(coroutineScope8, null, null, new OperationLogObserver2(operationLogDialog, null, 0), 3);
                    Coroutines.launch(coroutineScope8, null, null, new OperationLogObserver2(operationLogDialog, null, 1), 3);
                    Coroutines.launch(coroutineScope8, null, null, new OperationLogObserver2(operationLogDialog, null, 2), 3);
                    return Unit.INSTANCE;
                case 13:
                    ResultKt.throwOnFailure(obj);
                    ((TransferViewModel) this.first).events.emit((OperationMessage) obj2);
                    return Unit.INSTANCE;
                case 14:
                    CoroutineScope coroutineScope9 = (CoroutineScope) this.first;
                    ResultKt.throwOnFailure(obj);
                    PaywallDialog paywallDialog = (PaywallDialog) obj2;
                    // Three paywall children with selectors 0, 1 and 2, started in order.
                    Coroutines.launch(coroutineScope9, null, null, new PaywallCoroutine(paywallDialog, null, 0), 3);
                    Coroutines.launch(coroutineScope9, null, null, new PaywallCoroutine(paywallDialog, null, 1), 3);
                    Coroutines.launch(coroutineScope9, null, null, new PaywallCoroutine(paywallDialog, null, 2), 3);
                    return Unit.INSTANCE;
                case 15:
                    ResultKt.throwOnFailure(obj);
                    // Returns the simplified copy of the captured point list, using the fixed
                    // tolerance passed here; invoke for id 15 passes that value back to the
                    // caller.
                    return RouteSimplifier.simplifyPath((ArrayList) obj2, 9.00900900900901E-6d);
                case 16:
                    CoroutineScope coroutineScope10 = (CoroutineScope) this.first;
                    ResultKt.throwOnFailure(obj);
                    PointFragment pointFragment = (PointFragment) obj2;
                    // Six point-screen children with selectors 2 through 7, all launched into the
                    // same scope.
                    Coroutines.launch(coroutineScope10, null, null, new PointFragmentTask(pointFragment, null, 2), 3);
                    Coroutines.launch(coroutineScope10, null, null, new PointFragmentTask(pointFragment, null, 3), 3);
                    Coroutines.launch(coroutineScope10, null, null, new PointFragmentTask(pointFragment, null, 4), 3);
                    Coroutines.launch(coroutineScope10, null, null, new PointFragmentTask(pointFragment, null, 5), 3);
                    Coroutines.launch(coroutineScope10, null, null, new PointFragmentTask(pointFragment, null, 6), 3);
                    Coroutines.launch(coroutineScope10, null, null, new PointFragmentTask(pointFragment, null, 7), 3);
                    return Unit.INSTANCE;
                case 17:
                    ResultKt.throwOnFailure(obj);
                    // Copies the response body into the captured file and returns the number of
                    // bytes copied as a Long; for example, a 2048-byte body gives 2048.
                    InputStream byteStream = ((Response) this.first).body().byteStream();
                    Long copiedBytes;
                    try {
                        // The output file is opened only after the input stream is obtained; if
                        // opening or copying fails, the outer catch still closes the input with
                        // the original error.
                        FileOutputStream fileOutputStream = new FileOutputStream((File) obj2);
                        long copied;
                        try {
                            copied = ByteStreamsKt.copyTo(byteStream, fileOutputStream);
                        } catch (Throwable th) {
                            // On a copy failure the output is closed first, then the error is
                            // rethrown to the outer catch, which closes the input in turn.
                            CloseableKt.closeFinally(fileOutputStream, th);
                            throw th;
                        }
                        // On success the output is closed before the input, and the byte count is
                        // boxed only after the output close has finished.
                        fileOutputStream.close();
                        copiedBytes = new Long(copied);
                    } catch (Throwable th) {
                        CloseableKt.closeFinally(byteStream, th);
                        throw th;
                    }
                    byteStream.close();
                    return copiedBytes;
                case 18:
                    CoroutineScope coroutineScope11 = (CoroutineScope) this.first;
                    ResultKt.throwOnFailure(obj);
                    CoordinatesConverterDialog coordinatesConverterDialog = (CoordinatesConverterDialog) obj2;
                    // Five coordinate-converter children with selectors 0 to 4, launched in that
                    // order.
                    Coroutines.launch(coroutineScope11, null, null, new CoordinatesConverterCoroutine(coordinatesConverterDialog, null, 0), 3);
                    Coroutines.launch(coroutineScope11, null,
                            null,
                            new CoordinatesConverterCoroutine(coordinatesConverterDialog, null, 1),
                            3
                    );
                    Coroutines.launch(coroutineScope11,
                            null,
                            null,
                            new CoordinatesConverterCoroutine(coordinatesConverterDialog, null, 2),
                            3);
                    Coroutines.launch(coroutineScope11,
                            null,
                            null,
                            new CoordinatesConverterCoroutine(coordinatesConverterDialog, null, 3),
                            3);
                    Coroutines.launch(coroutineScope11,
                            null,
                            null,
                            new CoordinatesConverterCoroutine(coordinatesConverterDialog, null, 4),
                            3);
                    return Unit.INSTANCE;
                case 19:
                    ResultKt.throwOnFailure(obj);
                    // Walks a null-tolerant chain: response, then BNPL plan, then graph, then
                    // payment list, then the first payment. Any missing link leaves the amount
                    // null. Example: payments with amounts 1500 and 1500 give 1500; an empty list
                    // or a null graph gives null.
                    OrderScreenDataResponse orderScreenDataResponse = (OrderScreenDataResponse) this.first;
                    PaymentPlanBnplResponseBody paymentPlanBnplResponseBody = null;
                    if (orderScreenDataResponse != null) {
                        paymentPlanBnplResponseBody = orderScreenDataResponse.getPaymentPlanBnplResponseBody();
                    }
                    SPayContract sPayContract = (SPayContract) obj2;
                    Long firstAmount = null;
                    if (paymentPlanBnplResponseBody != null) {
                        GraphBnpl graphBnpl = paymentPlanBnplResponseBody.getGraphBnpl();
                        if (graphBnpl != null) {
                            List<BnplPayment> payments = graphBnpl.getPayments();
                            BnplPayment firstPayment = payments != null ? (BnplPayment) CollectionsKt.firstOrNull(payments) : null;
                            if (firstPayment != null) {
                                firstAmount = new Long(firstPayment.getAmount());
                            }
                        }
                    }
                    ((CheckoutStore) sPayContract).amountState.setValue(firstAmount);
                    // The plan body itself, possibly null, is the branch result that invoke passes
                    // back.
                    return paymentPlanBnplResponseBody;
                case 20:
                    ResultKt.throwOnFailure(obj);
                    CoroutineScope coroutineScope12 = (CoroutineScope) this.first;
                    CellInfoCollector cellInfoCollector = (CellInfoCollector) obj2;
                    Object logText;
                    try {
                        // Uses the first external files directory; any throwable raised while
                        // finding, creating, opening, reading or closing is caught below and
                        // turned into a Failure.
                        File[] externalFilesDirs = ContextCompat.getExternalFilesDirs(cellInfoCollector.context, null);
                        File file = new File((File) ArraysKt.first(externalFilesDirs), "SDK_logs");
                        // The boolean result of mkdir is not checked.
                        if (!file.exists()) {
                            file.mkdir();
                        }
                        File file2 = new File(file, "");
                        // Reads through the content resolver with a file Uri; a null stream leaves
                        // the reader null, so text and logText stay null and the branch returns
                        // null without logging anything.
                        InputStream openInputStream = cellInfoCollector.context.getContentResolver().openInputStream(Uri.fromFile(file2));
                        BufferedReader bufferedReader = openInputStream != null
                                ? new BufferedReader(new InputStreamReader(openInputStream, Charsets.UTF_8), 8192)
                                : null;
                        try {
                            String text = bufferedReader != null ? TextStreamsKt.readText(bufferedReader) : null;
                            logText = text;
                            // Each replacement swaps every occurrence of the long literal run for
                            // the shorter run given as the third argument; the second check looks
                            // at the text as it stands after the first replacement.
                            if (logText != null && StringsKt.contains(text,
                                    "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500",
                                    false)) {
                                text = StringsJvmKt.replace(text,
                                        "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500",
                                        "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500");
                                logText = text;
                            }
                            if (logText != null && StringsKt.contains(text,
                                    "\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504",
                                    false)) {
                                logText = StringsJvmKt.replace(text,
                                        "\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504",
                                        "\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504");
                            }
                        } catch (Throwable th2) {
                            // If reading or replacing throws, the reader is closed with that error
                            // and the error moves on to the outer catch, which turns it into a
                            // Failure.
                            CloseableKt.closeFinally(bufferedReader, th2);
                            throw th2;
                        }
                        // On the normal path the reader is closed first and then the raw stream,
                        // if one was opened.
                        CloseableKt.closeFinally(bufferedReader, null);
                        if (openInputStream != null) {
                            openInputStream.close();
                        }
                    } catch (Throwable th2) {
                        // Errors are kept as a value instead of propagating, so this branch
                        // reports trouble by logging and returning null rather than by throwing.
                        logText = new Failure(th2);
                    }
                    Throwable readError = Result.exceptionOrNull(logText);
                    if (readError != null) {
                        // Logs the caught error through Timber under a fixed tag before returning.
                        Forest forest = Timber.Forest;
                        forest.tag("PARSING LOG FILE ERROR");
                        forest.e(readError);
                    }
                    // Returns the possibly rewritten log text, or null when reading failed or no
                    // stream was available.
                    return !(logText instanceof Failure) ? logText : null;
                case 21:
                    ResultKt.throwOnFailure(obj);
                    ScreenState screenState = (ScreenState) this.first;
                    ((ScreenStateStore) ((ScreenContext) obj2).store).updateState(screenState);
                    return Unit.INSTANCE;
                case 22:
                    ResultKt.throwOnFailure(obj);
                    // The full stack trace is rendered into a string so it can travel in the
                    // metric map next to the exception's toString.
                    StringWriter stringWriter = new StringWriter();
                    Throwable th4 = (Throwable) this.first;
                    th4.printStackTrace(new PrintWriter(stringWriter));
                    PaymentSession paymentSession = (PaymentSession) obj2;
                    Map map = MapsKt.mapOf(new Pair[]{
                            new Pair("Exception", th4.toString()),
                            new Pair("StackTrace", stringWriter.toString())});
                    // The metric is tracked before the failure is dispatched to the reducer, so
                    // the report is sent even if dispatch throws.
                    paymentSession.metrics.track(new MetricEvent(EventCategory.EX_PAY,
                            0,
                            18,
                            map,
                            null,
                            null,
                            null,
                            114));
                    String message = th4.getMessage();
                    ((PaymentEventReducer) paymentSession.reducer).dispatch(new HandleExceptionResult(new ExceptionFailure(
                            "UNCAUGHT_EXCEPTION : ".concat(message == null ? "No exception message" : message))));
                    return Unit.INSTANCE;
                case 23:
                    ResultKt.throwOnFailure(obj);
                    CoroutineScope coroutineScope16 = (CoroutineScope) this.first;
                    throw null;
                case 24:
                    CoroutineScope coroutineScope13 = (CoroutineScope) this.first;
                    ResultKt.throwOnFailure(obj);
                    PointsFragment pointsFragment = (PointsFragment) obj2;
                    // Five points-screen children with selectors 1, 2, 4, 5 and 6, launched in
                    // that order.
                    Coroutines.launch(coroutineScope13, null, null, new PointsFragmentCoroutine(pointsFragment, null, 1), 3);
                    Coroutines.launch(coroutineScope13, null, null, new PointsFragmentCoroutine(pointsFragment, null, 2), 3);
                    Coroutines.launch(coroutineScope13, null, null, new PointsFragmentCoroutine(pointsFragment, null, 4), 3);
                    Coroutines.launch(coroutineScope13, null, null, new PointsFragmentCoroutine(pointsFragment, null, 5), 3);
                    Coroutines.launch(coroutineScope13, null, null, new PointsFragmentCoroutine(pointsFragment, null, 6), 3);
                    return Unit.INSTANCE;
                case 25:
                    ResultKt.throwOnFailure(obj);
                    PushPayload pushPayload = (PushPayload) this.first;
                    // A missing comment_scheme_id skips the whole branch without logging; a blank
                    // one is reported to Crashlytics; only a non-blank id builds a notification.
                    String str2 = (String) ((DataMap) pushPayload.getData()).get("comment_scheme_id");
                    if (str2 != null) {
                        PushNotificationService pushNotificationService = (PushNotificationService) obj2;
                        if (!StringsKt.isBlank(str2)) {
                            // The pending intent opens the scheme comments destination with the
                            // scheme id and the rating average and count copied from the push
                            // data; those two values may be null.
                            PendingIntent pendingIntent = pushNotificationService.getChannelManager().createPendingIntent(R.id.nav_scheme_comments, BundleKt.bundleOf(new Pair[]{
                                    new Pair("schemeId", str2),
                                    new Pair("average", ((DataMap) pushPayload.getData()).get("rating_average")),
                                    new Pair("count", ((DataMap) pushPayload.getData()).get("rating_count"))}));
                            NotificationHelper channelManager = pushNotificationService.getChannelManager();
                            String string = pushNotificationService.getString(R.string.notif_news_channel_id);
                            String str3 = (String) ((DataMap) pushPayload.getData()).get("title");
                            if (str3 == null) {
                                str3 = "";
                            }
                            // The title falls back to an empty string when absent; the body is
                            // passed as it is, null or not.
                            Notification notification = NotificationHelper.buildNotification(channelManager, string, str3, false, (String) ((DataMap) pushPayload.getData()).get("body"), pendingIntent, null, 80);
                            // The notification is shown under the fixed id 3.
                            pushNotificationService.getChannelManager().showNotification(3, notification);
                        } else {
                            // A blank id is recorded as a non-fatal Throwable and no notification
                            // is shown.
                            FirebaseCrashlytics.getInstance().recordException(new Throwable("Handle comment update push: comment_scheme_id is blank"));
                        }
                    }
                    return Unit.INSTANCE;
                case 26:
                    CoroutineScope coroutineScope14 = (CoroutineScope) this.first;
                    ResultKt.throwOnFailure(obj);
                    MainScreenActivity mainScreenActivity = (MainScreenActivity) obj2;
                    // Two children for the main screen: an ActionCoroutine with selector 2 and a
                    // StartupTask with selector 1.
                    Coroutines.launch(coroutineScope14, null, null, new ActionCoroutine(mainScreenActivity, null, 2), 3);
                    Coroutines.launch(coroutineScope14, null, null, new StartupTask(mainScreenActivity, null, 1), 3);
                    return Unit.INSTANCE;
                case 27:
                    CoroutineScope coroutineScope15 = (CoroutineScope) this.first;
                    ResultKt.throwOnFailure(obj);
                    PurchaseFragment purchaseFragment = (PurchaseFragment) obj2;
                    // Two children for the purchase screen: an ActionCoroutine with selector 8 and
                    // the purchase collector with selector 0.
                    Coroutines.launch(coroutineScope15, null, null, new ActionCoroutine(purchaseFragment, null, 8), 3);
                    Coroutines.launch(coroutineScope15, null, null, new PurchaseFragmentCollector(purchaseFragment, null, 0), 3);
                    return Unit.INSTANCE;
                case 28:
                    ResultKt.throwOnFailure(obj);
                    // The slot groups live in a ConcurrentHashMap reached through the device
                    // holder; this branch takes one entry for the key out of each group and turns
                    // the entries it took into summaries.
                    DispatchHolder dispatchHolder = (DispatchHolder) ((DeviceHolder) this.first).secondary;
                    DeviceKey deviceKey = (DeviceKey) obj2;
                    ArrayList arrayList = new ArrayList();
                    Iterator groupIterator = ((ConcurrentHashMap) dispatchHolder.third).values().iterator();
                    while (groupIterator.hasNext()) {
                        ArrayList slots = ((SlotGroup) groupIterator.next()).slots;
                        int slotCount = slots.size();
                        int position = 0;
                        int index = 0;
                        // Linear search for the first slot whose key equals deviceKey. Trace: with
                        // slots A, B, K and K matching, A and B each advance index, and K breaks
                        // out with index 2; if no slot matches, index becomes -1.
                        while (true) {
                            if (position >= slotCount) {
                                index = -1;
                                break;
                            }
                            Object candidate = slots.get(position);
                            position++;
                            if (((SlotEntry) candidate).key.equals(deviceKey)) {
                                break;
                            }
                            index++;
                        }
                        SlotEntry slotEntry = (SlotEntry) slots.get(index);
                        // The matched entry is removed from the group's own list, so the shared
                        // slot lists lose it; a group holding the key once yields one entry.
                        slots.remove(index);
                        arrayList.add(slotEntry);
                    }
                    // Second pass: each removed entry becomes one PointSummary, in the order the
                    // groups were visited.
                    ArrayList arrayList2 = new ArrayList(IterablesKt.collectionSizeOrDefault(arrayList, 10));
                    for (Object entry : arrayList) {
                        SlotEntry slotEntry2 = (SlotEntry) entry;
                        // The entry kind's ordinal picks the point type: 0 gives 9, 1 gives 10, 2
                        // gives 4, and any other ordinal calls NoWhenBranch.fail and returns null.
                        int ordinal = slotEntry2.kind.ordinal();
                        int pointType;
                        if (ordinal == 0) {
                            pointType = 9;
                        } else if (ordinal == 1) {
                            pointType = 10;
                        } else if (ordinal == 2) {
                            pointType = 4;
                        } else {
                            NoWhenBranch.fail();
                            return null;
                        }
                        // The value and weight are read from their holders and narrowed to int and
                        // float.
                        int intValue = ((Number) slotEntry2.value.getValue()).intValue();
                        float floatValue = ((Number) slotEntry2.weight.getValue()).floatValue();
                        ArrayList items = new ArrayList();
                        // Each source is turned into an item with toItem, and null results are
                        // dropped, so the items list can be shorter than the sources.
                        for (Object source : (Object[]) slotEntry2.sources.getValue()) {
                            ExtraItem extraItem = ((ExtraSource) source).toItem();
                            if (extraItem != null) {
                                items.add(extraItem);
                            }
                        }
                        PointSummary pointSummary = new PointSummary(pointType, intValue, floatValue, items);
                        arrayList2.add(pointSummary);
                    }
                    return arrayList2;
                default:
                    ResultKt.throwOnFailure(obj);
                    LocationTracker locationTracker = (LocationTracker) this.first;
                    List list3 = (List) obj2;
                    // Passes the captured location list to the tracker's static onLocations
                    // together with the tracker instance, then returns Unit.
                    LocationTracker.onLocations(locationTracker, list3);
                    return Unit.INSTANCE;
            }
        } catch (Throwable th) {
            // sneakyThrow never returns normally, because it throws the original throwable itself;
            // the throw keyword here only lets Java's flow rules accept the catch block as ending
            // the method.
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions from the stream and file work without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
