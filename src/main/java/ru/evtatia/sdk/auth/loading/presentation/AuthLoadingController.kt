/*
 * Turns the loading store's output into navigation, activity results and outside sign-in screens
 * for the auth loading step. Effects from the store are collected once per composition:
 * registration, login and enrollment navigate; close and cancel end the host activity; a
 * social-account effect picks a provider and launches its activity. The start helpers set two
 * saveable states, an in-progress flag and the pending OAuth process, before launching, and the
 * matching result callback reads the pending process, sends the provider's response action to the
 * store and clears it. Store errors become alert notices on a channel the screen reads.
 */
package ru.evtatia.sdk.auth.loading.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.map
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.api.account.socialAccount.model.EsiaOauthCodeParameters
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.api.account.socialAccount.model.SberOauthCodeParameters
import ru.evtatia.sdk.auth.api.account.socialAccount.model.VkOauthCodeParameters
import ru.evtatia.sdk.auth.api.login.model.LoginProcess
import ru.evtatia.sdk.auth.api.login.model.LoginProcessConfirmPhone
import ru.evtatia.sdk.auth.api.login.model.LoginProcessEnterOauthCode
import ru.evtatia.sdk.auth.api.login.model.LoginProcessEnterPassword
import ru.evtatia.sdk.auth.loading.AuthLoading
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.router.auth.DefaultNavigationActions
import ru.evtatia.sdk.auth.socialAccounts.esia.EsiaActivity
import ru.evtatia.sdk.auth.socialAccounts.sberId.SberIdActivity
import ru.evtatia.sdk.auth.socialAccounts.vkId.VkIdActivity
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.getSberIdReturnUrl
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.guiCompose.views.notice.NoticeType
import ru.evtatia.sdk.auth.loading.presentation.AuthLoadingStore as Store

@Composable
fun AuthLoadingController(
    store: Store,
    route: AuthRoute.AuthLoading,
    config: Config,
    data: ResultData,
    mapper: ResourceMapper,
    actions: DefaultNavigationActions
) {
    val context = LocalContext.current
    // May be null; every use below is null-safe, so finish and result calls are skipped when no
    // activity is present.
    val activity = LocalActivity.current

    // A channel built with no capacity is a rendezvous channel, so each send waits until the
    // screen takes the notice.
    val noticeChannel = remember {
        Channel<NoticeEvent>()
    }
    // Saved with the screen, so a host recreated while the outside sign-in is open still holds its process.
    val isExternalOAuth = rememberSaveable {
        mutableStateOf(false)
    }
    // Holds the process between launching a provider activity and getting its result; a result
    // callback clears it after use, so a result that arrives with nothing pending sends nothing to
    // the store.
    val currentLoginProcessEnterOauthCode: MutableState<LoginProcessEnterOauthCode?> = rememberSaveable {
        mutableStateOf(null)
    }
    // Launchers are registered on every composition, ahead of the effects that use them, and each
    // callback hands over the same pending-process state.
    val vkIdLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onVKIdResult(result, activity, currentLoginProcessEnterOauthCode, store, context)
    }
    val sberIdLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onSberIdResult(result, activity, currentLoginProcessEnterOauthCode, store, context)
    }
    val esiaLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onEsiaResult(result, activity, currentLoginProcessEnterOauthCode, store)
    }
    // Keyed on the flow instance, so collection restarts only if the store exposes a different
    // effects flow.
    LaunchedEffect(store.effects) {
        // Registration and enrollment navigate directly, while login goes through navigateLogin so
        // shared result data is filled in before the next screen opens.
        store.effects.collect { effect: AuthLoading.Effect ->
            when (effect) {
                is AuthLoading.Effect.ShowRegistration -> actions.navigate(effect.process, route)

                is AuthLoading.Effect.ShowLogin ->
                    navigateLogin(data, actions, route, effect.process, effect.isForceLogin)

                is AuthLoading.Effect.ShowEnrollment -> actions.navigate(effect.process, route)

                is AuthLoading.Effect.Close -> activity?.finish()

                is AuthLoading.Effect.Cancel -> cancelProcess(activity)

                is AuthLoading.Effect.ShowSocialAccountAuth -> startSocialAccount(
                    context,
                    config,
                    sberIdLauncher,
                    vkIdLauncher,
                    esiaLauncher,
                    isExternalOAuth,
                    currentLoginProcessEnterOauthCode,
                    effect.process
                )
            }
        }
    }

    // Every error, whatever its content, becomes the same default alert text; because send waits
    // for the screen, further errors are not collected until the previous notice is taken.
    LaunchedEffect(store.errors) {
        store.errors.collect {
            val msg = context.getString(R.string.auth_default_error)
            noticeChannel.send(
                NoticeEvent(
                    NoticeType.ALERT,
                    msg
                )
            )
        }
    }
    // Keyed on the states flow and mapper so the mapped flow is rebuilt only when either changes;
    // Progress is shown until the first state arrives.
    val currentState by remember(store.states, mapper) {
        store.states.map { state -> state.mapToUiState(mapper) }
    }.collectAsState(AuthLoadingUiState.Progress)
    AuthLoadingScreen(
        currentState,
        noticeChannel,
        {
            store.handleAction(AuthLoading.Action.Finish)
        },
        {
            // Retry sends the same Load action as the initial load; the result of trySend is not
            // checked, so an action the channel cannot take at once is not delivered.
            store.actions.trySend(AuthLoading.Action.Load(route.isForcedRegistration))
        },
        actions::back
    )

    // Initial load runs once, unless an external OAuth flow has already been started
    LaunchedEffect(Unit) {
        // In this file the flag is only ever set to true, by the start helpers, so once a provider
        // activity has been launched this screen never sends the initial load again.
        if (!isExternalOAuth.value) {
            store.actions.trySend(AuthLoading.Action.Load(route.isForcedRegistration))
        }
    }
}

