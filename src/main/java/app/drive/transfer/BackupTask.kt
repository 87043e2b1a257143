/*
 * Wraps four unrelated suspend actions in one launchable block: restoring points from the drive
 * backup, removing a scheme from an item list, animating a value to one of two targets, and
 * sending a scheme's flag to the request router. Each public constructor fixes a kind and stores
 * its arguments in state and source. invoke casts them back according to that kind, so the kind
 * and the argument types must stay matched with the constructors. When the block is launched, the
 * two-argument invoke runs the suspend invoke as the coroutine body.
 */
package app.drive.transfer

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import app.backup.BackupPayload
import app.obroro.ObroRoViewModel
import app.models.AppEventBase
import app.models.Failure2
import app.models.Success
import app.models.DriveFile
import app.models.DriveNotConnected
import app.models.Scheme
import app.models.SchemeBase
import app.models.StoreScheme
import app.models.SubscribeNotActive
import app.models.UserScheme
import app.network.ItemRepository
import app.network.updateStoreScheme
import app.network.updateUserScheme
import app.points2.PointsSyncAction
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import ru.obtavia.domain.models.DriveType

/**
 * Корутинная задача; выполняемое действие выбирается по [kind].
 */
class BackupTask private constructor(
    private val kind: Int,
    private val flag: Boolean,
    private val state: Any?,
    private val source: Any?
) : Function2<CoroutineScope, Continuation<Any?>, Any?> {
    constructor(repository: PointsSyncRepository, replace: Boolean) :
            this(0, replace, null, repository)

    constructor(items: ItemRepository, scheme: Scheme) :
            this(1, false, items, scheme)

    constructor(
        animatable: Animatable<Float, AnimationVector1D>,
        flag: Boolean,
        spec: AnimationSpec<Float>
    ) : this(2, flag, animatable, spec)

    /** Kind 3 as a launched block: [completion] is the launch's own, unused until it runs. */
    constructor(scheme: SchemeBase, viewModel: ObroRoViewModel, flag: Boolean, completion: Continuation<*>?) :
            this(3, flag, scheme, viewModel)

    /** Runs [invoke] as the body of the coroutine that launched this block. */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? =
        suspend { invoke() }.startCoroutineUninterceptedOrReturn(completion)

    /**
     * Kinds 1 to 3 return Unit, and only kind 0 returns an event. Any kind other than 0, 1 or 2
     * goes to cancelRemote, and only the kind 3 constructor produces such a kind.
     */
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(): Any = when (kind) {
        0 -> restoreBackup(source as PointsSyncRepository, flag)
        1 -> convertToFile2(state as ItemRepository, source as Scheme)
        2 -> setFlagAnimation(
            state as Animatable<Float, AnimationVector1D>,
            flag,
            source as AnimationSpec<Float>
        )
        else -> cancelRemote(state as SchemeBase, source as ObroRoViewModel, flag)
    }

    // Восстанавливает точки из резервной копии на диске
    private suspend fun restoreBackup(
        repository: PointsSyncRepository,
        replace: Boolean
    ): AppEventBase {
        if (repository.settings.currentUser() == null)
            return Failure2(SubscribeNotActive.INSTANCE)

        if (repository.localStore.getDriveType() == DriveType.EMPTY_DRIVE)
            return Failure2(DriveNotConnected.INSTANCE)

        // Unlike resolveBackupVersion, this returns a missing backup as a failure, because there
        // is nothing to restore.
        val driveFile = when (val r = repository.remoteApi.findLatestItem()) {
            is Success -> r.value as DriveFile
            is Failure2 -> return r
        }

        // Gets the name that downloadPayload needs, retrying transient failures for up to 55
        // seconds of waiting.
        val name = when (val r = PointsSyncRepository.awaitWithRetry(repository, driveFile)) {
            is Success<*> -> r.value as String
            else -> return r
        }

        val payload = when (val r = repository.syncApi.downloadPayload(name)) {
            is Success<*> -> r.value as BackupPayload
            is Failure2 -> return r
        }

        val store = repository.remoteApi.store
        if (replace) {
            // Замена выполняется одной транзакцией базы точек
            RestoredCopy.write(store) { PointsSyncAction(store, payload)() }
        } else {
            RestoredCopy.write(store) { store.save(payload) }
        }

        // Recording the drive's version makes the next resolveBackupVersion return that version
        // plus one instead of a synchronisation error. After a merge, the change flag keeps its
        // previous value.
        repository.localStore.prefs.prefs.edit().putInt("backup_version", driveFile.version).apply()
        // A replaced store holds just that version, so no change is left for a backup to take.
        if (replace) repository.localStore.prefs.prefs.edit().putBoolean("point_db_state", false).apply()
        return Success(Unit)
    }

    private suspend fun convertToFile2(items: ItemRepository, scheme: Scheme) {
        val updated = items.items.value.toMutableList()
        // Removes every entry equal to scheme and emits the copy only when something was removed,
        // so collectors get no update for an absent scheme.
        if (updated.removeAll { it == scheme }) {
            items.items.emit(updated)
        }
    }

    private suspend fun setFlagAnimation(
        animatable: Animatable<Float, AnimationVector1D>,
        flag: Boolean,
        spec: AnimationSpec<Float>
    ) {
        // True animates to 1.0 and false to 0.8. animateTo suspends until the target is reached or
        // the animation is interrupted.
        val value = if (flag) 1.0f else 0.8f
        animatable.animateTo(value, spec)
    }

    private suspend fun cancelRemote(
        scheme: SchemeBase,
        viewModel: ObroRoViewModel,
        flag: Boolean
    ) {
        // Other scheme types are left untouched.
        when (scheme) {
            is UserScheme -> {
                viewModel.requestRouter.updateUserScheme(scheme.id, flag)
            }
            is StoreScheme -> {
                viewModel.requestRouter.updateStoreScheme(scheme.id, flag)
            }
            else -> return
        }
    }

}
