package signin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.models.AccountForLinking
import app.models.AppEventBase
import app.models.AuthorizationResponseResult
import app.models.Failure2
import app.models.Success
import app.models.UnknownException
import app.map.overlay2.ShowOperationResult
import app.network.AuthRepository
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import ru.obtavia.domain.models.AuthType

/**
 * Shared part of the sign-in view models (Google, Apple, phone): keeps the tokens a sign-in
 * returns, links a second account to the signed-in one, and publishes each outcome as an event
 * that BaseAuthFragment turns into success or an error message.
 */
open class BaseAuthViewModel(@JvmField val repository: AuthRepository) : ViewModel() {

    private val authEventsSink = MutableSharedFlow<ShowOperationResult>(extraBufferCapacity = 1)

    /**
     * Outcomes, each under its operation's key: "auth" for a sign-in (Success, or Failure2 with the error),
     * "account_union" for a second account linked to the signed-in one (Success with the AccountForLinking).
     */
    val authEvents: SharedFlow<ShowOperationResult> = authEventsSink

    fun postAuthEvent(event: AppEventBase) = post(event, "auth")

    private fun post(result: AppEventBase, key: String) {
        viewModelScope.launch { authEventsSink.emit(ShowOperationResult(result, key)) }
    }

    /** The device's push token sent with a sign-in; empty when it can't be had. */
    suspend fun fetchFirebaseToken(): String =
        try {
            FirebaseMessaging.getInstance().token.await() ?: ""
        } catch (e: Exception) {
            ""
        }

    /** Stores the tokens of a finished sign-in, then reports success. */
    suspend fun submitAuth(account: AuthorizationResponseResult, id: String, authType: AuthType) {
        repository.linkAccount(account, id, authType)
        postAuthEvent(Success(account))
    }

    /** Links the account just signed in to ([accessToken]) to the signed-in user; the linked account is the answer. */
    suspend fun postAccountUnion(accessToken: String, login: String, authType: AuthType) {
        val session = repository.readSession()
        if (session == null) {
            post(Failure2(UnknownException("")), "account_union")
            return
        }
        val account = AccountForLinking(accessToken, authType, login)
        val result = repository.updateUser(session, account)
        post(if (result is Success<*>) Success(account) else result as? Failure2 ?: Failure2(UnknownException("")), "account_union")
    }
}