private fun cancelProcess(activity: Activity?) {
    // The cancelled result is set before finishing so the caller of the host activity receives it.
    activity?.run {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }
}

/**
 * Any non-OK result finishes the host activity without setting a result here; an OK result is
 * forwarded even if either extra is missing, passing null for it.
 */
private fun onVKIdResult(
    result: ActivityResult,
    activity: Activity?,
    currentCodeState: MutableState<LoginProcessEnterOauthCode?>,
    store: Store,
    context: Context,
) {
    val data: Intent? = result.data
    if (result.resultCode == Activity.RESULT_OK) {
        val vkIdSilentToken = data?.getStringExtra("ru.evtatia.sdk.auth.VkIdSilentToken")
        val vkIdUuid = data?.getStringExtra("ru.evtatia.sdk.auth.VkIdUuid")
        // The redirect URL is read from resources when the result arrives, not when the launch
        // happens.
        val redirectUrlFromResources = context.getString(R.string.vk_external_oauth_redirect_url)
        currentCodeState.value?.let {
            store.actions.trySend(
                AuthLoading.Action.HandleVkIdResponse(
                    loginProcessEnterOauthCode = it,
                    vkIdSilentToken = vkIdSilentToken,
                    vkIdUuid = vkIdUuid,
                    externalOauthRedirectUrl = redirectUrlFromResources
                )
            )
            currentCodeState.value = null
        }
    } else {
        activity?.finish()
    }
}

private fun onEsiaResult(
    result: ActivityResult,
    activity: Activity?,
    currentCodeState: MutableState<LoginProcessEnterOauthCode?>,
    store: Store,
) {
    val uri: Uri? = result.data?.data
    // Both conditions are required: an OK result with no data URI takes the finish branch, the
    // same as a cancel.
    if (result.resultCode == Activity.RESULT_OK && uri != null) {
        currentCodeState.value?.let {
            store.actions.trySend(
                AuthLoading.Action.HandleEsiaResponse(
                    loginProcessEnterOauthCode = it,
                    oauthResultUri = uri
                )
            )
            currentCodeState.value = null
        }
    } else {
        activity?.finish()
    }
}

private fun onSberIdResult(
    result: ActivityResult,
    activity: Activity?,
    currentCodeState: MutableState<LoginProcessEnterOauthCode?>,
    store: Store,
    context: Context
) {
    val uri: Uri? = result.data?.data
    // Same rule as ESIA: OK plus a non-null data URI, otherwise the host activity is finished.
    if (result.resultCode == Activity.RESULT_OK && uri != null) {
        currentCodeState.value?.let {
            store.actions.trySend(
                AuthLoading.Action.HandleSberIdResponse(
                    loginProcessEnterOauthCode = it,
                    oauthResultUri = uri,
                    returnUrl = context.getSberIdReturnUrl()
                )
            )
            currentCodeState.value = null
        }
    } else {
        activity?.finish()
    }
}

private fun navigateLogin(
    data: ResultData,
    actions: DefaultNavigationActions,
    route: AuthRoute.AuthLoading,
    process: LoginProcess,
    isForceLogin: Boolean
) {
    // Only a phone-confirmation process writes the phone and only a password process writes the
    // force-login flag; any other login process navigates with the result data unchanged.
    if (process is LoginProcessConfirmPhone) {
        data.phone = process.phone
    }
    if (process is LoginProcessEnterPassword) {
        data.isForceLogin = isForceLogin
    }
    actions.navigate(process, route)
}

