// Stand-in for Google's sign-in on the device (Play services' authorization client, which this
// machine does not have), not rebuilt: where the app's code asks Google for a Drive access token
// (app.auth2.GoogleAuthManager, the backup screen's Google Drive choice) it hands the token of the
// device's account at once, with no consent screen. The account is made on first use and kept in
// the app's no-backup folder, so each install has an account of its own; its token does not
// expire, and clearing or revoking it leaves the account as it is.
package stubs.google;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.identity.AuthorizationClient;
import com.google.android.gms.auth.api.identity.AuthorizationRequest;
import com.google.android.gms.auth.api.identity.AuthorizationResult;
import com.google.android.gms.auth.api.identity.ClearTokenRequest;
import com.google.android.gms.auth.api.identity.RevokeAccessRequest;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class GoogleAccountStandIn {
    private GoogleAccountStandIn() {
    }

    /** The authorization client the app's code asks for its token. */
    public static AuthorizationClient getAuthorizationClient(Context context) {
        return new Client(context.getApplicationContext());
    }

    /** The access token of the device's account, made on first use. */
    static synchronized String accountToken(Context context) {
        File file = new File(context.getNoBackupFilesDir(), "google-account-stand-in");
        try {
            if (!file.isFile()) {
                Files.write(file.toPath(), ("google-" + UUID.randomUUID()).getBytes(StandardCharsets.UTF_8));
            }
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final class Client implements AuthorizationClient {
        private final Context context;

        Client(Context context) {
            this.context = context;
        }

        @Override
        public Task<AuthorizationResult> authorize(AuthorizationRequest request) {
            List<String> granted = new ArrayList<>();
            for (Scope scope : request.getRequestedScopes()) {
                granted.add(scope.getScopeUri());
            }
            return Tasks.forResult(new AuthorizationResult(null, accountToken(context), null, granted, null, null));
        }

        /** No consent screen is ever shown, so no intent carries a result. */
        @Override
        public AuthorizationResult getAuthorizationResultFromIntent(Intent intent) throws ApiException {
            throw new ApiException(Status.RESULT_INTERNAL_ERROR);
        }

        @Override
        public Task<Void> revokeAccess(RevokeAccessRequest request) {
            return Tasks.forResult(null);
        }

        @Override
        public Task<Void> clearToken(ClearTokenRequest request) {
            return Tasks.forResult(null);
        }

        @Override
        @SuppressWarnings("rawtypes")
        public ApiKey getApiKey() {
            throw new UnsupportedOperationException("no Play services API behind the stand-in");
        }
    }
}
