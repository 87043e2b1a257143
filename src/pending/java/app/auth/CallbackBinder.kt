/*
 * Delivers one activity result to one of three screens, picked by kind, and casts both the target
 * and the result to the types that branch expects. For kind 0 it turns a Result into a token or
 * error extra and finishes the activity. For kind 1 it passes a boolean on. Otherwise it reads an
 * auth tab result and either starts the view model's code exchange or reports a failure.
 * getFunctionDelegate names the target method each kind stands for, and equals and hashCode
 * compare by that value.
 */
package app.auth

import android.content.Intent
import android.util.Log
import androidx.activity.result.ActivityResultCallback
import androidx.browser.auth.AuthTabIntent
import androidx.lifecycle.viewModelScope
import app.signin.OAuthGoogleViewModel
import com.yandex.authsdk.internal.AuthSdkActivity
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.j
import kotlinx.coroutines.launch
import ru.obtavia.R
import ru.obtavia.app.ui.TileActionActivity
import ru.obtavia.app.ui.fragments.signin.OAuthGoogleFragment
import ru.fp.sdk.corext.ContinuationRunner

// Activity result callback shared by several screens; kind selects the target:
// 0 = AuthSdkActivity, 1 = TileActionActivity, otherwise OAuthGoogleFragment.
class CallbackBinder(
    val target: Any,
    val kind: Int
) : ActivityResultCallback<Any?>, FunctionAdapter {

    /**
     * Builds the value from the target's class, the instance, and a method name and JVM signature;
     * a target of the wrong type for its kind throws ClassCastException at the cast.
     */
    override fun getFunctionDelegate(): Function<*> {
        return when (kind) {
            0 -> j(
                1, 0,
                AuthSdkActivity::class.java,
                target as AuthSdkActivity,
                "onGetResult", "onGetResult(Ljava/lang/Object;)V"
            )

            1 -> j(
                1, 0,
                TileActionActivity::class.java,
                target as TileActionActivity,
                "startAction", "startAction(Z)V"
            )

            else -> j(
                1, 0,
                OAuthGoogleFragment::class.java,
                target as OAuthGoogleFragment,
                "handleAuthTabResult", "handleAuthTabResult(Landroidx/browser/auth/AuthTabIntent\$AuthResult;)V"
            )
        }
    }

    /**
     * The result must match kind: a Result for 0, a Boolean for 1, and AuthTabIntent.AuthResult
     * otherwise, or the cast throws.
     */
    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> {
                val activity = target as AuthSdkActivity
                val outcome = result as Result<*>
                // A success with a null token sets no result here.
                if (outcome.isSuccess) {
                    val token = outcome.getOrNull() as af.k_2?
                    if (activity.options.b) {
                        Log.d("AuthSdkActivity", "Token received")
                    }
                    if (token != null) {
                        val intent = Intent()
                        intent.putExtra("com.yandex.authsdk.EXTRA_TOKEN", token)
                        activity.setResult(-1, intent)
                    }
                }
                // The error intent also uses result code -1, so only the extra key tells it apart
                // from a success.
                val error = outcome.exceptionOrNull()
                if (error != null) {
                    if (activity.options.b) {
                        Log.d("AuthSdkActivity", "Error received")
                    }
                    val intent = Intent()
                    intent.putExtra("com.yandex.authsdk.EXTRA_ERROR", error)
                    activity.setResult(-1, intent)
                }
                // Runs on every path, including the null-token success.
                activity.finish()
            }

            1 -> {
                val granted = (result as Boolean)
                val activity = target as TileActionActivity
                activity.startAction(granted)
            }

            else -> {
                val authResult = result as AuthTabIntent.AuthResult
                val fragment = target as OAuthGoogleFragment
                // -1 is Activity.RESULT_OK and 0 is RESULT_CANCELED; any other code counts as an
                // error.
                if (authResult.resultCode == -1) {
                    val data = authResult.resultUri
                    // Uri.getQueryParameter throws on non-hierarchical URIs; that case and a
                    // missing code both end in the auth_error branch.
                    val code = try { data?.getQueryParameter("code") } catch (_: Exception) { null }
                    if (code != null) {
                        val vm = fragment.viewModel.value as OAuthGoogleViewModel
                        // Runs in the view model's scope, so the code exchange is tied to the view
                        // model's lifecycle, not the fragment's.
                        vm.viewModelScope.launch(block = ContinuationRunner(vm, code, null, 17))
                    } else {
                        fragment.handleResult(ok = false, reason = R.string.auth_error)
                    }
                } else if (authResult.resultCode == 0) {
                    // A user cancel passes no reason, unlike the two error paths.
                    fragment.handleResult(ok = false, reason = null)
                } else {
                    fragment.handleResult(ok = false, reason = R.string.auth_error)
                }
            }
        }
    }

    /**
     * Equal to any callback that is also a FunctionAdapter with an equal delegate, i.e. the same
     * target and method.
     */
    override fun equals(other: Any?): Boolean {
        return other is ActivityResultCallback<*> && other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
