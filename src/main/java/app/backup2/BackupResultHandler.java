/*
 * A one-argument callback that returns Unit and serves the backup fragment in two roles chosen by
 * kind. Kind 0 handles a Google AuthorizationResult. If the user must still grant access, its
 * pending intent is launched through the fragment's folderPicker launcher; otherwise Google Drive
 * work starts at once. Any other kind forwards a DriveType to handleDriveType.
 */
package app.backup2;

import android.app.PendingIntent;
import android.content.IntentSender;

import com.google.android.gms.auth.api.identity.AuthorizationResult;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.activity.result.IntentSenderRequest;

import ru.obtavia.R;
import ru.obtavia.app.ui.fragments.backup.BackupFragment;
import ru.obtavia.domain.models.DriveType;

public final class BackupResultHandler implements Function1 {
    public final int kind;
    public final BackupFragment fragment;

    public BackupResultHandler(BackupFragment backupFragment, int n) {
        this.kind = n;
        this.fragment = backupFragment;
    }

    @Override
    public final Object invoke(Object object) {
        int n = this.kind;
        Unit unit = Unit.INSTANCE;
        BackupFragment backupFragment = this.fragment;
        switch (n) {
            case 0: {
                AuthorizationResult authorizationResult = (AuthorizationResult) object;
                if (authorizationResult.hasResolution()) {
                    PendingIntent pendingIntent = authorizationResult.getPendingIntent();
                    // When there is a resolution but no pending intent, nothing is launched and no
                    // error is shown.
                    if (pendingIntent != null) {
                        try {
                            // Keeps the catch below legal; the launch may raise it without declaring it.
                            if (false) {
                                throw (IntentSender.SendIntentException) null;
                            }
                            IntentSender intentSender = pendingIntent.getIntentSender();
                            // The request has no fill-in intent and a zero flag mask and values,
                            // so the sender's intent is launched unchanged.
                            IntentSenderRequest request = new IntentSenderRequest(intentSender, null, 0, 0);
                            backupFragment.getFolderPicker().launch(request);
                        } catch (IntentSender.SendIntentException sendIntentException) {
                            // A launch that fails to send reports its exception with the
                            // not-started message.
                            backupFragment.showError(sendIntentException, R.string.auth_result_failure_not_started);
                        }
                    }
                } else {
                    backupFragment.startWork(DriveType.GOOGLE_DRIVE);
                }
                return unit;
            }
            default: {
                DriveType driveType = (DriveType) object;
                backupFragment.handleDriveType(driveType);
                return unit;
            }
        }
    }
}
