/*
 * Supplies and revokes Google access tokens behind the TrackStorage interface. fetchTracks first
 * checks Play Services, then asks the Identity authorization client for the Drive file scope and
 * maps the outcome to Success or to a Failure carrying ForbiddenException. saveTrack clears a
 * given token from the client. Both methods suspend on the Play Services task through await, so a
 * failed task is thrown as an exception instead of being returned as a Failure.
 */
package app.auth2

import android.content.Context
import app.models.Failure2 as Failure
import app.models.ForbiddenException
import app.models.ApiResult as Result
import app.models.Success
import app.span.PlayServicesChecker
import com.google.android.gms.auth.api.identity.AuthorizationRequest
import com.google.android.gms.auth.api.identity.ClearTokenRequest
import stubs.google.GoogleAccountStandIn as Identity
import com.google.android.gms.common.api.Scope
import kotlinx.coroutines.tasks.await
import location.TrackStorage

/**
 * Gets and clears Google access tokens for the Drive file scope
 * through the Identity authorization client.
 */
internal class GoogleAuthManager(
    private val context: Context,
    private val dataSource: PlayServicesChecker,
) : TrackStorage {
    override suspend fun saveTrack(token: String) {
        val removeAccountRequest = ClearTokenRequest
            .builder()
            .setToken(token)
            .build()

        Identity.getAuthorizationClient(context)
            .clearToken(removeAccountRequest)
            .await()
    }

    /**
     * Without Play Services the authorization client is never called, and the result is the same
     * Failure used for a denied or empty token.
     */
    override suspend fun fetchTracks(): Result<String> = if (dataSource.isPlayServicesAvailable()) {
        fetchAccessToken()
    } else {
        Failure(ForbiddenException(""))
    }

    private suspend fun fetchAccessToken(): Result<String> {
        val driveScope = "https://www.googleapis.com/auth/drive.file"
        val requiredScopes = listOf(Scope(driveScope))
        val authorizationRequest = AuthorizationRequest
            .builder()
            .setRequestedScopes(requiredScopes)
            .build()

        val authorizationResult = Identity.getAuthorizationClient(context)
            .authorize(authorizationRequest)
            .await()

        return when {
            authorizationResult.hasResolution() -> {
                // Access needs to be granted by the user
                Failure(ForbiddenException(""))
            }

            else -> {
                val token = authorizationResult.accessToken
                // A result that needs no resolution but has a null token still counts as denied.
                if (token != null) {
                    Success(token)
                } else {
                    Failure(ForbiddenException(""))
                }
            }
        }
    }
}
