/*
 * Coroutine body that asks for a location permission from a tile service by starting
 * TileActionActivity with a fixed action and the request type's name as an extra. The constructor
 * captures the service and request type, create makes a fresh copy for each run, and invoke runs
 * that copy at once and returns Unit. invokeSuspend picks how to launch the activity by platform
 * version and collapses the tile panel at the same time.
 */
package app.tracking;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.map.overlay2.TrackRecordAction;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import ru.obtavia.app.services.TrackRecordTileService;
import ru.obtavia.app.ui.TileActionActivity;

public final class TileLocationRequest extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TrackRecordTileService service;
    public final TrackRecordAction requestType;

    public TileLocationRequest(TrackRecordTileService trackRecordTileService, TrackRecordAction trackRecordAction, Continuation continuation2) {
        super(2, continuation2);
        this.service = trackRecordTileService;
        this.requestType = trackRecordAction;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new TileLocationRequest(this.service, this.requestType, continuation2);
    }

    /**
     * Builds a new instance bound to the given continuation and runs its body synchronously; the
     * result of invokeSuspend is discarded and Unit is returned.
     */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        TileLocationRequest tileLocationRequest = (TileLocationRequest) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        tileLocationRequest.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure carried in the incoming result before doing any work.
        ResultKt.throwOnFailure(obj);
        // The ordinal is used as the PendingIntent request code, so each action type gets its own
        // pending intent rather than overwriting another's.
        int requestCode = this.requestType.ordinal();
        // On API level 34 and above the activity is launched through a PendingIntent; older levels
        // use the plain Intent overload.
        if (Build.VERSION.SDK_INT >= 34) {
            Intent intent = new Intent(this.service, (Class<?>) TileActionActivity.class);
            intent.addFlags(268435456);
            intent.setAction("ru.obtavia.REQUEST_LOCATION_PERMISSION");
            intent.putExtra("extra_request_type", this.requestType.name());
            PendingIntent pIntent = PendingIntent.getActivity(this.service, requestCode, intent, 201326592);
            this.service.startActivityAndCollapse(pIntent);
        } else {
            // Same intent as the branch above, built for the older launch path.
            Intent intent2 = new Intent(this.service, (Class<?>) TileActionActivity.class);
            intent2.addFlags(268435456);
            intent2.setAction("ru.obtavia.REQUEST_LOCATION_PERMISSION");
            intent2.putExtra("extra_request_type", this.requestType.name());
            this.service.startActivityAndCollapse(intent2);
        }
        return Unit.INSTANCE;
    }
}
