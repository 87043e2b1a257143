/*
 * Runs background work for the track service. run finishes an active recording: when the state is
 * Running, it counts the track's points with a blocking database call and removes tracks with
 * fewer than two points. Otherwise it runs a suspending database block and loads the route for
 * that track. awaitIdle and animateOffset are independent helpers that share no state with run.
 */
package app.tracking

import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import app.common.ConnectionBlock
import app.routing.loadRoute
import app.tracks2.WorkDbTask
import app.network.LocalRepositoryHelper
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.ui.unit.IntOffset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import ru.obtavia.app.services.TrackService
import ru.fp.sdk.corext.jd_2
import ru.fp.sdk.corext.m6_2

/**
 * Фоновые задачи, связанные с [TrackService]: завершение активной записи трека,
 * отложенный перезапуск по состоянию [m6_2] и анимация смещения.
 */
class TrackServiceJob(private val service: TrackService) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // Any state other than Running, including null, ends the job with no database work.
        val active = service.state as? Running ?: return
        val trackRepository: LocalRepositoryHelper = service.trackDependency
        // Число точек активного трека.
        val pointCount = (performBlocking(
            trackRepository.dataSource.trackDao.database,
            true,
            false,
            WorkDbTask(active.trackId, 2),
        ) as Number).toLong()
        // A track with 0 or 1 points is removed, and loadRoute is skipped.
        if (pointCount < 2L) {
            trackRepository.removeSource(active.trackId)
            return
        }
        performSuspending(trackRepository.dataSource.trackDao.database, false, true, ConnectionBlock(8))
        service.scoreCalculator.loadRoute(active.trackId)
    }

    /**
     * После паузы [timeoutMs] и проверки, что [scope] ещё активен, перезапускает [target],
     * если его состояние — [jd_2].
     */
    suspend fun awaitIdle(
        scope: CoroutineScope,
        timeoutMs: Long,
        target: m6_2,
    ) {
        delay(timeoutMs)
        // Throws CancellationException if the scope was cancelled during the delay, so the restart
        // below does not run.
        scope.ensureActive()
        val isIdleState = target.P.value is jd_2
        if (isIdleState) {
            m6_2.e(target, false, 3)
        }
    }

    /** Анимирует [holder] к смещению [offset] со спецификацией из [owner]. */
    suspend fun animateOffset(
        holder: Animatable<IntOffset, AnimationVector2D>,
        offset: Long,
        owner: FiniteAnimationSpec<IntOffset>,
    ) {
        val animatable = holder
        // Takes x from the high 32 bits and y from the low 32 bits. For example,
        // 0x0000000A00000014 gives x = 10 and y = 20.
        val targetOffset = IntOffset((offset shr 32).toInt(), offset.toInt())
        val spec = owner
        val result = animatable.animateTo(targetOffset, spec)

        @Suppress("UNUSED_VARIABLE")
        val endState = result.endState
    }
}
