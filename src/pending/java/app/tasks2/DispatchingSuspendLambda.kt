@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.tasks2

import account.AccountViewModel
import account.DeleteAccountRequest
import android.hardware.Sensor
import android.net.NetworkCapabilities
import android.os.Build
import androidx.compose.runtime.MutableState
import app.ui2.w1_2
import app.ui2.x2_2
import data.RecordRepositoryImpl
import db.RecordDaoImpl
import app.pipeline.c1_2
import entities.RecordEntity
import events.ErrorEvent
import kotlin.jvm.internal.Ref
import app.log.Logger
import app.backup3.MapViewModel
import mappers.LocationMapper
import model.ApiResultError
import model.ApiResultSuccess
import app.models.Azimuth as AzimuthState
import model.Record
import model.RecordGroup
import records.RecordViewModel
import ru.obtavia.domain.models.Point
import ru.fp.sdk.corext.dm_2
import ru.fp.sdk.corext.ia_2
import ru.fp.sdk.corext.uh_2
import ru.evtatia.sdk.kassa.payments.paymentAuth.ActionRunner as l1
import sensors.AzimuthSensorListener
import app.coroutine.OrientationSensor as AzimuthSensorSource
import session.PreferenceKeys
import upload.UploadViewModel
import values.ValueReader
import x0.a1_2
import app.scheme2.o1_2
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.awaitClose

/**
 * One suspend block per [kind]; the meaning of the captured values depends on the kind.
 */
