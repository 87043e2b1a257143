// Stand-in for the Yandex login SDK 3.x sign-in contract, which the registry does not serve (only
// authsdk 2.1.0 is on the class path). Sign-in is not rebuilt: launching it answers Success at once,
// without starting an activity, with the OAuth token of the device's account (made on first use and
// kept in the app's no-backup folder, so each install has an account of its own; valid a year).
package com.yandex.authsdk;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

public final class YandexAuthSdkContract extends ActivityResultContract<YandexAuthLoginOptions, YandexAuthResult> {
    public YandexAuthSdkContract(Context context) {
    }

    @Override
    public Intent createIntent(Context context, YandexAuthLoginOptions input) {
        return new Intent();
    }

    @Override
    public SynchronousResult<YandexAuthResult> getSynchronousResult(Context context, YandexAuthLoginOptions input) {
        return new SynchronousResult<>(signIn(context));
    }

    @Override
    public YandexAuthResult parseResult(int resultCode, Intent intent) {
        return YandexAuthResult.Cancelled.INSTANCE;
    }

    private static synchronized YandexAuthResult signIn(Context context) {
        File file = new File(context.getNoBackupFilesDir(), "yandex-account-stand-in");
        try {
            if (!file.isFile()) {
                Files.write(file.toPath(), ("yandex-" + UUID.randomUUID()).getBytes(StandardCharsets.UTF_8));
            }
            String token = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            return new YandexAuthResult.Success(new YandexAuthToken(token, 365L * 24 * 3600));
        } catch (IOException e) {
            return new YandexAuthResult.Failure(new YandexAuthException(e.getMessage()));
        }
    }
}
