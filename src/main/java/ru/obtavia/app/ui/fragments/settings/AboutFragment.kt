/*
 * Settings screen that shows the formatted app version. Each button tap, and the toolbar's
 * navigation icon, goes to an AboutClickListener chosen by an index from 0 to 6. It binds no
 * view-model data.
 */
package ru.obtavia.app.ui.fragments.settings

import app.ui6.BindingFragment
import app.ui6.ToggleViewModel
import ru.obtavia.app.databinding.FragmentAboutBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.obtavia.R
import ru.obtavia.app.ui.fragments.settings.SettingsScreenTitle as c_2
import app.binding2.AboutClickListener

class AboutFragment :
    BindingFragment<FragmentAboutBinding>(FragmentAboutBinding::inflate) {
    override val viewModel: ToggleViewModel by viewModel()
    /**
     * The title is built on the first read of screenName and cast to String, so a non-String value
     * throws ClassCastException there.
     */
    private val screenNameLazy = lazy(c_2(this, 20))
    override val screenName: String
        get() = screenNameLazy.value as String

    override fun bindData() = Unit

    override fun setupViews() {
        val views = binding
        // Fills the app_version format string with a fixed version name and a number.
        views.tvAppVersion.text = getString(R.string.app_version, "2.14.0", 195)
        views.btnRatings.setOnClickListener(AboutClickListener(this, 0))
        views.btnWebsite.setOnClickListener(AboutClickListener(this, 1))
        views.btnVkGroup.setOnClickListener(AboutClickListener(this, 2))
        views.btnTgChannel.setOnClickListener(AboutClickListener(this, 3))
        views.btnPrivacyPolicy.setOnClickListener(AboutClickListener(this, 4))
        views.btnUserAgreement.setOnClickListener(AboutClickListener(this, 5))
        views.toolbar.setNavigationOnClickListener(AboutClickListener(this, 6))
    }
}
