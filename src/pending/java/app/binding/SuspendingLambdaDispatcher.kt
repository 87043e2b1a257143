/*
 * Maps each kind from 0 to 13, plus a fallback for any other value, onto its own way of collecting
 * upstream into the given collector. Most branches wrap the collector in a WorkInfoState built
 * from a per-kind number and the cast argument. Kind 9 uses a SuspendMapper instead, kind 5 merges
 * an array of flows, and kinds 2, 3 and 4 add error or abort handling around the collection.
 */
package app.binding

import app.ui2.CpuInfoProbe
import app.tasks.CoroutineLauncher
import app.misc.DispatchHolder
import app.pipeline.ActionDispatcher
import app.pipeline.CacheSnapshot
import flow.ChannelStep
import app.pipeline.CoroutineStep
import app.pipeline.DataStore
import flow.DispatchSource
import app.pipeline.FlowCollector
import flow.collectError
import holders.CoroutineHolder
import internals.AbortFlowException
import internals.FlowMerge
import kotlin.coroutines.coroutineContext
import app.backup3.LocationStateCoroutine
import maps.MapViewModel
import app.spay.BindingPaymentViewModel
import app.spay.CardSelectionViewModel
import app.spay.SdkComponentHolder
import app.spay.SuspendMapper
import pipeline.FlowSource
import app.points2.FolderRepository
import app.points2.ResultMapper
import reporting.SharedReporter
import ru.fp.sdk.corext.ItemSyncManager
import app.ui3.LaunchedFlow
import app.check.FlowTask
import app.tracks.TrackSuspendBlock

/** Flow whose collection behaviour is selected by [kind]. */
class SuspendingLambdaDispatcher(
    @JvmField val kind: Int,
    @JvmField val upstream: Any,
    @JvmField val argument: Any,
) : CacheSnapshot {
    /**
     * Every cast happens inside collect. A kind paired with the wrong upstream or argument type
     * therefore fails with ClassCastException on the first collection, not when the object is
     * built.
     */
    override suspend fun collect(collector: FlowCollector) {
        // Any kind outside 0..13, negative values included, takes the last branch and needs an
        // ActionDispatcher upstream with a MapViewModel argument.
        when (kind) {
            0 -> (upstream as LaunchedFlow).collect(WorkInfoState(0, collector, argument as TrackQueryBuilder))
            1 -> (upstream as DataStore).store.collect(
                WorkInfoState(
                    1,
                    collector,
                    argument as RegionViewModel
                )
            )

            // When collectError returns null, nothing more happens. A non-null error is handed
            // once, with the collector, to the TrackSuspendBlock argument and is not rethrown
            // here.
            2 -> (upstream as CacheSnapshot).collectError(collector)
                ?.let { e -> (argument as TrackSuspendBlock).invoke(collector, e) }
            3 -> {
                val b = upstream as FlowSource
                var d = 0L
                var err: Throwable? = b.collectError(collector)
                // Example: the first run fails, the predicate gets d = 0 and returns true, d
                // becomes 1 and the flow is collected again. If that run fails and the predicate,
                // now seeing d = 1, returns false, that second error is thrown. A null result ends
                // the loop.
                while (err != null) {
                    // The argument is cast only when an error occurs, so a wrong type goes
                    // unnoticed until the first failure.
                    val again = (argument as SharedReporter).invoke(collector, err, d)
                    if (again) {
                        d++
                        err = b.collectError(collector)
                    } else {
                        throw err
                    }
                }
            }

            4 -> {
                // Unlike the other branches, this constructor call takes the argument first and
                // the collector second.
                val k = WorkInfoState(argument as CpuInfoProbe, collector, 2)
                try {
                    (upstream as CoroutineStep).collect(k)
                } catch (e: AbortFlowException) {
                    // Only an abort raised by our own collector ends the flow quietly.
                    if (e.owner !== k) throw e
                    CoroutineLauncher.ensureActive(coroutineContext)
                }
            }

            // The upstream here is an array of flows, combined with ChannelStep.INSTANCE and a
            // TrackSuspendBlock wrapped around the argument.
            5 -> FlowMerge.combine(
                collector, ChannelStep.INSTANCE, TrackSuspendBlock(
                    null,
                    argument as LocationStateCoroutine,
                    3
                ), upstream as Array<CacheSnapshot>
            )

            6 -> (upstream as LaunchedFlow).collect(
                WorkInfoState(
                    13,
                    collector,
                    argument as SdkComponentHolder
                )
            )

            7 -> (upstream as LaunchedFlow).collect(
                WorkInfoState(
                    9,
                    collector,
                    argument as CardSelectionViewModel
                )
            )

            8 -> (upstream as FlowTask).collect(
                WorkInfoState(
                    11,
                    collector,
                    argument as BindingPaymentViewModel
                )
            )

            9 -> (upstream as FlowSource).collect(
                SuspendMapper(
                    collector, argument as FolderRepository, 6
                )
            )

            10 -> (upstream as FlowSource).collect(WorkInfoState(17, collector, argument as ResultMapper))
            11 -> (upstream as CacheSnapshot).collect(WorkInfoState(18, collector, argument as ItemSyncManager))
            12 -> (upstream as DispatchSource).collect(WorkInfoState(19, collector, argument as DispatchHolder))
            13 -> (upstream as FlowTask).collect(WorkInfoState(23, collector, argument as CoroutineHolder))
            else -> (upstream as ActionDispatcher).collect(
                WorkInfoState(
                    26,
                    collector,
                    argument as MapViewModel
                )
            )
        }
    }
}
