/*
 * Connects a password-creation store to PasswordCreateScreen: states from store.b are mapped to UI
 * states for rendering, user callbacks become PasswordCreate actions handed to store.e, and
 * effects collected from store.c show notices, open the expiry dialog, navigate onward or reset.
 * Notices travel through one remembered channel that the screen reads as a flow. The saveable
 * expiry flag is shared by the effect handler, showError and the dialog. Every emission of store.d
 * produces the generic error alert.
 */
package ru.evtatia.sdk.auth.password.create.presentation

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.map
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.api.Process
import ru.evtatia.sdk.auth.api.model.ErrorPasswordRequirementsViolated
import ru.evtatia.sdk.auth.api.model.ProcessError
import ru.evtatia.sdk.auth.api.model.RegistrationProcessError
import ru.evtatia.sdk.auth.api.registrationV2.domain.RegistrationProcess
import ru.evtatia.sdk.auth.password.create.PasswordCreate
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.router.auth.DefaultNavigationActions
import ru.evtatia.sdk.auth.ui.compose.ExpireDialog
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.noticeError
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.guiCompose.views.notice.NoticeType
import ru.evtatia.sdk.march.j

@Composable
internal fun PasswordCreateController(
    store: j<PasswordCreate.State, PasswordCreate.Action, PasswordCreate.Effect>,
    route: AuthRoute.PasswordCreate,
    data: ResultData,
    config: RemoteConfig,
    type: Config.ProductType,
    mapper: ResourceMapper,
    actions: DefaultNavigationActions
) {
    val context = LocalContext.current
    // With RENDEZVOUS capacity, each send suspends until the screen's receiveAsFlow collector
    // takes the event, so effect handling waits instead of buffering notices; remember keeps a
    // single channel across recompositions.
    val noticeChannel = remember { Channel<NoticeEvent>(capacity = Channel.RENDEZVOUS) }
    // rememberSaveable keeps the flag through activity recreation, so an open expiry dialog is
    // shown again afterwards.
    val expireDialogShown: MutableState<Boolean> = rememberSaveable { mutableStateOf(false) }
    // Changing any key cancels this collection and starts a new one that uses the fresh values.
    LaunchedEffect(expireDialogShown, noticeChannel, context, mapper, data, actions, route) {
        store.c.collect { newEffect ->
            when (newEffect) {
                is PasswordCreate.Effect.ShowExpireDialog -> expireDialogShown.value = true
                is PasswordCreate.Effect.ShowError -> {
                    // May suspend on the rendezvous send, which delays handling of later effects
                    // until the notice is consumed.
                    noticeChannel.showError(
                        context = context,
                        expireDialogShown = expireDialogShown,
                        error = newEffect.error
                    )
                }
                is PasswordCreate.Effect.ShowFailure -> {
                    // The failure is first turned into displayable data by the mapper, then handed
                    // to noticeError on the same channel.
                    val failure = mapper.map(newEffect.failure)
                    noticeChannel.noticeError(failure)
                }
                is PasswordCreate.Effect.ShowNextStep -> {
                    // Newsletter consent travels with the effect so it is recorded in ResultData
                    // before navigation happens.
                    navigateToNextStep(
                        data = data,
                        actions = actions,
                        route = route,
                        next = newEffect.process,
                        marketingNewsletterAccepted = newEffect.isOffersChecked
                    )
                }
                is PasswordCreate.Effect.ShowRegistrationNextStep -> {
                    navigateToNextRegistrationStep(
                        data = data,
                        actions = actions,
                        route = route,
                        next = newEffect.process,
                        marketingNewsletterAccepted = newEffect.isOffersChecked
                    )
                }
                is PasswordCreate.Effect.ResetProcess -> actions.reset()
            }
        }
    }

    // The emitted value is ignored; each emission sends the same default-error alert.
    LaunchedEffect(store.d, noticeChannel, context) {
        store.d.collect {
            noticeChannel.send(
                NoticeEvent(NoticeType.ALERT, context.getString(R.string.auth_default_error))
            )
        }
    }
    // Keyed on store.b, so the mapped flow is rebuilt only when that flow instance changes;
    // Content(true) is rendered until the first state arrives.
    val content by remember(store.b) { store.b.map { it.mapToUiState() } }
        .collectAsStateWithLifecycle(initialValue = PasswordCreateUiState.Content(true))
    // Arguments are positional, so their order must match PasswordCreateScreen's parameter list.
    PasswordCreateScreen(
        content,
        noticeChannel.receiveAsFlow(),
        route.isEmailSet,
        config,
        route.processType,
        type,
        { actions.back() },
        { store.onFirstPasswordChanged(it) },
        { store.onSecondPasswordChanged(it) },
        { store.displayPassword(route) },
        { store.onGeneratedPasswordSet(it) },
        { store.validateBeforeSubmit(route) },
        { store.onOffersChecked(it) }
    )
    // The first callback sends RestartProcess; the second only clears the flag, which removes the
    // dialog on the next recomposition.
    if (expireDialogShown.value) {
        ExpireDialog(mapper, route.processType, {
            store.restartProcess()
        }, {
            expireDialogShown.value = false
        })
    }

    // Screen analytics are sent once when the controller enters composition
    LaunchedEffect(Unit) {
        store.e(PasswordCreate.Action.SendAnalyticsForScreen(route.processType))
    }
}


