/*
 * Searches schemes through the view model's repository. A blank view-model name means a query
 * search through fetchSession; otherwise updateSession is called with that name. Blank queries or
 * queries under two characters give a BadRequestException failure, and a successful but empty list
 * is turned into a DataIsNull failure.
 */
package app.scheme.adapter

import app.util.getOrNull
import app.util.mapSuccess as mapSuspend
import app.models.ApiResult as AppEventBase
import app.models.BadRequestException
import app.models.DataIsNull
import app.models.Failure2 as Failure
import app.models.Scheme
import app.network.ItemRepository

suspend fun SchemeSyncViewModel.searchSchemes(
    waterId: String?,
    query: String,
    isDownload: Boolean,
): AppEventBase<List<Scheme>> {

    val itemRepository = this.repository as ItemRepository
    val mName = this.name
    val value = if (mName.isBlank()) {
        // Queries shorter than two characters are rejected
        if (query.length >= 2 && !query.isBlank()) {
            itemRepository.fetchSession(waterId, query) as AppEventBase<List<Scheme>>
        } else {
            Failure(
                BadRequestException("")
            )
        }
    } else {
        itemRepository.updateSession(
            waterId,
            mName
        ) as AppEventBase<List<Scheme>>
    }

    // Only a non-null, empty list is replaced by DataIsNull; every other result passes through
    // mapSuspend with an identity mapping.
    val list = value.getOrNull()

    if (list != null) {
        if (list.isEmpty())
            return Failure(
                DataIsNull
            )

    }

    return value.mapSuspend { schemes ->
        schemes
    }
}