private fun startEsia(
    context: Context,
    config: Config,
    esiaLauncher: ActivityResultLauncher<Intent>,
    isExternalOAuthInProgress: MutableState<Boolean>,
    currentCodeState: MutableState<LoginProcessEnterOauthCode?>,
    loginProcessEnterOauthCode: LoginProcessEnterOauthCode
) {
    // Unlike the Sber and VK helpers, this cast is unchecked: parameters of another type throw
    // ClassCastException instead of skipping the launch.
    val esiaCodeModel = loginProcessEnterOauthCode.oauthCodeParameters as EsiaOauthCodeParameters
    val esiaActivityIntent = EsiaActivity
        .createIntent(
            context = context,
            config = config,
            parameters = esiaCodeModel,
        )
    // The flag and pending process are set before launch so the result callback finds the process
    // to send.
    isExternalOAuthInProgress.value = true
    currentCodeState.value = loginProcessEnterOauthCode
    esiaLauncher.launch(esiaActivityIntent)
}

private fun startSberId(
    context: Context,
    config: Config,
    sberIdLauncher: ActivityResultLauncher<Intent>,
    isExternalOAuthInProgress: MutableState<Boolean>,
    currentCodeState: MutableState<LoginProcessEnterOauthCode?>,
    loginProcessEnterOauthCode: LoginProcessEnterOauthCode
) {
    val sberCodeModel = loginProcessEnterOauthCode.oauthCodeParameters as? SberOauthCodeParameters
    val returnUrl = context.getSberIdReturnUrl()
    // Nothing is launched and no state is changed unless both values exist; for example, Sber
    // parameters with a null return URL leave the screen as it is.
    if (sberCodeModel != null && returnUrl != null) {
        val sberActivityIntent = SberIdActivity
            .createIntent(
                context = context,
                config = config,
                parameters = sberCodeModel,
                returnUrl = returnUrl,
                openSberIdDialogText = config.remoteConfig?.openSberIdDialogText
            )
        isExternalOAuthInProgress.value = true
        currentCodeState.value = loginProcessEnterOauthCode
        sberIdLauncher.launch(sberActivityIntent)
    }
}

private fun startVkId(
    context: Context,
    config: Config,
    vkIdLauncher: ActivityResultLauncher<Intent>,
    isExternalOAuthInProgress: MutableState<Boolean>,
    currentCodeState: MutableState<LoginProcessEnterOauthCode?>,
    loginProcessEnterOauthCode: LoginProcessEnterOauthCode
) {
    val vkCodeModel = loginProcessEnterOauthCode.oauthCodeParameters as? VkOauthCodeParameters
    // The VK parameters are only checked for type here; the intent is built from the context and
    // config alone.
    if (vkCodeModel != null) {
        val vkIdActivityIntent = VkIdActivity
            .createIntent(
                context = context,
                config = config,
            )
        isExternalOAuthInProgress.value = true
        currentCodeState.value = loginProcessEnterOauthCode
        vkIdLauncher.launch(vkIdActivityIntent)
    }
}

private fun startSocialAccount(
    context: Context,
    config: Config,
    sberIdLauncher: ActivityResultLauncher<Intent>,
    vkIdLauncher: ActivityResultLauncher<Intent>,
    esiaLauncher: ActivityResultLauncher<Intent>,
    isExternalOAuthInProgress: MutableState<Boolean>,
    currentCodeState: MutableState<LoginProcessEnterOauthCode?>,
    loginProcessEnterOauthCode: LoginProcessEnterOauthCode
) {
    // Providers other than these three fall through to else and start nothing, leaving both
    // saveable states unchanged.
    when (loginProcessEnterOauthCode.oauthService) {
        OauthServiceProvider.SBER -> {
            startSberId(
                context,
                config,
                sberIdLauncher,
                isExternalOAuthInProgress,
                currentCodeState,
                loginProcessEnterOauthCode
            )
        }
        OauthServiceProvider.VK -> {
            startVkId(
                context,
                config,
                vkIdLauncher,
                isExternalOAuthInProgress,
                currentCodeState,
                loginProcessEnterOauthCode
            )
        }
        OauthServiceProvider.ESIA -> {
            startEsia(
                context,
                config,
                esiaLauncher,
                isExternalOAuthInProgress,
                currentCodeState,
                loginProcessEnterOauthCode
            )
        }
        else -> Unit
    }
}
