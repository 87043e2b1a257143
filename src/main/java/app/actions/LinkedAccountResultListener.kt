/*
 * Turns the sign-in screen's fragment result into an update of the account-union screen's login
 * list. It decodes the bundle's JSON into an AccountForLinking, ignoring unknown keys. It then
 * rewrites the view model's authTypesState on viewModelScope, but only while that state holds a
 * Success. The result is cleared afterwards, whatever the outcome.
 */
package app.actions

import android.os.Bundle
import androidx.fragment.app.clearFragmentResult
import androidx.lifecycle.viewModelScope
import app.binding2.AuthTypeViewModel
import app.models.AccountForLinking
import app.models.Success
import app.tasks2.LinkedLoginMethods
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import ru.obtavia.app.ui.fragments.settings.AccountUnionFragment

/**
 * The account-union screen's answer from sign-in under "linked_account_request_key": the linked
 * account's login replaces the one shown for its auth type. The result is cleared in every case.
 */
class LinkedAccountResultListener(private val fragment: AccountUnionFragment) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        // A bundle without "linked_account_string" skips straight to clearing the result.
        val json = bundle.getString("linked_account_string")
        if (json != null) {
            // A string that fails to decode is printed and counts as no account.
            val account = try {
                // The nullable serializer lets a JSON null decode to a null account, which is then
                // handled like a failed decode.
                Json { ignoreUnknownKeys = true }.decodeFromString(AccountForLinking.serializer().nullable, json)
            } catch (e: Exception) {
                println("\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u043f\u0440\u0435\u043e\u0431\u0440\u0430\u0437\u043e\u0432\u0430\u0442\u044c json \u0441\u0442\u0440\u043e\u043a\u0443 \"" +
                    json + "\" \u0432 \u043e\u0431\u044a\u0435\u043a\u0442. \u041e\u0448\u0438\u0431\u043a\u0430: " + e.message)
                null
            }
            if (account != null) {
                // The cast assumes the fragment's view model is an AuthTypeViewModel; any other
                // type throws ClassCastException here.
                val viewModel = fragment.viewModel as AuthTypeViewModel
                viewModel.viewModelScope.launch {
                    @Suppress("UNCHECKED_CAST")
                    val state = viewModel.authTypesState as MutableStateFlow<Any?>
                    val shown = state.value
                    // A loading or failed state is left as it is, so the linked account is not
                    // applied then.
                    if (shown is Success<*>) {
                        // LinkedLoginMethods builds the new list from the shown one, and a new
                        // Success is written back into the state flow.
                        state.value = Success(LinkedLoginMethods(account).invoke(shown.value as List<app.models.LoginMethod>))
                    }
                }
            }
        }
        // This runs on every path, so the stored result is not delivered to this listener again.
        fragment.clearFragmentResult("linked_account_request_key")
    }
}
