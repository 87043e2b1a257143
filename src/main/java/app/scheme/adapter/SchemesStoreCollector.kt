/*
 * Applies view-model results to SchemesStoreFragment through two flow collectors.
 * SchemesStoreCollector turns a search result into UI state: some failures are shown in
 * storeAppExceptionView, and a success submits the list, scrolls to a saved page or to the
 * argument scheme, and unveils the recycler. DownloadingStateCollector patches the download state
 * of one listed scheme and triggers a payload rebind, which SchemesStoreAdapter handles by
 * updating only that row's download area.
 */
package app.scheme.adapter

import app.models.ApiResult as AppEventBase
import app.models.BadRequestException
import app.models.DataIsNull
import app.models.DownloadingState
import app.models.Failure2 as Failure
import app.models.NeedAuthException
import app.models.Scheme
import app.models.Success
import app.models.UnknownException
import app.models.Warning
import app.water.recyclerView
import kotlinx.coroutines.flow.FlowCollector
import ru.obtavia.R
import ru.obtavia.app.ui.fragments.storeschemes.SchemesStoreFragment

class SchemesStoreCollector(
    private val fragment: SchemesStoreFragment,
) : FlowCollector<AppEventBase<List<Scheme>>> {





    override suspend fun emit(value: AppEventBase<List<Scheme>>) {

        val mFragment = fragment

        when (value) {

            is Failure -> {
                // The three known error kinds show a message and call setProgressVisible(true);
                // any other error shows nothing and calls setProgressVisible(false).
                when (value.error) {
                    is UnknownException, is NeedAuthException -> {
                        mFragment.binding.storeAppExceptionView.setAppException(value.error)
                        mFragment.setProgressVisible(true)
                    }

                    is BadRequestException -> {
                        // searchSchemes returns BadRequestException for a blank query or one under
                        // two characters, so it is shown as the minimum-length warning.
                        mFragment.binding.storeAppExceptionView.setAppException(
                            Warning(mFragment.getString(R.string.min_query_length_exception))
                        )
                        mFragment.setProgressVisible(true)
                    }

                    is DataIsNull -> {
                        // DataIsNull comes from an empty result list and is shown as not found.
                        mFragment.binding.storeAppExceptionView.setAppException(
                            Warning(mFragment.getString(R.string.not_found))
                        )
                        mFragment.setProgressVisible(true)
                    }

                    else -> {
                        mFragment.setProgressVisible(false)
                    }
                }

            }

            is Success -> run {
                mFragment.adapter.submitList(value.result)

                // A saved pageNumber takes precedence over schemeIdArg, and pageNumber.toInt() is
                // used directly as the row index.
                val pageNumber = mFragment.viewModel.pageNumber

                if (pageNumber != null) {
                    mFragment.binding.recyclerView.recyclerView.scrollToPosition(pageNumber.toInt())
                } else {
                    val schemeId = mFragment.args.schemeIdArg
                    if (schemeId != null) {

                        // indexOfSchemeId returns -1 when the scheme is not in the submitted list.
                        val indexOfSchemeId = mFragment.adapter.indexOfSchemeId(schemeId)


                        mFragment.binding.recyclerView.recyclerView.scrollToPosition(
                            indexOfSchemeId
                        )

                    }

                }

                mFragment.binding.recyclerView.unVeil()
                mFragment.setProgressVisible(false)
            }
        }

    }
}

class DownloadingStateCollector(
    private val fragment: SchemesStoreFragment,
) : FlowCollector<DownloadingState> {

    override suspend fun emit(value: DownloadingState) {
        // Events without a scheme are ignored.
        val updated = value.scheme ?: return
        val adapter = fragment.adapter
        val schemeId = updated.id
        val state = value.state

        // Updates the listed scheme in place and rebinds it with the scheme as payload
        val scheme = adapter.currentList.firstOrNull { item -> item.id == schemeId }
        if (scheme != null) {
            // The listed Scheme object is changed in place rather than replaced, so the adapter
            // keeps the same instance and no diff runs.
            scheme.downloadingProgress = state
            val index = adapter.currentList.indexOf(scheme)
            // Passing the scheme as payload routes to the adapter's three-argument
            // onBindViewHolder, which reads this downloadingProgress; if the id is not listed,
            // nothing is notified.
            adapter.notifyItemRangeChanged(index, 1, scheme)
        }
    }
}