class DispatchingSuspendLambda private constructor(
    private val kind: Int
) : suspend (Any?) -> Any? {

    /**
     * Which of the three slots is set, and its type, depends on kind. Each branch of invoke casts
     * them for its own kind.
     */
    private var first: Any? = null

    private var second: Any? = null

    private var third: Any? = null

    /**
     * This constructor always creates kind 5: first holds the deferred to complete and third holds
     * the block to run.
     */
    constructor(deferred: kotlinx.coroutines.CompletableDeferred<Any?>, block: suspend (kotlinx.coroutines.CoroutineScope) -> Any?) : this(5) {
        first = deferred
        third = block
    }

    constructor(first: Any?, second: Any?, third: Any?, kind: Int) : this(kind) {
        this.first = first
        this.second = second
        this.third = third
    }

    constructor(first: Any?, third: Any?, kind: Int) : this(kind) {
        this.first = first
        this.third = third
    }

    /**
     * flag is ignored. It only makes this signature differ from the (first, third, kind)
     * constructor, and first stays null.
     */
    constructor(second: Any?, third: Any?, kind: Int, flag: Boolean) : this(kind) {
        this.second = second
        this.third = third
    }

    constructor(third: Any?, kind: Int) : this(kind) {
        this.third = third
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(param: Any?): Any? {
        return when (kind) {
            0 -> {
                // Room's trigger sync for the tables its observers watch (the tracker's own
                // syncTriggers, internal to Room): a connection already inside a transaction is left
                // alone, as before.
                if ((param as androidx.room.Transactor).inTransaction()) {
                    return Unit
                }
                (third as androidx.room.TriggerBasedInvalidationTracker).syncTriggers()
                Unit
            }

            1 -> {
                val scope = param as kotlinx.coroutines.channels.ProducerScope<Any?>
                val controller = third as app.work.constraints.NetworkConnectivityController
                // Copies WorkManager's NetworkRequestConstraintController.track (its callbacks and
                // timeout are internal); the library's controller on the same manager does it.
                androidx.work.impl.constraints.NetworkRequestConstraintController(controller.connectivityManager)
                    .track(first as androidx.work.Constraints).collect { scope.send(it) }
                scope.channel.close()
                Unit
            }

            2 -> {
                val spec = second as androidx.work.impl.model.WorkSpec
                val flow = (first as androidx.work.impl.constraints.WorkConstraintsTracker).track(spec)
                flow.collect { (third as androidx.work.impl.constraints.OnConstraintsStateChangedListener).onConstraintsStateChanged(spec, it) }
                Unit
            }

            3 -> {
                val viewModel = third as AccountViewModel
                val sessionStore = viewModel.sessionStore
                viewModel.setLoading(true)
                val login = sessionStore.preferences.getString(PreferenceKeys.loginKey)
                val password = sessionStore.preferences.getString(PreferenceKeys.passwordKey)
                val request = DeleteAccountRequest(login, password)
                val api = viewModel.accountApi
                val token = sessionStore.getToken()
                val result = api.deleteAccount(token, request)
                when (result) {
                    is ApiResultSuccess -> viewModel.sessionCleaner.clear()
                    is ApiResultError -> viewModel.events.send(ErrorEvent(result, "delete_account"))
                    else -> throw NoWhenBranchMatchedException()
                }
                viewModel.setLoading(false)
                Unit
            }

            4 -> {
                val target = second as Ref.ObjectRef<Any?>
                target.element = (third as ValueReader).read()
                Unit
            }

            5 -> {
                val scope = param as kotlinx.coroutines.CoroutineScope
                val deferred = first as kotlinx.coroutines.CompletableDeferred<Any?>
                val block = third as suspend (kotlinx.coroutines.CoroutineScope) -> Any?
                val result = runCatching { block(scope) }
                val error = result.exceptionOrNull()
                if (error == null) {
                    deferred.complete(result.getOrNull())
                } else {
                    deferred.completeExceptionally(error)
                }
                Unit
            }

            6 -> {
                val scope = param as kotlinx.coroutines.CoroutineScope
                val flow = androidx.compose.runtime.snapshotFlow(e6.x_2(first as x2_2, 2))
                flow.collect(bn.g0_2(22, third as y.b_2, scope))
                Unit
            }

            7 -> {
                val scope = param as w1_2
                val state = first as o1_2
                val flow = androidx.compose.runtime.snapshotFlow(ia_2(state, 9))
                flow.collect(dj.b0_2(scope, state, third as MutableState<Any?>, 9))
                Unit
            }

            8 -> {
                val event = param as a1_2
                val handler = first as suspend (Any?, Any?) -> Any?
                handler((third as x0.j).m, event)
                Unit
            }

            9 -> {
                val pair = param as Pair<*, *>
                val event = pair.first as a1_2
                val value = pair.second
                val handler = first as suspend (Any?, Any?, Any?) -> Any?
                handler((third as x0.j).m, event, value)
                Unit
            }

            10 -> {
                val source = first as AzimuthSensorSource
                val sensorType = source.sensorType
                val sensorManager = source.sensorManager
                val producer = param as kotlinx.coroutines.channels.ProducerScope<AzimuthState>
                // An empty state is emitted before any sensor is registered.
                producer.trySend(AzimuthState(null, false))
                val listener = AzimuthSensorListener(source, producer, third as kotlinx.coroutines.CoroutineScope)
                val logger: Logger = app.log.LoggerRegistry.rootLogger
                logger.log("[SENSOR] Retrieve sensors and register listeners")
                when (sensorType.ordinal) {
                    0 -> {
                        logger.log(
                            "[SENSOR] Unregister listener for all sensors: changing azimuth sensor type on " +
                                sensorType.name
                        )
                        sensorManager.unregisterListener(listener)
                        val rotationVector = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
                        // A device without this sensor gets no readings and no error.
                        if (rotationVector != null) {
                            logger.log("[SENSOR] Got rotation vector sensor.")
                            // 100000 is a sampling period in microseconds, which is 10 Hz.
                            sensorManager.registerListener(listener, rotationVector, 100000)
                        }
                    }

                    // This type needs both the accelerometer and the magnetic sensor. Each one is
                    // registered only if the device has it.
                    1 -> {
                        logger.log(
                            "[SENSOR] Unregister listener for all sensors: changing azimuth sensor type on " +
                                sensorType.name
                        )
                        sensorManager.unregisterListener(listener)
                        val accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
                        if (accelerometer != null) {
                            logger.log("[SENSOR] Got accelerometer.")
                            sensorManager.registerListener(listener, accelerometer, 100000)
                        }
                        val magnetic = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
                        if (magnetic != null) {
                            logger.log("[SENSOR] Got magnetic.")
                            sensorManager.registerListener(listener, magnetic, 100000)
                        }
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
                producer.awaitClose { l1(17, source, listener).invoke() }
                Unit
            }

            11 -> {
                val state = third as y.w0_2
                y.r1_2.b.value.d(state, y.r1_2.a, state.h)
                val mutex = state.k
                mutex.e()
                // Publishing the value and resuming the waiter happen under the mutex. The
                // continuation is cleared so it is resumed at most once.
                try {
                    state.e = state.c.value
                    val continuation = state.j
                    continuation?.resumeWith(state.c.value)
                    state.j = null
                } finally {
                    mutex.a(null)
                }
                Unit
            }

            12 -> {
                val interaction = third as d0.k_2
                val node = second as y0.c_2
                val pending = node.y
                // The finally block runs pending.k and f_2.k even when a() throws.
                try {
                    (first as y0.j).a()
                } finally {
                    pending.k(interaction)
                    o2.f_2.k(node)
                }
                Unit
            }

            13 -> {
                val scope = param as kotlinx.coroutines.CoroutineScope
                val interactions = (first as d0.i_2).a
                interactions.a(bn.g0_2(24, third as y0.a_2, scope))
                Unit
            }

            // Unlike most kinds, this one returns the result of F instead of Unit.
            14 -> rk.b_2.F(
                (first as RecordDaoImpl).database,
                dm_2(second as RecordEntity, third as Long, null, 7)
            )

            15 -> {
                val viewModel = second as MapViewModel
                val repository = viewModel.pointRepository
                val location = c1_2.s(viewModel.locationState)
                val coordinates = LocationMapper.toCoordinates(location)
                val point = third as Point
                kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO, a8.c_2(point, repository, coordinates, null, 13))
                Unit
            }

            16 -> {
                val repository = (first as RecordViewModel).repository
                val recordId = (second as Record).id()
                val group = third as RecordGroup?
                val groupId = group?.id
                androidx.room.util.performSuspending(
                    (repository as RecordRepositoryImpl).localStore.dao.database,
                    false,
                    true,
                    ru.evtatia.sdk.kassa.payments.unbind.ui.d_2(groupId, recordId, 1)
                )
                Unit
            }

            else -> {
                val viewModel = third as UploadViewModel
                val items = param as List<*>
                // The prepared items are saved and then returned as this block's result.
                val prepared = UploadViewModel.prepare(viewModel, items)
                (viewModel.repository as RecordRepositoryImpl).localStore.saveAll(prepared)
                prepared
            }
        }
    }
}
