/*
 * Main settings screen. Its buttons send taps to SettingsClickListener by index 0 to 7, the backup
 * button gets a trailing pro icon, and the auto-backup spinner is wired before the view model is
 * told the views are ready. bindData switches between the loading view and the content from
 * isLoading and starts SettingsFlowCollector. handleAccountSignStatus switches between the sign-in
 * and account blocks.
 */
package ru.obtavia.app.ui.fragments.settings

import app.ui.adapters.TitleResourceAdapter
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import app.binding2.AzimuthSensorTypeListener
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.ui6.BindingFragment
import databinding.FragmentSettingsBinding
import domain.SpinnerOptions
import utils.dpToPx as dipToPxInt
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.obtavia.R
import ru.obtavia.app.ui.fragments.settings.SettingsScreenTitle as c_2
import app.binding2.SettingsClickListener
import app.binding2.SettingsFlowCollector
import ru.obtavia.domain.models.AuthType
import settings.SettingsViewModel
import app.span.IconSpan

class SettingsFragment : BindingFragment<FragmentSettingsBinding>(FragmentSettingsBinding::inflate) {
    override val viewModel: SettingsViewModel by viewModel()
    private val screenNameLazy = lazy(c_2(this, 21))
    override val screenName: String
        get() = screenNameLazy.value as String

    override fun setupViews() {
        val views = binding
        // The loading view's action shows the content right away, without waiting for isLoading.
        views.loadingView.onAction = { views.toggleContent(false) }
        views.accountButton.setOnClickListener(SettingsClickListener(this, 0))
        views.premiumButton.setOnClickListener(SettingsClickListener(this, 1))
        views.subscriptionButton.setOnClickListener(SettingsClickListener(this, 2))
        views.mapSettingsButton.setOnClickListener(SettingsClickListener(this, 3))
        views.helpButton.setOnClickListener(SettingsClickListener(this, 4))
        views.aboutButton.setOnClickListener(SettingsClickListener(this, 5))
        views.exitButton.setOnClickListener(SettingsClickListener(this, 6))
        views.backupButton.apply {
            // Title followed by a "pro" icon placed on the trailing space
            text = requireContext().getString(R.string.backup_screen_title)
                .let { title ->
                    SpannableString(title + " ").apply {
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_pro_small)?.also {
                            // A freshly loaded drawable has empty bounds; this sizes it to its
                            // intrinsic width and height.
                            it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
                            setSpan(IconSpan(it, requireContext().dipToPxInt(8)),
                                title.length,
                                title.length + 1,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                }
            setOnClickListener(SettingsClickListener(this@SettingsFragment, 7))
        }
        binding.autoBackupSpinner.adapter = TitleResourceAdapter(
            requireContext(),
            R.layout.spinner_options_without_icon_item,
            SpinnerOptions.OPTIONS,
            0
        )
        binding.autoBackupSpinner.onItemSelectedListener = AzimuthSensorTypeListener(this)
        // Set only after the spinner's adapter and listener are in place.
        viewModel.viewsReady = true
    }

    override fun bindData() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.isLoading.collect { isLoading -> binding.toggleContent(isLoading) }
        }
        viewLifecycleOwner.lifecycleScope.launch(block = SettingsFlowCollector(this, null, 4))
    }

    /**
     * The account block: [account] is (login, AuthType); a blank login shows the sign-in, any other the
     * login (a tap copies it) with its sign-in type's icon and the account button.
     */
    fun handleAccountSignStatus(account: Pair<String, AuthType>) {
        val accountName = binding.accountName
        accountName.text = account.first
        // The when has no else, so it is exhaustive over AuthType and a new AuthType value needs
        // its own branch here. NONE gets no icon.
        val icon = when (account.second) {
            AuthType.NONE -> null
            AuthType.GOOGLE -> R.drawable.ic_auth_google
            AuthType.PHONE -> R.drawable.ic_auth_phone
            AuthType.APPLE -> R.drawable.ic_auth_apple
        }
        // Resource 0 leaves the start slot empty; the end slot always shows ic_files.
        accountName.setCompoundDrawablesRelativeWithIntrinsicBounds(icon ?: 0, 0, R.drawable.ic_files, 0)
        if (account.first.isBlank()) {
            binding.accountGroup.visibility = View.GONE
            binding.signInGroup.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the sign-in group's space in the layout, while the account group
            // uses GONE in the other branch.
            binding.signInGroup.visibility = View.INVISIBLE
            binding.accountGroup.visibility = View.VISIBLE
        }
    }

    companion object {
        @JvmStatic
        fun FragmentSettingsBinding.toggleContent(isLoading: Boolean) {
            loadingView.visibility = if (!isLoading) View.GONE else View.VISIBLE
            contentView.visibility = if (isLoading) View.GONE else View.VISIBLE
        }
    }
}
