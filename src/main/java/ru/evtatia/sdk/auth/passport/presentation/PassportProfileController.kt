/*
 * Bridges a passport-profile RuntimeViewModel and its Compose screen: user callbacks become
 * actions, and the effects the view model emits are turned into local state that shows bottom
 * sheets, confirm dialogs and notices. The effects can also start external OAuth activities,
 * navigate onward or finish the host activity with a result. Results from the VK, ESIA and Sber
 * activities come back through result launchers and are dispatched as Handle*Response or
 * CancelBinding actions, which closes the binding loop. View-model states are mapped to
 * PassportProfileUiState and passed to PassportProfileScreen. A single remembered notice flow
 * carries success and error messages to the screen and to the technical-support sheet.
 */
package ru.evtatia.sdk.auth.passport.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.api.account.model.ConnectSocialAccountEnterOAuthCode
import ru.evtatia.sdk.auth.api.account.socialAccount.model.EsiaOauthCodeParameters
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.api.account.socialAccount.model.SberOauthCodeParameters
import ru.evtatia.sdk.auth.api.account.socialAccount.model.VkOauthCodeParameters
import ru.evtatia.sdk.auth.api.model.ErrorContactTechnicalSupport
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.api.model.FeatureFailure
import ru.evtatia.sdk.auth.passport.PassportProfile
import ru.evtatia.sdk.auth.passport.presentation.alertDialogs.ChangeEmailConfirmDialog
import ru.evtatia.sdk.auth.passport.presentation.alertDialogs.ChangePasswordConfirmDialog
import ru.evtatia.sdk.auth.passport.presentation.alertDialogs.ChangePhoneConfirmDialog
import ru.evtatia.sdk.auth.passport.presentation.alertDialogs.OpenSocialAccountDialog
import ru.evtatia.sdk.auth.passport.presentation.alertDialogs.UnbindSocialAccountDialog
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.ChangeEmailSuccessBottomSheet
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.ChangeEmailSuccessBottomSheetData
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.ChangePhoneSuccessBottomSheet
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.ChangePhoneSuccessBottomSheetData
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.EmailTechnicalSupportBottomSheet
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.EmailTechnicalSupportBottomSheetData
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.SocialAccountBindingBottomSheet
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.SocialAccountBindingBottomSheetData
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.router.auth.DefaultNavigationActions
import ru.evtatia.sdk.auth.socialAccounts.esia.EsiaActivity
import ru.evtatia.sdk.auth.socialAccounts.sberId.SberIdActivity
import ru.evtatia.sdk.auth.socialAccounts.vkId.VkIdActivity
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.noticeError
import ru.evtatia.sdk.auth.utils.sberIdReturnUrl
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent as Notice
import ru.evtatia.sdk.guiCompose.views.notice.NoticeType
import ru.evtatia.sdk.march.RuntimeViewModel

