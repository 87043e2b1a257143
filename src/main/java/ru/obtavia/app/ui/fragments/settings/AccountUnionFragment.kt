/*
 * Screen that lists the login methods for account union. The view model's authTypes flow fills a
 * lazily built LoginMethodAdapter, and three veiled placeholder rows show until the first
 * emission. Each emission switches the screen to the list, whether or not it held a Success.
 * validateDialog turns failures into toasts by exception type. The adapter outlives the view, so
 * onDestroyView detaches it.
 */
package ru.obtavia.app.ui.fragments.settings

import app.ui.adapters.LoginMethodAdapter
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui6.BindingFragment
import app.ui6.ToggleViewModel
import um.FragmentAccountUnionBinding
import app.models.AppException
import app.models.BadRequestException
import app.models.ConflictException
import app.models.ForbiddenException
import app.models.NeedAuthException
import app.models.UnknownException
import app.models.Success
import extensions.showToast
import kotlinx.coroutines.launch
import navigation.NavigationClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.obtavia.R
import app.binding2.AccountUnionTitleProvider
import app.binding2.AuthTypeViewModel

class AccountUnionFragment : BindingFragment<FragmentAccountUnionBinding>(FragmentAccountUnionBinding::inflate) {
    private val accountUnionViewModel: AuthTypeViewModel by viewModel()

    private val screenNameLazy = lazy(AccountUnionTitleProvider(this, 1))
    override val screenName: String
        get() = screenNameLazy.value as String

    override val viewModel: ToggleViewModel
        get() = accountUnionViewModel

    /**
     * Built on first use and then cast. One provider class serves the title (1), the adapter (2)
     * and the retry action (0).
     */
    private val loginMethodAdapterLazy = lazy(AccountUnionTitleProvider(this, 2))
    private val loginMethodAdapter: LoginMethodAdapter
        get() = loginMethodAdapterLazy.value as LoginMethodAdapter

    companion object {
        @JvmStatic
        fun AccountUnionFragment.toggleContent(isLoading: Boolean) {
            val views = binding
            views.accountUnionAppExceptionView.visibility = if (!isLoading) View.GONE else View.VISIBLE
            views.loginMethodRecycler.visibility = if (isLoading) View.GONE else View.VISIBLE
        }
    }

    override fun setupViews() {
        val views = binding
        views.toolbar.setNavigationOnClickListener(NavigationClickListener(this, 1))
        val nestedListDividerDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.item_divider)
        // If the divider drawable is missing, both recyclers are left without decoration.
        val divider = if (nestedListDividerDrawable != null) {
            DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
                setDrawable(nestedListDividerDrawable)
            }
        } else null
        views.loginMethodRecycler.apply {
            if (divider != null) {
                // The divider goes on both the real and the veiled recycler, so placeholder rows
                // look like loaded ones.
                getRecyclerView().addItemDecoration(divider)
                getVeiledRecyclerView().addItemDecoration(divider)
            }
            isNestedScrollingEnabled = false
            setAdapter(loginMethodAdapter)
            setLayoutManager(LinearLayoutManager(requireContext()))
            addVeiledItems(3)
        }
        views.accountUnionAppExceptionView.retryAction = AccountUnionTitleProvider(this, 0)
    }

    override fun onDestroyView() {
        val views = binding
        // Detaching the adapter before super lets the destroyed view's recycler be released while
        // the lazily held adapter lives on.
        views.loginMethodRecycler.setAdapter(null)
        super.onDestroyView()
    }

    override fun validateDialog(exception: AppException, tag: String) {
        // The tag is ignored. The three auth-related failures share one message, and any exception
        // not listed shows nothing.
        when (exception) {
            is ForbiddenException,
            is BadRequestException,
            is NeedAuthException -> {
                showToast(getString(R.string.account_union_error_auth))
            }

            is UnknownException -> {
                showToast(getString(R.string.account_union_error_connection))
            }

            is ConflictException -> {
                showToast(getString(R.string.account_union_error_conflict))
            }

            else -> Unit
        }
    }

    override fun bindData() {
        viewLifecycleOwner.lifecycleScope.launch {
            accountUnionViewModel.authTypes.collect { methods ->
                // The state holds the login methods in a Success; another result leaves the list as it is.
                @Suppress("UNCHECKED_CAST")
                (methods as? Success<*>)?.let { loginMethodAdapter.submitList(it.value as List<Any?>) }
                // This runs on every emission, so a non-Success result also replaces the
                // placeholders, leaving the list unchanged.
                toggleContent(false)
            }
        }
    }
}
