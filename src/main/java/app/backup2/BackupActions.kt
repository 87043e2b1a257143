/*
 * Acts as a no-argument callable for BackupFragment, where kind picks one of four actions. Kinds 0
 * and 1 return values (the screen title and a drive type adapter). Kind 2 and every other kind act
 * through side effects and return Unit.
 */
package app.backup2

import com.yandex.authsdk.YandexAuthLoginOptions as AuthLoginOptions
import com.yandex.authsdk.internal.strategy.LoginType as AuthLoginMode
import com.google.android.gms.auth.api.identity.AuthorizationRequest
import stubs.google.GoogleAccountStandIn as Identity
import com.google.android.gms.common.api.Scope
import app.points.CallbackDispatcher
import ru.obtavia.R
import ru.obtavia.app.ui.fragments.backup.BackupFragment
import app.drive.adapter.DriveTypeAdapter

// kind selects the action: title text, drive type adapter, Google Drive authorization or Yandex login.
class BackupActions(val fragment: BackupFragment, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> return fragment.getString(R.string.backup_screen_title)

            1 -> {
                val callback = BackupResultHandler(fragment, 1)
                return DriveTypeAdapter(callback)
            }

            2 -> {
                // The view model flag is set before the request goes out, so it is already true
                // when either listener later fires.
                fragment.viewModel.setFlag(true)
                // drive.file is the only scope requested, which limits access to files the app
                // creates or opens.
                val scopes = listOf(Scope("https://www.googleapis.com/auth/drive.file"))
                val request = AuthorizationRequest.builder()
                    .setRequestedScopes(scopes)
                    .build()
                val client = Identity.getAuthorizationClient(fragment.requireActivity())
                val task = client.authorize(request)
                val authHandler = BackupResultHandler(fragment, 0)
                // Success goes through the kind-0 handler with dispatch code 13, and failure goes
                // straight to the fragment with code 14. Both run after invoke has already
                // returned Unit.
                task.addOnSuccessListener(CallbackDispatcher(authHandler, 13))
                    .addOnFailureListener(CallbackDispatcher(fragment, 14))
                return Unit
            }

            else -> {
                val intent = AuthLoginOptions(AuthLoginMode.NATIVE)
                // Any kind other than 0, 1 or 2 reaches this branch, negatives included.
                // permissionLauncher must be assigned by then, or the !! throws
                // NullPointerException.
                fragment.permissionLauncher!!.launch(intent)
                return Unit
            }
        }
    }
}