/**
 * Must be called inside an activity-hosted composition for the finish paths to work. When
 * LocalActivity is null, every back and finish path silently does nothing.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PassportProfileController(
    actionsReceiver: RuntimeViewModel<PassportProfile.State, PassportProfile.Action, PassportProfile.Effect>,
    route: AuthRoute.PassportProfile,
    runtimeConfig: Config,
    remoteConfig: RemoteConfig,
    resultData: ResultData,
    resourceMapper: ResourceMapper,
    authNavigationActions: DefaultNavigationActions,
    moveToSetuUp: (String) -> Unit,
) {

    val context = LocalContext.current
    val activity = LocalActivity.current

    // Remembered so the screen, the sheets and the effect collector all share one flow across
    // recompositions. A MutableSharedFlow with no replay drops a notice emitted while nobody is
    // collecting it.
    val effectLogger = remember { MutableSharedFlow<Notice>() }

    // Decides which init action the retry callback dispatches.
    val isEmailProcess = runtimeConfig.processType == Config.ProcessType.EMAIL

    // A Sber result counts only when it is RESULT_OK and carries a data Uri. Anything else,
    // including a user cancel, is reported as CancelBinding.
    val sberIdLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data?.data
        if (result.resultCode == Activity.RESULT_OK && data != null) {
            actionsReceiver.dispatch(PassportProfile.Action.HandleBindSberIdResponse(data, context.sberIdReturnUrl))
        } else {
            actionsReceiver.dispatch(PassportProfile.Action.CancelBinding)
        }
    }

    // Only the result code is checked here. Missing extras reach the action as nulls, so
    // validating them is left to the view model.
    val vkIdLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val intent = result.data
        if (result.resultCode == Activity.RESULT_OK) {
            val silentToken = intent?.getStringExtra("ru.evtatia.sdk.auth.VkIdSilentToken")
            val uuid = intent?.getStringExtra("ru.evtatia.sdk.auth.VkIdUuid")
            val redirectUrl = context.getString(R.string.vk_external_oauth_redirect_url)
            actionsReceiver.dispatch(PassportProfile.Action.HandleBindVkIdResponse(silentToken, uuid, redirectUrl))
        } else {
            actionsReceiver.dispatch(PassportProfile.Action.CancelBinding)
        }
    }

    // Same acceptance rule as the Sber launcher: RESULT_OK plus a non-null data Uri.
    val esiaLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data?.data
        if (result.resultCode == Activity.RESULT_OK && data != null) {
            actionsReceiver.dispatch(PassportProfile.Action.HandleBindEsiaResponse(data))
        } else {
            actionsReceiver.dispatch(PassportProfile.Action.CancelBinding)
        }
    }

    // A non-null value both shows the matching sheet and supplies its content. Setting it back to
    // null removes the sheet.
    var socialAccountBindingData by remember { mutableStateOf<SocialAccountBindingBottomSheetData?>(null) }
    var changeEmailSuccessData by remember { mutableStateOf<ChangeEmailSuccessBottomSheetData?>(null) }
    var changePhoneSuccessData by remember { mutableStateOf<ChangePhoneSuccessBottomSheetData?>(null) }
    var emailTechnicalSupportData by remember { mutableStateOf<EmailTechnicalSupportBottomSheetData?>(null) }

    // Each sheet has its own state, so hiding one sheet does not animate another.
    val socialAccountBindingSheetState = rememberModalBottomSheetState()
    val changeEmailSuccessSheetState = rememberModalBottomSheetState()
    val changePhoneSuccessSheetState = rememberModalBottomSheetState()
    val emailTechnicalSupportSheetState = rememberModalBottomSheetState()

    // These flags use rememberSaveable and survive configuration changes. The sheet data and
    // provider values use plain remember and are lost when the activity is recreated.
    var showChangeEmailConfirmDialog by rememberSaveable { mutableStateOf(false) }
    var showChangePasswordConfirmDialog by rememberSaveable { mutableStateOf(false) }
    var showChangePhoneConfirmDialog by rememberSaveable { mutableStateOf(false) }

    // A non-null provider shows the dialog for that provider.
    var unbindSocialAccountProvider by remember { mutableStateOf<OauthServiceProvider?>(null) }
    var openSocialAccountProvider by remember { mutableStateOf<OauthServiceProvider?>(null) }

    // Used only for the hide animations of the sheets.
    val scope = rememberCoroutineScope()

    // Keyed on Unit, so the collector starts once while this composable stays in composition. It
    // is not restarted if a different actionsReceiver is passed in.
    LaunchedEffect(Unit) {
        actionsReceiver.effects.collect { effect ->
            when (effect) {
                is PassportProfile.Effect.ShowSuccessMessage ->
                    effectLogger.emit(Notice(NoticeType.SUCCESS, effect.message))
                is PassportProfile.Effect.ShowBindSuccessDialog -> {
                    // A remote override text wins over the localized template. With no override
                    // and provider VK, the template is filled with the mapped name for VK. The
                    // override applies whichever provider was bound.
                    val title = runtimeConfig.remoteConfig?.sberIdBoundSuccessText
                        ?: context.getString(
                            R.string.auth_social_account_binding_success_dialog_title,
                            resourceMapper.mapServiceProviderToStringName(effect.provider)
                        )
                    val action = context.getString(R.string.auth_social_account_binding_success_dialog_action)
                    socialAccountBindingData = SocialAccountBindingBottomSheetData(title, action)
                }
                is PassportProfile.Effect.ShowBindErrorDialog -> {
                    // The failure is mapped straight to display text, which becomes the sheet
                    // title.
                    val title = resourceMapper.map(effect.failure)
                    val action = context.getString(R.string.auth_social_account_binding_error_dialog_action)
                    socialAccountBindingData = SocialAccountBindingBottomSheetData(title, action)
                }
                is PassportProfile.Effect.ShowChangeEmailSuccessDialog ->
                    changeEmailSuccessData = ChangeEmailSuccessBottomSheetData(effect.email, effect.userHadEmail)
                is PassportProfile.Effect.ShowChangePhoneSuccessDialog -> {
                    changePhoneSuccessData = ChangePhoneSuccessBottomSheetData(effect.phone)
                }
                is PassportProfile.Effect.ShowFailure -> {
                    val failure = effect.failure
                    // Only a FeatureFailure whose error is ErrorContactTechnicalSupport opens the
                    // support sheet. Every other failure becomes a transient alert notice.
                    if (failure is FeatureFailure && failure.error is ErrorContactTechnicalSupport) {
                        emailTechnicalSupportData = EmailTechnicalSupportBottomSheetData(resourceMapper.map(failure))
                    } else {
                        effectLogger.emit(Notice(NoticeType.ALERT, resourceMapper.map(failure)))
                    }
                }
                is PassportProfile.Effect.ShowChangeEmailConfirmDialog -> showChangeEmailConfirmDialog = true
                is PassportProfile.Effect.ShowChangePasswordConfirmDialog -> showChangePasswordConfirmDialog = true
                is PassportProfile.Effect.ShowChangePhoneConfirmDialog -> showChangePhoneConfirmDialog = true
                is PassportProfile.Effect.ShowUnbindSocialAccountDialog -> unbindSocialAccountProvider = effect.serviceProvider
                is PassportProfile.Effect.ShowSocialAccountDialog -> openSocialAccountProvider = effect.serviceProvider
                is PassportProfile.Effect.Finish -> activity.onBackPressed(resultData, route) {
                    // Reached only when the account was not updated. The finishing is then left to
                    // the view model.
                    actionsReceiver.dispatch(PassportProfile.Action.FinishWithCancel)
                }
                is PassportProfile.Effect.OpenSocialAccountService -> context.openSocialAccountService(
                    runtimeConfig,
                    remoteConfig,
                    sberIdLauncher,
                    vkIdLauncher,
                    esiaLauncher,
                    effectLogger,
                    effect.process
                )
                is PassportProfile.Effect.ShowNextStep -> authNavigationActions.navigate(effect.process, route)
                is PassportProfile.Effect.ChangeName ->
                    moveToSetuUp(effect.name)
                is PassportProfile.Effect.FinishWithCancel ->
                    activity.finishWithCancel(effect.failure)
            }
        }
    }

    // Any exception from the view model is shown as the same generic error text. Its details are
    // not shown.
    LaunchedEffect(Unit) {
        actionsReceiver.exceptions.collect {
            effectLogger.emit(Notice(NoticeType.ALERT, context.getString(R.string.auth_default_error)))
        }
    }

    // Re-mapped whenever resourceMapper or resultData changes. Progress is shown until the first
    // state arrives.
    val uiState by remember(resourceMapper, resultData) {
        actionsReceiver.states.map { it.mapToUiState(resourceMapper, resultData) }
    }.collectAsState(PassportProfileUiState.Progress)
    val availableSocialAccounts = runtimeConfig.availableSocialAccounts

    // Shares its logic with the BackHandler below, so the toolbar back and the system back behave
    // the same.
    val onBackClick = {
        activity.onBackPressed(resultData, route) { actionsReceiver.dispatch(PassportProfile.Action.FinishWithCancel) }
    }
    // The retry callback calls checkNotNull on the access token when clicked. A null token throws
    // IllegalStateException at that point, not during composition.
    PassportProfileScreen(
        uiState,
        effectLogger,
        availableSocialAccounts,
        { actionsReceiver.dispatch(PassportProfile.Action.ChangeEmail) },
        { actionsReceiver.dispatch(PassportProfile.Action.ChangePhone) },
        { actionsReceiver.dispatch(PassportProfile.Action.ChangeName) },
        { actionsReceiver.dispatch(PassportProfile.Action.ChangePassword) },
        onBackClick,
        { service, linked -> actionsReceiver.onAccountClick(linked, service) },
        { actionsReceiver.retry(isEmailProcess, checkNotNull(runtimeConfig.accessToken)) },
    )

    // Each sheet is hidden first and its data cleared afterwards
    socialAccountBindingData?.let { data ->
        SocialAccountBindingBottomSheet(data, socialAccountBindingSheetState) {
            // invokeOnCompletion also runs if the hide is cancelled, for example when the scope
            // leaves composition. The data is therefore always cleared once the job ends.
            scope.launch { socialAccountBindingSheetState.hide() }
                .invokeOnCompletion { socialAccountBindingData = null }
        }
    }

    // Same hide-then-clear pattern for the email success sheet.
    changeEmailSuccessData?.let { data ->
        ChangeEmailSuccessBottomSheet(data, changeEmailSuccessSheetState) {
            scope.launch { changeEmailSuccessSheetState.hide() }
                .invokeOnCompletion { changeEmailSuccessData = null }
        }
    }

    // Same pattern for the phone success sheet.
    changePhoneSuccessData?.let { data ->
        ChangePhoneSuccessBottomSheet(data, changePhoneSuccessSheetState) {
            scope.launch { changePhoneSuccessSheetState.hide() }
                .invokeOnCompletion { changePhoneSuccessData = null }
        }
    }

    // This sheet also receives the notice flow, so it can post its own messages.
    emailTechnicalSupportData?.let { data ->
        EmailTechnicalSupportBottomSheet(data, emailTechnicalSupportSheetState, effectLogger) {
            scope.launch { emailTechnicalSupportSheetState.hide() }
                .invokeOnCompletion { emailTechnicalSupportData = null }
        }
    }

    // The flag is cleared only through the second callback. The confirm callback just dispatches
    // the action.
    if (showChangeEmailConfirmDialog) {
        ChangeEmailConfirmDialog(
            { actionsReceiver.dispatch(PassportProfile.Action.ConfirmChangeEmail) },
            { showChangeEmailConfirmDialog = false },
        )
    }

    // Same confirm and dismiss split as the email dialog.
    if (showChangePasswordConfirmDialog) {
        ChangePasswordConfirmDialog(
            { actionsReceiver.dispatch(PassportProfile.Action.ConfirmChangePassword) },
            { showChangePasswordConfirmDialog = false },
        )
    }

    // Same confirm and dismiss split as the email dialog.
    if (showChangePhoneConfirmDialog) {
        ChangePhoneConfirmDialog(
            { actionsReceiver.dispatch(PassportProfile.Action.ConfirmChangePhone) },
            { showChangePhoneConfirmDialog = false },
        )
    }

    // takeIf keeps the remote text only for SBER. For VK, takeIf yields null and the localized
    // template is used. A null remote text for SBER also falls back to the template.
    unbindSocialAccountProvider?.let { provider ->
        val title = remoteConfig.sberIdUnboundDialogText.takeIf { provider == OauthServiceProvider.SBER }
            ?: stringResource(
                R.string.auth_unbind_social_account_dialog_title,
                resourceMapper.mapServiceProviderToStringName(provider)
            )
        // Confirming dispatches the unbind action. The dialog stays up until the dismiss callback
        // clears the provider.
        UnbindSocialAccountDialog(
            title,
            { actionsReceiver.dispatch(PassportProfile.Action.UnbindSocialAccount(provider)) },
            { unbindSocialAccountProvider = null },
        )
    }

    // Confirming starts binding. The view model is expected to answer with
    // OpenSocialAccountService, which launches the provider activity.
    openSocialAccountProvider?.let { provider ->
        OpenSocialAccountDialog(
            provider,
            { actionsReceiver.dispatch(PassportProfile.Action.StartBindingSocialAccount(provider)) },
            { openSocialAccountProvider = null },
        )
    }

    // Overrides the system back so a cancelled or updated result is always set before the activity
    // finishes.
    BackHandler {
        activity.onBackPressed(resultData, route) { actionsReceiver.dispatch(PassportProfile.Action.FinishWithCancel) }
    }
}


/**
 * A linked account starts the unbind flow. An unlinked one opens the binding dialog first.
 */
