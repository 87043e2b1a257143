/*
 * Wires the nickname Compose screen to its view model. Effects become error notices or a finish
 * callback that carries a success message, and each value from a second stream becomes a generic
 * alert. State is mapped to NicknameUiState for rendering, while text edits and the submit tap go
 * back as Nickname actions. Every notice goes through one flow created here and handed to
 * NicknameScreen.
 */
package ru.evtatia.sdk.auth.nickname.presentation

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.flow.MutableSharedFlow
import app.shared.t_2.j0 as CollectFlowEffect
import app.shared.t_2.k0 as collectMappedAsState
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.api.account.model.UserAccount
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.api.model.IllegalParametersFailure
import ru.evtatia.sdk.auth.nickname.Nickname
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.router.auth.DefaultNavigationActions
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.noticeError
import ru.evtatia.sdk.guiCompose.views.notice.NoticeType
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.march.j

@Composable
internal fun NicknameController(
    viewModel: j<Nickname.State, Nickname.Action, Nickname.Effect>,
    route: AuthRoute.Nickname,
    resourceMapper: ResourceMapper,
    token: String,
    result: ResultData,
    actions: DefaultNavigationActions,
    onFinish: (UserAccount, message: String) -> Unit
) {
    val context = LocalContext.current
    // Remembered so the same notice flow survives recomposition; NicknameScreen receives it and
    // both collectors emit into it.
    val errorNoticeHost = remember { MutableSharedFlow<NoticeEvent>() }
    CollectFlowEffect(viewModel.c) { effect ->
        when (effect) {
            is Nickname.Effect.ShowError -> {
                errorNoticeHost.noticeError(getErrorMessage(resourceMapper, context, effect.failure))
            }

            is Nickname.Effect.Finish -> {
                // Set before onFinish is called, so whatever onFinish triggers already sees the
                // account marked as updated.
                result.userAccountWasUpdated = true
                onFinish(effect.userAccount, getSuccessMessage(route, context))
            }
        }
    }
    // The collected value is ignored; each one shows the same default error alert.
    CollectFlowEffect(viewModel.d) { _ ->
        errorNoticeHost.emit(
            NoticeEvent(
                NoticeType.ALERT,
                context.getString(R.string.auth_default_error)
            )
        )
    }
    // NicknameUiState.Content(true) is shown until the first state arrives and is mapped.
    val uiState = collectMappedAsState(viewModel.b, NicknameUiState.Content(true)) { state: Nickname.State ->
        state.mapToUiState()
    }
    // A route that carries a nickname gets the change-name title; a null nickname gets the
    // new-name title.
    val title = route.nickname?.let { stringResource(R.string.auth_nickname_title_change_name) }
        ?: stringResource(R.string.auth_nickname_title_new_name)
    NicknameScreen(
        uiState.value,
        errorNoticeHost,
        title,
        { onNicknameChanged(viewModel, it) },
        { submitNickname(viewModel, token) },
        { actions.back() }
    )
}

private fun getErrorMessage(
    resourceMapper: ResourceMapper,
    context: Context,
    failure: Failure
): String {
    return when {
        // Only an IllegalParametersFailure naming the value parameter gets the nickname-specific
        // text. A null parameter list compares as not true and falls through to the resource
        // mapper, as do all other failures.
        failure is IllegalParametersFailure && failure.parameterNames?.contains("value") == true -> {
            context.getString(R.string.auth_nickname_illegal_nickname_error)
        }

        else -> resourceMapper.map(failure)
    }
}

private fun getSuccessMessage(route: AuthRoute.Nickname, context: Context): String {
    // Renaming an existing nickname and creating a first one show different success texts.
    return if (route.nickname != null) {
        context.getString(R.string.auth_nickname_new_name_success_message)
            ?: context.getString(R.string.auth_nickname_create_name_success_message)
    } else {
        context.getString(R.string.auth_nickname_create_name_success_message)
    }
}

private fun onNicknameChanged(viewModel: j<Nickname.State, Nickname.Action, Nickname.Effect>, value: String) {
    viewModel.e.r(Nickname.Action.NicknameChanged(value))
}

/**
 * The token travels inside the Submit action; no request is made here.
 */
private fun submitNickname(viewModel: j<Nickname.State, Nickname.Action, Nickname.Effect>, token: String) {
    viewModel.e.r(Nickname.Action.Submit(token))
}
