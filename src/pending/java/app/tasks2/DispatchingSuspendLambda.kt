/*
 * Runs one of seventeen numbered coroutine bodies, or a fallback body for any other number, chosen
 * by the kind fixed at construction. The secondary constructors fill up to three untyped slots,
 * and invoke casts those slots and its single argument to whatever types the selected branch
 * expects. The constructor used and the kind therefore have to match, or a cast fails at call
 * time. The bodies cover several jobs: syncing table-observer triggers under two locks,
 * registering network-constraint callbacks, deleting an account, completing a deferred with a
 * block's outcome, registering azimuth sensors, and writing records through the database. All
 * slots are set once by a constructor and only read afterwards.
 */
package app.tasks2

import account.AccountViewModel
import account.DeleteAccountRequest
import android.hardware.Sensor
import android.net.NetworkCapabilities
import android.os.Build
import app.ui2.g1_2
import app.ui2.w1_2
import app.ui2.x2_2
import data.RecordRepositoryImpl
import db.RecordDaoImpl
import app.pipeline.c1_2
import entities.RecordEntity
import events.ErrorEvent
import kotlin.jvm.internal.Ref
import logging.Logger
import app.backup3.MapViewModel
import mappers.LocationMapper
import model.ApiResultError
import model.ApiResultSuccess
import model.AzimuthState
import model.Record
import model.RecordGroup
import records.RecordViewModel
import ru.obtavia.domain.models.Point
import ru.fp.sdk.corext.dm_2
import ru.fp.sdk.corext.ia_2
import ru.fp.sdk.corext.uh_2
import ru.evtatia.sdk.kassa.payments.paymentAuth.l1
import sensors.AzimuthSensorListener
import sensors.AzimuthSensorSource
import session.PreferenceKeys
import upload.UploadViewModel
import values.ValueReader
import x0.a1_2
import app.scheme2.o1_2

/**
 * One suspend block per [kind]; the meaning of the captured values depends on the kind.
 */