private fun RuntimeViewModel<PassportProfile.State, PassportProfile.Action, PassportProfile.Effect>.onAccountClick(
    linked: Boolean,
    service: OauthServiceProvider,
) {
    if (linked) {
        dispatch(PassportProfile.Action.StartUnbindSocialAccount(service))
    } else {
        dispatch(PassportProfile.Action.OpenSocialAccountDialog(service))
    }
}

/**
 * Re-sends the same init action that matches the process type, with the same access token.
 */
private fun RuntimeViewModel<PassportProfile.State, PassportProfile.Action, PassportProfile.Effect>.retry(
    isEmailProcess: Boolean,
    accessToken: String,
) {
    if (isEmailProcess) {
        dispatch(PassportProfile.Action.InitEmailProcess(accessToken))
    } else {
        dispatch(PassportProfile.Action.Init(accessToken))
    }
}

/**
 * When the account was updated, finishes at once with RESULT_OK and the route's account under the
 * "userAccount" extra. Otherwise it defers to the callback. With a null activity, neither branch
 * runs.
 */
private fun Activity?.onBackPressed(
    resultData: ResultData,
    route: AuthRoute.PassportProfile,
    finishWithCancel: () -> Unit,
) {
    this?.let {
        if (resultData.userAccountWasUpdated) {
            it.setResult(Activity.RESULT_OK, Intent().putExtra("userAccount", route.account))
            it.finish()
        } else {
            finishWithCancel()
        }
    }
}

