/*
 * Backup settings screen: the user picks a drive, toggles backup, starts a run and sees the
 * outcome of the last operation. setupViews wires the toolbar, the switch and the button to
 * BackupClickListener codes and fills the drive list from adapter. bindData starts two coroutines
 * tied to the view's lifecycle. Choosing a drive goes through handleDriveType, which asks for
 * confirmation when a drive is already set. Dialog results come back through validateTag.
 * bindBackupState renders a BackupOperationStatus, or its absence, into the status views.
 */
package ru.obtavia.app.ui.fragments.backup

import com.yandex.authsdk.YandexAuthLoginOptions
import com.yandex.authsdk.YandexAuthSdkContract
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import app.models.AppException
import app.models.BackupDriveIsFull
import app.models.BackupVersionSynchronizeError
import app.models.ForbiddenException
import app.backup.BackupOperationStatus
import app.backup.CheckupStatus as DataCheckState
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.yandex.authsdk.YandexAuthResult
import app.auth2.BackupScheduler
import app.storage.DeferredAction
import timber.log.Timber as Logger
import ru.obtavia.R
import ru.obtavia.domain.models.DriveType
import app.backup2.DriveChangeDialog
import androidx.recyclerview.widget.DividerItemDecoration as SpacerItemDecoration
import app.ui6.BindingFragment
import app.backup2.BackupActions
import app.backup2.BackupAuthCallback
import app.backup2.BackupBindingInflater
import app.backup2.BackupClickListener
import app.backup2.BackupFragmentCoroutine
import app.backup2.BackupOperationResults
import app.backup2.DriveTypeSyncManager
import app.drive.adapter.DriveTypeAdapter
import ru.obtavia.databinding.FragmentBackupBinding
import app.ui.helpers.createSpacerDrawable
import app.ui.helpers.getBackupStatusResId
import extensions.showToast
import app.ui.helpers.showBottomSheet
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Objects

