/*
 * Shows an explanation of the notifications permission with two buttons. The grant button gives
 * LauncherClickListener a RequestPermission launcher, whose result goes to ActivityResultHandler.
 * The skip button closes the screen through CloseScreenClickListener.
 */
package ru.obtavia.app.ui.fragments.notifications

import androidx.activity.result.contract.ActivityResultContracts
import app.ui6.BindingFragment
import app.ui6.ToggleViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel as fragmentViewModel
import ru.obtavia.databinding.FragmentNotificationsPermissionBinding
import listeners.ActivityResultHandler
import app.binding.CloseScreenClickListener
import listeners.LauncherClickListener

class NotificationsPermissionFragment :
    BindingFragment<FragmentNotificationsPermissionBinding>(FragmentNotificationsPermissionBinding::inflate) {
    override val screenName: String? get() = null
    override val viewModel: ToggleViewModel
            by fragmentViewModel()

    /**
     * Nothing is bound here: this screen's own code never reads the Koin-provided ToggleViewModel.
     */
    override fun bindData() {

    }

    override fun setupViews() {
        val notificationPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission(), ActivityResultHandler(this, 2))

        binding.notificationsPermissionExplanationButtonGrantPermission.setOnClickListener(
            LauncherClickListener(6, this, notificationPermissionLauncher)
        )

        binding.notificationsPermissionExplanationButtonSkipPermission.setOnClickListener(CloseScreenClickListener(this))
    }
}
