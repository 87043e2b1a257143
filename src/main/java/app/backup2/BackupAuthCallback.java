/*
 * Routes the results of the Google and Yandex sign-in screens back into the backup fragment. On
 * success it starts drive work for the matching DriveType and shows a success toast. On failure or
 * cancel it shows an error message chosen from the result. The Yandex path also stores the
 * received token through the fragment's view model before it starts work.
 */
package app.backup2;


import app.log.LoggerRegistry;
import app.ui.helpers.ViewUtils;
import com.yandex.authsdk.YandexAuthResult;
import com.yandex.authsdk.YandexAuthToken;
import app.log.Logger;
import app.log.LoggerCallsKt;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import kotlin.text.StringsKt;

import ru.obtavia.R;
import ru.obtavia.app.ui.fragments.backup.BackupFragment;
import ru.obtavia.domain.models.DriveType;

/**
 * Kind 0 handles the ActivityResult of the Google authorization screen. Any other kind handles a
 * YandexAuthResult and starts Yandex Drive work on success.
 */
public final class BackupAuthCallback implements ActivityResultCallback {
    /**
     * Fixed at construction. It picks which result type the argument is cast to, so a kind that
     * does not match the registered launcher fails with a ClassCastException.
     */
    public final int kind;
    public final BackupFragment fragment;

    public BackupAuthCallback(BackupFragment backupFragment, int n) {
        this.kind = n;
        this.fragment = backupFragment;
    }

    @Override
    public final void onActivityResult(Object object) {
        int n = this.kind;
        BackupFragment backupFragment = this.fragment;
        switch (n) {
            case 0: {
                ActivityResult launchResult = (ActivityResult) object;
                // -1 is Activity.RESULT_OK
                if (launchResult.getResultCode() == -1) {
                    backupFragment.startWork(DriveType.GOOGLE_DRIVE);
                    String string = backupFragment.getString(R.string.auth_result_google_success);
                    ViewUtils.showToast(backupFragment, string);
                } else {
                    // Every other result code, cancel included, gets the same cancel-or-failure
                    // message.
                    backupFragment.showError(null, R.string.auth_result_failure_cancel);
                }
                return;
            }
            default: {
                YandexAuthResult authResult = (YandexAuthResult) object;
                if (authResult instanceof YandexAuthResult.Success) {
                    DriveTypeSyncManager viewModel = backupFragment.getViewModel();
                    YandexAuthToken authToken = ((YandexAuthResult.Success) authResult).token;
                    String token = authToken.getValue();
                    // The token is saved before startWork is called, so it is already stored when
                    // Yandex work begins.
                    YandexTokenSave.saveYandexToken(viewModel, token);
                    Logger logger = LoggerRegistry.rootLogger;
                    // The tag is set before log is called, so this message goes out under
                    // Backup_Drive.
                    LoggerCallsKt.setTag(logger, "Backup_Drive");
                    logger.log("auth token received");
                    backupFragment.startWork(DriveType.YANDEX_DRIVE);
                    String string = backupFragment.getString(R.string.auth_result_yandex_success);
                    ViewUtils.showToast(backupFragment, string);
                } else if (authResult instanceof YandexAuthResult.Failure) {
                    // String.valueOf turns a null message into the text null, so this
                    // case-sensitive search needs no null check. For example, a message containing
                    // connection.error selects the no-internet text, and any other message selects
                    // the unknown-failure text.
                    if (StringsKt.contains(String.valueOf(((YandexAuthResult.Failure) authResult).exception.getMessage()), "connection.error", false)) {
                        backupFragment.showError(null, R.string.no_internet_connection_error_message);
                    } else {
                        backupFragment.showError(null, R.string.auth_result_failure_unknown);
                    }
                } else if (authResult.equals(YandexAuthResult.Cancelled.INSTANCE)) {
                    backupFragment.showError(null, R.string.auth_result_cancel);
                } else {
                    Logger.unexpectedBranch();
                }
                return;
            }
        }
    }
}