class BackupFragment : BindingFragment<FragmentBackupBinding>(BackupBindingInflater), BackupScheduler {
    /**
     * Built on first access by DeferredAction and cast; the lazy has no synchronisation, so it
     * must be read from one thread.
     */
    override val viewModel: DriveTypeSyncManager by lazy(LazyThreadSafetyMode.NONE) { DeferredAction(21, this, { this }).invoke() as DriveTypeSyncManager }
    private val title: String by lazy { BackupActions(this, 0).invoke() as String }
    override val screenName: String get() = title
    /**
     * Stays null until onCreate registers it; handleDriveType turns a Yandex choice into a no-op
     * while it is null.
     */
    var permissionLauncher: ActivityResultLauncher<YandexAuthLoginOptions>? = null
    /**
     * Field initialisers run during construction, which satisfies the rule that result launchers
     * are registered before the fragment is started.
     */
    val folderPicker = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), BackupAuthCallback(this, 0) as ActivityResultCallback<ActivityResult>)
    val adapter: DriveTypeAdapter by lazy { BackupActions(this, 1).invoke() as DriveTypeAdapter }

    override fun onCreate(s: Bundle?) {
        super.onCreate(s)

        // Registered here rather than at construction because the contract needs a context, and
        // requireContext throws before the fragment is attached.
        permissionLauncher = registerForActivityResult(YandexAuthSdkContract(Objects.requireNonNull(requireContext())), BackupAuthCallback(this, 1) as ActivityResultCallback<YandexAuthResult>)
    }

    override fun onDestroyView() {
        // The adapter belongs to the fragment and outlives each view, so it is detached from the
        // old recycler before super tears the view down.
        binding!!.driveTypeRecycler.adapter = null
        super.onDestroyView()
    }

    override fun bindData() {
        // Both coroutines use the view lifecycle scope, so they stop when the view is destroyed
        // and restart with the next one.
        viewLifecycleOwner.lifecycleScope.launch(block = BackupFragmentCoroutine(this, null, 5))
        viewLifecycleOwner.lifecycleScope.launch(block = BackupOperationResults(this))
    }

    override fun setupViews() {
        val binding = binding
        binding!!.toolbar.setNavigationOnClickListener(BackupClickListener(this, 3))
        val rv: RecyclerView = binding.driveTypeRecycler
        // Orientation 0 is DividerItemDecoration.HORIZONTAL.
        val topSpacerDecoration = SpacerItemDecoration(requireContext(), 0)
        topSpacerDecoration.setDrawable(createSpacerDrawable(requireContext(), 16))
        rv.addItemDecoration(topSpacerDecoration)
        rv.setAdapter(adapter)
        binding.backupSwitch.setOnClickListener(BackupClickListener(this, 4))
        binding.backupButton.setOnClickListener(BackupClickListener(this, 5))
    }

    /**
     * Google maps to BackupActions code 2, and Yandex to code 3 only when the launcher exists.
     * EMPTY_DRIVE does nothing. For example, with Google already connected, choosing Yandex shows
     * the confirmation sheet first.
     */
    fun handleDriveType(driveType: DriveType) {
        val runnable: () -> Any?

        when (driveType) {
            DriveType.GOOGLE_DRIVE -> runnable = BackupActions(this, 2)
            DriveType.YANDEX_DRIVE -> runnable = if (permissionLauncher != null) {
                BackupActions(this, 3)
            } else {
                ({ Unit })
            }
            DriveType.EMPTY_DRIVE -> runnable = { Unit }
        }

        // A drive is already connected: ask for confirmation before switching
        if (viewModel.driveTypeFlow.value !== DriveType.EMPTY_DRIVE) {
            val listener = DriveChangeDialog(this, runnable)
            showBottomSheet(this, listener)
        } else {
            runnable.invoke()
        }
    }

    fun startWork(driveType: DriveType) {
        viewModel.setFlag(false)
        val model = viewModel
        // The save runs in viewModelScope on IO, so it finishes even if the view goes away.
        model.viewModelScope.launch(Dispatchers.IO) { model.saveDriveType(driveType) }
    }

    // While a one-time backup or restore runs, the backup button shows its progress instead.
    fun setWorkerRunningState(running: Boolean) {
        // Both lines use binding!!, so calling this after onDestroyView throws.
        binding!!.backupButtonProgress.visibility = if (running) View.VISIBLE else View.GONE
        binding!!.backupButton.isClickable = !running
    }

    fun showError(exception: Exception?, message: Int) {
        viewModel.setFlag(false)
        showToast(getString(message))
        val logger = Logger

        // A Timber tag applies only to the next log call, which is the error just below.
        logger.tag("Roadlog_Drive")
        logger.e(exception)
    }

    override fun validateDialog(error: AppException, s: String) {
    }

    override fun validateTag(tag: Any, s: String) {
        // Re-running handleDriveType with the current drive shows the confirmation sheet again
        // whenever a drive is set.
        if (s == "reconnect_to_drive") {
            handleDriveType(viewModel.driveTypeFlow.value)
            return
        }

        if (s == "start_work_after_data_check") {
            // Ordinal 1 schedules a hard backup and ordinal 3 a restore. Other ordinals, and a tag
            // that is not a DataCheckState (giving a null ordinal), do nothing.
            when ((tag as? DataCheckState)?.ordinal) {
                1 -> BackupScheduler.scheduleHardBackup(requireContext())
                3 -> BackupScheduler.scheduleRestore(requireContext())
                else -> {}
            }
        }
    }

    companion object {
        @JvmStatic
        fun bindBackupState(fragment: BackupFragment, flow: BackupOperationStatus?) {
            var message: Int
            // A null status hides the status text and the resolve button and shows the "none" text
            // for the time.
            if (flow != null) {
                val errorMessage = flow.exception
                // The pattern gives day.month.year followed by 24-hour time. flow.date is read as
                // epoch milliseconds by Date.
                val sdf: DateFormat = SimpleDateFormat("dd.MM.yyyy, HH:mm", Locale.forLanguageTag("ru-RU"))
                fragment.binding!!.lastBackupTimeText.text = sdf.format(Date(flow.date))
                val tvStatusHeading = fragment.binding!!.lastBackupStatusText
                if (errorMessage != null) {
                    // An error always wins. Without one, the operationType ordinal picks the
                    // message: 0 is backup success, 1 is restore success, 2 is generic success,
                    // and any other ordinal throws.
                    message = getBackupStatusResId(errorMessage)
                } else {
                    when (flow.operationType.ordinal) {
                        0 -> message = R.string.backup_screen_status_backup_success
                        1 -> message = R.string.backup_screen_status_restore_success
                        2 -> message = R.string.backup_screen_status_success
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                tvStatusHeading.text = fragment.getString(message)

                if (errorMessage != null) {
                    val logger = Logger

                    logger.tag("Roadlog_Drive")
                    logger.d(errorMessage.toString())
                }

                // Each of the three known error types gets the resolve button with its own
                // listener code, 0 to 2. Any other case clears the listener and hides the button,
                // so no listener from an earlier status is left behind.
                if (errorMessage is BackupVersionSynchronizeError) {
                    fragment.binding!!.backupProblemResolveButton.setOnClickListener(BackupClickListener(fragment, 0))
                    fragment.binding!!.backupProblemResolveButton.visibility = View.VISIBLE
                } else if (errorMessage is BackupDriveIsFull) {
                    fragment.binding!!.backupProblemResolveButton.setOnClickListener(BackupClickListener(fragment, 1))
                    fragment.binding!!.backupProblemResolveButton.visibility = View.VISIBLE
                } else if (errorMessage is ForbiddenException) {
                    fragment.binding!!.backupProblemResolveButton.setOnClickListener(BackupClickListener(fragment, 2))
                    fragment.binding!!.backupProblemResolveButton.visibility = View.VISIBLE
                } else {
                    fragment.binding!!.backupProblemResolveButton.setOnClickListener(null)
                    fragment.binding!!.backupProblemResolveButton.visibility = View.GONE
                }

                // The status text turns red for any error, not just for the three that offer a
                // resolve button.
                fragment.binding!!.lastBackupStatusText.setTextColor(
                    ContextCompat.getColor(
                        fragment.requireContext(), if (errorMessage != null) R.color.textColorError else R.color.textColorPrimary
                    )
                )
                fragment.binding!!.lastBackupStatusText.visibility = View.VISIBLE
            } else {
                fragment.binding!!.lastBackupStatusText.visibility = View.GONE
                fragment.binding!!.lastBackupTimeText.text = fragment.getString(R.string.backup_screen_last_time_none)
                fragment.binding!!.backupProblemResolveButton.visibility = View.GONE
            }
        }
    }
}
