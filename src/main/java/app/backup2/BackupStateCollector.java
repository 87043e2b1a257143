/*
 * Collects two flows for the backup fragment, selected by kind, and updates its views on each
 * value. Kind 0 receives the drive type, and other kinds receive a Boolean for whether backup is
 * enabled. Each emission returns Unit at once without suspending.
 */
package app.backup2;

import app.drive.adapter.DriveTypeAdapter;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import ru.obtavia.app.ui.fragments.backup.BackupFragment;
import ru.obtavia.domain.models.DriveType;

public final class BackupStateCollector implements FlowCollector {
    public final int kind;
    public final BackupFragment fragment;

    public BackupStateCollector(BackupFragment backupFragment, int n) {
        this.kind = n;
        this.fragment = backupFragment;
    }

    @Override
    public final Object emit(Object object, Continuation continuation) {
        switch (this.kind) {
            case 0: {
                boolean bl4 = (DriveType) object != DriveType.EMPTY_DRIVE;
                // For example, EMPTY_DRIVE gives false, so the button is disabled and the
                // last-backup texts drop to half opacity.
                float f11 = bl4 ? 1.0f : 0.5f;
                BackupFragment backupFragment = this.fragment;
                backupFragment.binding.backupButton.setEnabled(bl4);
                backupFragment.binding.lastBackupTimeTitle.setAlpha(f11);
                backupFragment.binding.lastBackupTimeText.setAlpha(f11);
                backupFragment.binding.lastBackupStatusText.setAlpha(f11);
                if (bl4) {
                    backupFragment.getViewModel().setSyncing(true);
                }
                return Unit.INSTANCE;
            }
            default: {
                boolean enabled = (Boolean) object;
                BackupFragment backupFragment = this.fragment;
                backupFragment.binding.driveTypeTitle.setAlpha(enabled ? 1.0f : 0.5f);
                DriveTypeAdapter adapter = backupFragment.getAdapter();
                adapter.enabled = enabled;
                // The full refresh rebinds every row after the enabled flag changes.
                adapter.notifyDataSetChanged();
                backupFragment.binding.backupSwitch.setChecked(enabled);
                if (!enabled) {
                    // The shown backup state is cleared by passing null only when backup is turned
                    // off.
                    BackupFragment.bindBackupState(backupFragment, null);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
