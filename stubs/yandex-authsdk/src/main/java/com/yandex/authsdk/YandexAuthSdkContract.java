// Stand-in for the Yandex login SDK 3.x sign-in contract, which the registry does not serve (only
// authsdk 2.1.0 is on the class path). It signs nobody in: launching it answers Cancelled at once,
// without starting an activity.
package com.yandex.authsdk;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

public final class YandexAuthSdkContract extends ActivityResultContract<YandexAuthLoginOptions, YandexAuthResult> {
    public YandexAuthSdkContract(Context context) {
    }

    @Override
    public Intent createIntent(Context context, YandexAuthLoginOptions input) {
        return new Intent();
    }

    @Override
    public SynchronousResult<YandexAuthResult> getSynchronousResult(Context context, YandexAuthLoginOptions input) {
        return new SynchronousResult<>(YandexAuthResult.Cancelled.INSTANCE);
    }

    @Override
    public YandexAuthResult parseResult(int resultCode, Intent intent) {
        return YandexAuthResult.Cancelled.INSTANCE;
    }
}
