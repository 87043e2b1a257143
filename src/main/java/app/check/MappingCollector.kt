package app.check

import androidx.work.WorkInfo
import app.models.ActionType
import app.models.CircleRulerType
import app.models.LocationMarkerIcon
import app.models.MapPadding
import app.models.MapScheme
import kotlinx.coroutines.flow.FlowCollector
import app.backup.BackupOperationStatus
import app.json.JsonFormat
import app.models.Account
import app.subscription.SubscriptionData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/**
 * The collector that a LaunchedFlow (or FlowTask) puts between its upstream and the downstream
 * collector: by [mode] it maps or filters each value before passing it on.
 * 3: drops nulls (filterNotNull); 4: a list of WorkInfo becomes whether any of that work is running.
 * 15-19: a stored map setting id becomes its choice, as the map settings' spinners store them: 15
 * map_type -> MapScheme (by id, else GoogleHybrid), 16 circle_ruler_type -> CircleRulerType, 17
 * marker_position_id -> MapPadding, 18 marker_type_id -> LocationMarkerIcon, 19 quick_action_id ->
 * ActionType (by position, else the first).
 * 11: the stored backup status (backup_last_status, the JSON PreferencesStore.saveBackupStatus writes)
 * becomes the BackupOperationStatus it holds, or null when there is none ("" or "null").
 * 20, 22 (ExportSourceAdapter, the account screen's flows): the stored account's JSON (account) becomes
 * the Account it holds, an empty Account when there is none or it can't be read (as AuthRepository.loadUser
 * reads it); the stored subscription's JSON (subscription_data) becomes its SubscriptionData, or null.
 * 6, 7: an item read from a GPX file (a Success of a point or a track, or a Failure2) goes on as it
 * is, to the operation log's collector of the points' (6) or the tracks' (7) import.
 * Other modes join with their callers.
 */
class MappingCollector(val collector: FlowCollector<Any?>, val mode: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            3 -> if (value != null) collector.emit(value)
            6, 7 -> collector.emit(value)
            11 -> collector.emit((value as String).takeIf { it.isNotEmpty() }?.let { Json.decodeFromString(BackupOperationStatus.serializer().nullable, it) })
            20 -> collector.emit(decode(value, Account.serializer()) ?: Account())
            22 -> collector.emit(decode(value, SubscriptionData.serializer()))
            4 -> collector.emit((value as List<*>).any { (it as WorkInfo).state == WorkInfo.State.RUNNING })
            15 -> collector.emit(MapScheme.ALL.firstOrNull { it.id == value as Int } ?: MapScheme.GoogleHybrid)
            16 -> collector.emit(CircleRulerType.entries.getOrNull(value as Int) ?: CircleRulerType.NONE_CIRCLE_RULER)
            17 -> collector.emit(MapPadding.entries.getOrNull(value as Int) ?: MapPadding.COLLAPSED)
            18 -> collector.emit(LocationMarkerIcon.entries.getOrNull(value as Int) ?: LocationMarkerIcon.STANDARD)
            19 -> collector.emit(ActionType.entries.getOrNull(value as Int) ?: ActionType.GOTO_STORE)
            else -> throw IllegalStateException("MappingCollector mode $mode is not in the build")
        }
    }

    private fun <T : Any> decode(value: Any?, serializer: KSerializer<T>): T? =
        (value as String?)?.let { runCatching { Json(Json.Default, JsonFormat.lenient).decodeFromString(serializer.nullable, it) }.getOrNull() }
}
