/*
 * Handles clicks on the backup screen, with one listener class serving several buttons and kind
 * choosing the action. The actions read the current drive type and syncing state from the
 * fragment's view model. They then navigate, open the provider's web page, launch a coroutine in
 * the view model's scope, or change syncing. Kinds 0 to 4 each return from their own case, and any
 * other kind falls through to scheduling a hard backup.
 */
package app.backup2;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.lifecycle.ViewModelKt;

import androidx.navigation.fragment.FragmentKt;
import app.network.PreferencesStore;
import app.storage.MapSettings;
import app.auth2.BackupScheduler;
import app.ui.helpers.ViewUtils;
import app.log.Logger;
import androidx.navigation.NavController;

import ru.obtavia.app.ui.fragments.backup.BackupFragment;
import ru.obtavia.domain.models.DriveType;

public final class BackupClickListener implements View.OnClickListener {
    public final int kind;
    public final BackupFragment fragment;

    public BackupClickListener(BackupFragment backupFragment, int n) {
        this.kind = n;
        this.fragment = backupFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                BackupFragment backupFragment = this.fragment;
                NavController navController = FragmentKt.findNavController(backupFragment);
                // The current value of the flow is what the conflict dialog receives as its
                // argument.
                DriveType driveType = (DriveType) backupFragment.getViewModel().getDriveTypeFlow().getValue();
                ActionBackupToConflictDialog actionBackupToConflictDialog = new ActionBackupToConflictDialog(driveType);
                ViewUtils.navigateIfDestinationExists(navController, actionBackupToConflictDialog, null);
                return;
            }
            case 4: {
                BackupFragment backupFragment = this.fragment;
                boolean bl2 = (Boolean) backupFragment.getViewModel().getSyncingState().getValue();
                // When syncing is on, the click turns it off and resets the stored backup state.
                // When syncing is off, the click only turns it on.
                if (bl2) {
                    Context context = backupFragment.requireContext();
                    BackupScheduler.cancelOneTimeBackup(context);
                    DriveTypeSyncManager driveTypeSyncManager = backupFragment.getViewModel();
                    PreferencesStore preferencesStore = driveTypeSyncManager.getSettings();
                    DriveType driveType = DriveType.EMPTY_DRIVE;
                    MapSettings mapSettings = preferencesStore.prefs;
                    // The drive type is stored by ordinal, so reordering the DriveType constants
                    // would change what previously saved numbers mean.
                    int n10 = driveType.ordinal();
                    SharedPreferences sharedPreferences = mapSettings.getPrefs();
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("drive_type", n10);
                    // Each setting uses its own editor and apply, which writes asynchronously. The
                    // three writes are issued in order, and none of them reports failure to this
                    // code.
                    editor.apply();
                    sharedPreferences = mapSettings.getPrefs();
                    editor = sharedPreferences.edit();
                    editor.putString("backup_last_status", null);
                    editor.apply();
                    sharedPreferences = mapSettings.getPrefs();
                    editor = sharedPreferences.edit();
                    editor.putInt("backup_version", 0);
                    editor.apply();
                    DriveReconnectCoroutine driveReconnectCoroutine = new DriveReconnectCoroutine(driveTypeSyncManager, null, 2);
                    // The coroutine is launched in the view model's scope, not tied to this click.
                    // setSyncing(false) runs right after the launch without waiting for the
                    // coroutine.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(driveTypeSyncManager), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, driveReconnectCoroutine);
                    backupFragment.getViewModel().setSyncing(false);
                } else {
                    backupFragment.getViewModel().setSyncing(true);
                }
                return;
            }
            case 3: {
                FragmentKt.findNavController(this.fragment).popBackStack();
                return;
            }
            case 2: {
                BackupFragment backupFragment = this.fragment;
                DriveTypeSyncManager viewModel = backupFragment.getViewModel();
                DriveReconnectCoroutine driveReconnectCoroutine = new DriveReconnectCoroutine(viewModel, null, 1);
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, driveReconnectCoroutine);
                return;
            }
            case 1: {
                BackupFragment backupFragment = this.fragment;
                DriveType driveType = (DriveType) backupFragment.getViewModel().getDriveTypeFlow().getValue();
                // A switch on a null value throws, so this assumes the flow always holds a drive
                // type.
                switch (driveType) {
                    case GOOGLE_DRIVE:
                        ViewUtils.openUrl(backupFragment, "https://drive.google.com/drive/quota");
                        break;
                    case YANDEX_DRIVE:
                        ViewUtils.openUrl(backupFragment, "https://disk.yandex.ru/client/disk");
                        break;
                    // No drive is selected, so there is no page to open.
                    case EMPTY_DRIVE:
                        break;
                    default:
                        Logger.unexpectedBranch();
                        break;
                }
                return;
            }
        }
        // Reached only by kinds other than 0 through 4, since every listed case returns.
        Context context = this.fragment.requireContext();
        BackupScheduler.scheduleHardBackup(context);
    }
}
