/*
 * Asks Play services SafetyNet whether Verify Apps is enabled and stores the answer in the
 * VerifyAppsProvider cache as Integer 1 or 0. run clears the cache first and then starts the
 * asynchronous check. Failures are logged by a Logger listener, and completion is handled on
 * BackgroundExecutorSource.executor.
 */
package app.device;

import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.safetynet.SafetyNetClient;
import com.google.android.gms.tasks.Task;

import logging.Logger;

public final class SafetyNetVerifier extends FolderRef {
    public final VerifyAppsProvider callback;

    public SafetyNetVerifier(VerifyAppsProvider callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        VerifyAppsProvider callback = this.callback;
        // Until a successful answer arrives, and whenever the check fails or returns no response,
        // the cached value stays null rather than holding an older answer.
        callback.writeCache(null);

        SafetyNetClient client = SafetyNet.getClient(callback.context);
        Task<SafetyNetApi.VerifyAppsUserResponse> task = client.isVerifyAppsEnabled();
        task.addOnFailureListener(new Logger());
        task.addOnCompleteListener(BackgroundExecutorSource.executor, new androidx.credentials.playservices.b_2(this, 9));
    }

    public final void onVerifyComplete(Task<SafetyNetApi.VerifyAppsUserResponse> task) {
        // Failed tasks and null responses write nothing, leaving the null set by run.
        if (task.isSuccessful()) {
            SafetyNetApi.VerifyAppsUserResponse response = task.getResult();
            if (response != null) {
                boolean verifyEnabled = response.isVerifyAppsEnabled();
                Integer state = verifyEnabled ? 1 : 0;
                this.callback.writeCache(state);
            }
        }
    }
}
