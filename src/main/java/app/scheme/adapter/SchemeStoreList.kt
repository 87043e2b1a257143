package app.scheme.adapter

import app.models.Scheme
import app.models.Success
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The store's list, each scheme with its download state, read again on each snapshot. */
val SchemeSyncViewModel.schemes: Flow<List<Scheme>>
    get() = snapshot.map { it.schemes }

/**
 * The schemes of the water the view model's name names (its id), or, when the screen has no water,
 * the search results for [text]; empty when the request fails or finds nothing.
 */
internal suspend fun SchemeSyncViewModel.loadSchemes(token: String?, text: String): List<Scheme> {
    val result = if (name.isBlank()) repository.fetchSession(token, text) else repository.updateSession(token, name)
    val found = (result as? Success<*>)?.value as? List<*> ?: return emptyList()
    // The repository's calls map the server's schemes to the store's model already.
    return found.filterIsInstance<Scheme>()
}