/**
 * An expired registration process opens the dialog and sends nothing; a requirements violation
 * shows the error's own title; any other error falls back to the generic string.
 */
private suspend fun Channel<NoticeEvent>.showError(
    context: Context,
    expireDialogShown: MutableState<Boolean>,
    error: ProcessError
) {
    when (error) {
        is RegistrationProcessError.ProcessExpired -> {
            expireDialogShown.value = true
        }
        is ErrorPasswordRequirementsViolated -> {
            val title = error.title
            this.send(NoticeEvent(NoticeType.ALERT, title))
        }
        else -> {
            this.send(
                NoticeEvent(NoticeType.ALERT, context.getString(R.string.auth_default_error))
            )
        }
    }
}

/**
 * ResultData is updated before navigate, so the consent value is already set when the next route
 * starts.
 */
private fun navigateToNextStep(
    data: ResultData,
    actions: DefaultNavigationActions,
    route: AuthRoute.PasswordCreate,
    next: Process,
    marketingNewsletterAccepted: Boolean
) {
    data.marketingNewsLetterByEmailAccepted = marketingNewsletterAccepted
    actions.navigate(next, route)
}

/**
 * Same as navigateToNextStep, but resolves to the navigate overload that takes a
 * RegistrationProcess.
 */
private fun navigateToNextRegistrationStep(
    data: ResultData,
    actions: DefaultNavigationActions,
    route: AuthRoute.PasswordCreate,
    next: RegistrationProcess,
    marketingNewsletterAccepted: Boolean
) {
    data.marketingNewsLetterByEmailAccepted = marketingNewsletterAccepted
    actions.navigate(next, route)
}

/**
 * Each helper below builds one PasswordCreate action and passes it to e, so the screen's callbacks
 * stay one-liners.
 */
private fun j<PasswordCreate.State, PasswordCreate.Action, PasswordCreate.Effect>.onFirstPasswordChanged(value: String) {
    e(PasswordCreate.Action.FirstPasswordChanged(value))
}

private fun j<PasswordCreate.State, PasswordCreate.Action, PasswordCreate.Effect>.onSecondPasswordChanged(value: String) {
    e(PasswordCreate.Action.SecondPasswordChanged(value))
}

/**
 * The action carries the route's process type rather than any password value.
 */
private fun j<PasswordCreate.State, PasswordCreate.Action, PasswordCreate.Effect>.displayPassword(route: AuthRoute.PasswordCreate) {
    e(PasswordCreate.Action.DisplayPassword(route.processType))
}

private fun j<PasswordCreate.State, PasswordCreate.Action, PasswordCreate.Effect>.onGeneratedPasswordSet(password: String) {
    e(PasswordCreate.Action.SetGeneratedPassword(password))
}

/**
 * Submission bundles the route's process type, id and expiry; when route.expireAt is null,
 * expiresAt is null too.
 */
private fun j<PasswordCreate.State, PasswordCreate.Action, PasswordCreate.Effect>.validateBeforeSubmit(route: AuthRoute.PasswordCreate) {
    e(
        PasswordCreate.Action.ValidateBeforeSubmit(
            processType = route.processType,
            processId = route.processId,
            expiresAt = route.expireAt?.value
        )
    )
}

private fun j<PasswordCreate.State, PasswordCreate.Action, PasswordCreate.Effect>.onOffersChecked(offersChecked: Boolean) {
    e(PasswordCreate.Action.OffersChecked(offersChecked))
}

/**
 * Reached only from the expiry dialog's first callback.
 */
private fun j<PasswordCreate.State, PasswordCreate.Action, PasswordCreate.Effect>.restartProcess() {
    e(PasswordCreate.Action.RestartProcess)
}