class DispatchingSuspendLambda private constructor(
    private val kind: Int
) : suspend (Any?) -> Any? {

    /**
     * First captured value; only the constructors that take a first argument set it, so the other
     * constructors leave it null.
     */
    private var first: Any? = null

    /**
     * Second captured value; only the four-argument constructors set it.
     */
    private var second: Any? = null

    /**
     * Every secondary constructor sets this slot, and most branches take their main object from
     * it.
     */
    private var third: Any? = null

    /**
     * Fixes kind 5: invoke later runs the block and completes the deferred with its outcome.
     */
    constructor(deferred: aj.r_2, block: suspend (aj.a0_2) -> Any?) : this(5) {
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
     * Leaves first null; the Boolean parameter keeps this signature apart from the (first, third,
     * kind) overload, which has the same other types.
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
        // Kinds 0 to 16 have their own branch; any other value, including 17 or a negative number,
        // reaches the final else.
        return when (kind) {
            0 -> {
                val connection = param as TrackerConnection
                // Returns without syncing while the connection is inside a transaction, so no
                // trigger changes are nested into running work.
                if (connection.isInTransaction()) {
                    return Unit
                }
                val tracker = third as TableObserverTracker
                val states = tracker.tableStates
                val syncLock = states.syncLock
                // The sync lock is held for the whole pass, so two passes never compute or apply
                // operations at the same time.
                syncLock.lock()
                try {
                    states.isSyncing = true
                    // Work out which tables changed between observed and not observed
                    val ops: Array<ObserveOp?>?
                    val stateLock = states.lock
                    stateLock.lock()
                    try {
                        // Clearing needsSync before the diff means a change recorded after this
                        // point raises the flag again for the next pass.
                        if (states.needsSync) {
                            states.needsSync = false
                            val size = states.observerCounts.size
                            val result = arrayOfNulls<ObserveOp>(size)
                            var changed = false
                            for (i in 0 until size) {
                                // Example: counts [2, 0] with observed states [false, true] give
                                // ops [ADD, REMOVE]; counts [0, 0] with states [false, false] give
                                // all NO_OP, changed stays false, and ops becomes null.
                                val observed = states.observerCounts[i] > 0L
                                val observedStates = states.observedStates
                                if (observed != observedStates[i]) {
                                    observedStates[i] = observed
                                    result[i] = if (observed) ObserveOp.ADD else ObserveOp.REMOVE
                                    changed = true
                                } else {
                                    result[i] = ObserveOp.NO_OP
                                }
                            }
                            ops = if (changed) result else null
                        } else {
                            ops = null
                        }
                    } finally {
                        // The state lock covers only the diff and is released before the database
                        // transaction starts.
                        stateLock.unlock()
                    }
                    try {
                        // A transaction opens only when at least one table switched between
                        // observed and not observed.
                        if (ops != null && ops.isNotEmpty()) {
                            connection.withTransaction(
                                TransactionMode.IMMEDIATE,
                                SyncTriggersBlock(ops, tracker, connection, null)
                            )
                        }
                    } finally {
                        // Reset in finally, so isSyncing is cleared even when the transaction
                        // throws.
                        states.isSyncing = false
                    }
                } finally {
                    syncLock.unlock()
                }
                Unit
            }

            1 -> {
                val scope = param as cj.u_2
                val controller = third as t7.d_2
                val request = (first as p7.e_2).a()
                // With no request there is nothing to watch, so the branch returns before
                // registering any callback.
                if (request == null) {
                    scope.d.l(null, false)
                    return Unit
                }
                val timeoutJob = aj.d0_2.D(scope, null, null, uh_2(controller, scope, null, 13), 3)
                val onState = ru.evtatia.sdk.kassa.payments.contract.l_2(10, timeoutJob, scope)
                val unregister: Function0<*>
                // API 30+ shares one default-network callback, older versions register one per request
                if (Build.VERSION.SDK_INT >= 30) {
                    val callback = t7.g_2.a
                    val connectivityManager = controller.a
                    synchronized(t7.g_2.b) {
                        val requests = t7.g_2.c
                        // The shared default-network callback is registered only when this request
                        // is the first entry in the map; later requests reuse it.
                        val wasEmpty = requests.isEmpty()
                        requests.put(onState, request)
                        if (wasEmpty) {
                            p7.y_2.e().a(t7.h_2.a, "NetworkRequestConstraintController register shared callback")
                            connectivityManager.registerDefaultNetworkCallback(callback)
                        }
                        p7.y_2.e().a(t7.h_2.a, "NetworkRequestConstraintController send initial capabilities")
                        val capabilities: NetworkCapabilities?
                        if (t7.g_2.e) {
                            capabilities = t7.g_2.d
                        } else {
                            capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                            t7.g_2.d = capabilities
                            t7.g_2.e = true
                        }
                        // Every new request gets an initial state at once, computed from the
                        // cached or freshly read capabilities, without waiting for the callback.
                        onState.invoke(if (t7.g_2.a(request, capabilities)) t7.a_2.a else t7.b_2(7))
                    }
                    unregister = l1(6, onState, connectivityManager)
                } else {
                    val connectivityManager = controller.a
                    val callback = k8.g_2(onState)
                    val registered = Ref.BooleanRef()
                    try {
                        p7.y_2.e().a(t7.h_2.a, "NetworkRequestConstraintController register callback")
                        connectivityManager.registerNetworkCallback(request, callback)
                        registered.element = true
                    } catch (e: RuntimeException) {
                        // Only an exception whose class name ends in TooManyRequestsException is
                        // absorbed (the match is case-sensitive); any other runtime exception
                        // propagates.
                        if (!e.javaClass.name.endsWith("TooManyRequestsException", false)) {
                            throw e
                        }
                        p7.y_2.e().b(t7.h_2.a, "NetworkRequestConstraintController couldn't register callback", e)
                        // When registration fails, registered stays false and an initial state is
                        // pushed straight away.
                        onState.invoke(t7.b_2(7))
                    }
                    unregister = androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.a_2(
                        registered,
                        connectivityManager,
                        callback,
                        15
                    )
                }
                // The unregister function built on either path is passed along together with the
                // scope.
                dc.b_2.p(scope, b0.h_2(28, unregister))
                Unit
            }

            2 -> {
                val spec = second as x7.o_2
                val flow = (first as ni.c_2).g0(spec)
                flow.a(bn.g0_2(21, third as t7.f_2, spec))
                Unit
            }

            3 -> {
                val viewModel = third as AccountViewModel
                val sessionStore = viewModel.sessionStore
                // The loading flag is set before the stored login and password are read and sent
                // with the session token.
                viewModel.setLoading(true)
                val login = sessionStore.preferences.getString(PreferenceKeys.loginKey)
                val password = sessionStore.preferences.getString(PreferenceKeys.passwordKey)
                val request = DeleteAccountRequest(login, password)
                val api = viewModel.accountApi
                val token = sessionStore.getToken()
                val result = api.deleteAccount(token, request)
                // On success the session is cleared; on error an ErrorEvent tagged
                // "delete_account" is sent to the events channel.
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
                // Writes the value that was read into the shared reference, so the caller sees it
                // after this block finishes.
                target.element = (third as ValueReader).read()
                Unit
            }

            5 -> {
                val scope = param as aj.a0_2
                val deferred = first as aj.r_2
                val block = third as suspend (aj.a0_2) -> Any?
                val result = runCatching { block(scope) }
                val error = result.exceptionOrNull()
                if (error == null) {
                    deferred.Z(result.getOrNull())
                } else {
                    // A failure is wrapped before being passed to the same Z call that receives a
                    // successful result.
                    deferred.Z(aj.t_2(error, false))
                }
                Unit
            }

            6 -> {
                val scope = param as aj.a0_2
                val flow = c1.b_2.w(e6.x_2(first as x2_2, 2))
                flow.a(bn.g0_2(22, third as y.b_2, scope))
                Unit
            }

            7 -> {
                val scope = param as w1_2
                val state = first as o1_2
                val flow = c1.b_2.w(ia_2(state, 9))
                flow.a(dj.b0_2(scope, state, third as g1_2, 9))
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
                val producer = param as cj.u_2
                // An empty AzimuthState is emitted before any sensor is registered, so collectors
                // get a value straight away.
                producer.r(AzimuthState(null, false))
                val listener = AzimuthSensorListener(source, producer, third as aj.a0_2)
                val logger = Logger.instance
                logger.log("[SENSOR] Retrieve sensors and register listeners")
                // Ordinal 0 uses the rotation vector sensor alone, while ordinal 1 combines the
                // accelerometer with the magnetic sensor; any other ordinal throws.
                when (sensorType.ordinal) {
                    0 -> {
                        logger.log(
                            "[SENSOR] Unregister listener for all sensors: changing azimuth sensor type on " +
                                sensorType.name
                        )
                        // Drops every registration of this listener before new sensors are added
                        // for the selected type.
                        sensorManager.unregisterListener(listener)
                        val rotationVector = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
                        if (rotationVector != null) {
                            logger.log("[SENSOR] Got rotation vector sensor.")
                            // The last argument is the sampling period in microseconds: 100000 µs
                            // requests about ten readings per second. A sensor the device lacks is
                            // skipped without error.
                            sensorManager.registerListener(listener, rotationVector, 100000)
                        }
                    }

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
                // The source and the listener are passed along together with the producer.
                dc.b_2.p(producer, l1(17, source, listener))
                Unit
            }

            11 -> {
                val state = third as y.w0_2
                y.r1_2.b.value.d(state, y.r1_2.a, state.h)
                val mutex = state.k
                // The value is stored and the pending continuation resumed only while the mutex is
                // held; it is released in finally.
                mutex.e()
                try {
                    state.e = state.c.value
                    val continuation = state.j
                    // The continuation is resumed with the current value and then cleared, so a
                    // later pass cannot resume it a second time.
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
                try {
                    (first as y0.j).a()
                } finally {
                    // Runs in finally, so the interaction is handed over and the node processed
                    // even when the call above throws.
                    pending.k(interaction)
                    o2.f_2.k(node)
                }
                Unit
            }

            13 -> {
                val scope = param as aj.a0_2
                val interactions = (first as d0.i_2).a
                interactions.a(bn.g0_2(24, third as y0.a_2, scope))
                Unit
            }

            // Returns the result of the database call itself instead of Unit.
            14 -> rk.b_2.F(
                (first as RecordDaoImpl).database,
                dm_2(second as RecordEntity, third as Long, null, 7)
            )

            15 -> {
                val viewModel = second as MapViewModel
                val repository = viewModel.pointRepository
                // The repository and the current coordinates are read now, before the work is
                // launched, so the launched work uses these values.
                val location = c1_2.s(viewModel.locationState)
                val coordinates = LocationMapper.toCoordinates(location)
                val point = third as Point
                aj.d0_2.N(hj.d_2.c, a8.c_2(point, repository, coordinates, null, 13))
                Unit
            }

            16 -> {
                val repository = (first as RecordViewModel).repository
                val recordId = (second as Record).id()
                // A null group yields a null groupId, which is passed on unchanged with the record
                // id.
                val group = third as RecordGroup?
                val groupId = group?.id
                rk.b_2.i0(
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
                val prepared = UploadViewModel.prepare(viewModel, items)
                (viewModel.repository as RecordRepositoryImpl).localStore.saveAll(prepared)
                // Returns the prepared list, so the caller receives exactly the items that were
                // saved.
                prepared
            }
        }
    }
}