/**
 * A null failure yields RESULT_CANCELED with no intent. A non-null failure is cast to Parcelable,
 * and the cast throws ClassCastException if the concrete Failure is not Parcelable.
 */
private fun Activity?.finishWithCancel(failure: Failure?) {
    this?.let {
        val intent = failure?.let { failure -> Intent().putExtra("failure", failure as Parcelable) }
        it.setResult(Activity.RESULT_CANCELED, intent)
        it.finish()
    }
}

/**
 * Chooses the launcher by provider. A parameters object of the wrong type becomes null through the
 * safe cast and ends in the generic error notice. Providers other than VK, ESIA and SBER are
 * ignored with no message.
 */
private suspend fun Context.openSocialAccountService(
    runtimeConfig: Config,
    remoteConfig: RemoteConfig,
    sberIdLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    vkIdLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    esiaLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    effectLogger: MutableSharedFlow<Notice>,
    process: ConnectSocialAccountEnterOAuthCode,
) {
    when (process.oauthService) {
        OauthServiceProvider.VK ->
            openVk(
                runtimeConfig = runtimeConfig,
                onResultHandler = vkIdLauncher,
                effectLogger = effectLogger,
                params = process.oauthCodeParameters as? VkOauthCodeParameters,
            )
        OauthServiceProvider.ESIA ->
            openEsia(
                runtimeConfig = runtimeConfig,
                onResultHandler = esiaLauncher,
                effectLogger = effectLogger,
                params = process.oauthCodeParameters as? EsiaOauthCodeParameters,
            )
        OauthServiceProvider.SBER ->
            openSbol(
                runtimeConfig = runtimeConfig,
                remoteConfig = remoteConfig,
                onResultHandler = sberIdLauncher,
                effectLogger = effectLogger,
                params = process.oauthCodeParameters as? SberOauthCodeParameters,
            )
        else -> Unit
    }
}

