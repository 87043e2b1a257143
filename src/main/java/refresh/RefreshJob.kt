package refresh

import androidx.core.content.edit
import app.network.ItemRepository
import app.network.PreferencesStore
import app.routing.RouteDependencies
import data.observeSchemes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import org.koin.core.context.GlobalContext
import kotlin.coroutines.Continuation

/**
 * The schemes refresh that SchemesViewModel launches in [refresher]'s scope (weekly, or at once
 * while no catalogue is stored): the catalogue is fetched again with the signed-in token, each
 * stored scheme whose file version differs from the catalogue's is marked as having an update, and
 * the time goes to last_schemes_update_ts in the settings SchemesViewModel reads it from. A fetch that gives nothing stores no time, so the next
 * start tries again. [flag] is the block's captured flag (SchemesViewModel passes false; nothing
 * here reads it); [completion] is the continuation slot of the lambda's form.
 */
class RefreshJob(
    private val refresher: RouteDependencies,
    @Suppress("UNUSED_PARAMETER") flag: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val catalogue = GlobalContext.get().get<ItemRepository>()
        if (!catalogue.refreshItems(refresher.store.readSession())) return
        val latest = catalogue.observeSchemes().first().associateBy { it.id }
        for (stored in refresher.settings.primaryEndpoint.first()) {
            val remote = latest[stored.id] ?: continue
            if (remote.fileVersion != stored.fileVersion) refresher.settings.executeTransaction(stored.id)
        }
        GlobalContext.get().get<PreferencesStore>().prefs.getPrefs().edit { putLong("last_schemes_update_ts", System.currentTimeMillis()) }
    }
}
