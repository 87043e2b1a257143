package app.backup2;

import app.drive.adapter.DriveTypeAdapter;
import kotlinx.coroutines.flow.FlowCollector;
import databinding.BackupBinding;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import ru.obtavia.app.ui.fragments.backup.BackupFragment;
import ru.obtavia.domain.models.DriveType;

/**
 * Kind 0 collects the selected drive type. Any other kind collects the syncing-enabled flag.
 */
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
                // Any real drive enables the backup button and shows the header at full opacity.
                // EMPTY_DRIVE disables the button and dims the header to half.
                boolean bl4 = (DriveType) object != DriveType.EMPTY_DRIVE;
                float f11 = bl4 ? 1.0f : 0.5f;
                BackupFragment backupFragment = this.fragment;
                ((BackupBinding) backupFragment.binding).backupButton.setEnabled(bl4);
                ((BackupBinding) backupFragment.binding).titleText.setAlpha(f11);
                ((BackupBinding) backupFragment.binding).subtitleText.setAlpha(f11);
                ((BackupBinding) backupFragment.binding).iconImage.setAlpha(f11);
                // Choosing a drive turns syncing on. EMPTY_DRIVE leaves the flag as it is; it is
                // not cleared here.
                if (bl4) {
                    backupFragment.getViewModel().syncingFlag.updateState(null, Boolean.TRUE);
                }
                return Unit.INSTANCE;
            }
            default: {
                boolean enabled = (Boolean) object;
                BackupFragment backupFragment = this.fragment;
                ((BackupBinding) backupFragment.binding).switchView.setAlpha(enabled ? 1.0f : 0.5f);
                DriveTypeAdapter adapter = (DriveTypeAdapter) backupFragment.adapter.getValue();
                // The adapter flag is set before the notification so the redraw sees the new
                // value.
                adapter.enabled = enabled;
                adapter.observable.notifyChanged();
                ((BackupBinding) backupFragment.binding).toggleSwitch.setChecked(enabled);
                // Turning syncing off clears the displayed backup state.
                if (!enabled) {
                    BackupFragment.bindBackupState(backupFragment, null);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