private suspend fun Context.openVk(
    runtimeConfig: Config,
    onResultHandler: ManagedActivityResultLauncher<Intent, ActivityResult>,
    effectLogger: MutableSharedFlow<Notice>,
    params: VkOauthCodeParameters?,
) {
    // The parameters are only checked for presence. The intent is built from the context and
    // config alone.
    if (params != null) {
        onResultHandler.launch(VkIdActivity.createIntent(this, runtimeConfig))
    } else {
        effectLogger.showErrorMessage(this)
    }
}

private suspend fun Context.openEsia(
    runtimeConfig: Config,
    onResultHandler: ManagedActivityResultLauncher<Intent, ActivityResult>,
    effectLogger: MutableSharedFlow<Notice>,
    params: EsiaOauthCodeParameters?,
) {
    if (params != null) {
        // Unlike VK, the ESIA parameters are passed into the activity intent.
        onResultHandler.launch(EsiaActivity.createIntent(this, runtimeConfig, params))
    } else {
        effectLogger.showErrorMessage(this)
    }
}

private suspend fun Context.openSbol(
    runtimeConfig: Config,
    remoteConfig: RemoteConfig,
    onResultHandler: ManagedActivityResultLauncher<Intent, ActivityResult>,
    effectLogger: MutableSharedFlow<Notice>,
    params: SberOauthCodeParameters?,
) {
    // sberIdReturnUrl may be null. Both the parameters and the return URL must exist before the
    // Sber activity is launched.
    val sberIdBuildUrl = sberIdReturnUrl
    if (params != null && sberIdBuildUrl != null) {
        onResultHandler.launch(SberIdActivity.createIntent(this, runtimeConfig, params, sberIdBuildUrl, remoteConfig.openSberIdDialogText))
    } else {
        effectLogger.showErrorMessage(this)
    }
}

/**
 * Suspends while the generic error text is emitted as an error notice.
 */
private suspend fun MutableSharedFlow<Notice>.showErrorMessage(context: Context) {
    noticeError(context.getString(R.string.auth_default_error))
}
