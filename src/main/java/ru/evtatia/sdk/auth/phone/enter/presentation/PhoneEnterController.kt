/*
 * Drives the phone-entry step of authorization by connecting a view model, the route and the SDK
 * config to PhoneEnterScreen and its overlays: a country picker, a technical-support sheet, an
 * expiry dialog and a wait-confirmation sheet. Effects received through ObserveLifecycle on
 * viewModel.c change local flags, navigate or start two-factor confirmation. User callbacks become
 * PhoneEnter.Action values passed to viewModel.e. Error notices go through one shared channel that
 * the screen reads as a flow. A LaunchedEffect sends LoadData once with the chosen country code,
 * and launch2fa reports its activity result back as ConfirmPhone or a back navigation.
 */
package ru.evtatia.sdk.auth.phone.enter.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.runtime.rememberCoroutineScope
import app.shared.hideBottomSheet
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import app.shared.t_2.j0 as ObserveLifecycle
import app.shared.t_2.k0 as collectMappedAsState
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.style
import ru.evtatia.sdk.auth.OauthResult
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.api.model.CountryCallingCode
import ru.evtatia.sdk.auth.api.model.FeatureFailure
import ru.evtatia.sdk.auth.api.model.RegistrationProcessError
import ru.evtatia.sdk.auth.api.registrationV2.domain.RegistrationProcess
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.EmailTechnicalSupportBottomSheet
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.EmailTechnicalSupportBottomSheetData
import ru.evtatia.sdk.auth.phone.countries.impl.PhoneCountriesViewModelFactory
import ru.evtatia.sdk.auth.phone.countries.presentation.PhoneCountriesBottomSheet
import ru.evtatia.sdk.auth.phone.enter.PhoneEnter
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.router.auth.DefaultNavigationActions
import ru.evtatia.sdk.auth.ui.compose.ExpireDialog
import ru.evtatia.sdk.auth.utils.handleFailure
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmationBottomSheet
import ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmationBottomSheetData
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.guiCompose.views.notice.NoticeType
import ru.evtatia.sdk.march.j
import ru.evtatia.sdk.two_fa.EvtaTiaTwoFa
import ru.evtatia.sdk.two_fa.analytics.AnalyticsEvent
import ru.evtatia.sdk.two_fa.analytics.AnalyticsLogger
import ru.evtatia.sdk.auth.analytics.RegistrationEnterCallCode
import ru.evtatia.sdk.auth.analytics.RegistrationEnterSmsCode

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PhoneEnterController(
    viewModel: j<PhoneEnter.State, PhoneEnter.Action, PhoneEnter.Effect>,
    route: AuthRoute.PhoneEnter,
    config: Config,
    status: OauthResult.OauthLinkStatus?,
    mapper: ResourceMapper,
    data: ResultData,
    actions: DefaultNavigationActions,
    onIdentificationInfo: () -> Unit
) {
    val context = LocalContext.current
    // The channel is kept across recompositions, so the effect handlers, the support sheet and the
    // screen all share one instance. A channel created with no capacity is a rendezvous channel,
    // so each send suspends until the screen's flow takes the notice.
    val noticeChannel = remember { Channel<NoticeEvent>() }
    val scope = rememberCoroutineScope()

    val phoneIdentifier = config.prefilledData?.phone
    val countryPrefilled = phoneIdentifier?.countryCode
    // The phone prefilled by the route wins over the one from config. For example, if
    // route.prefilledPhone is null and the config phone is "9001234567", LoadData receives
    // "9001234567". The lazy value is first read when LoadData is built.
    val phoneNumber by lazy {
        route.prefilledPhone ?: phoneIdentifier?.phone
    }

    // This flag uses rememberSaveable, so an open expiry dialog survives activity recreation. The
    // other overlay flags below use plain remember and are lost on recreation.
    var showExpireDialog by rememberSaveable { mutableStateOf(false) }

    // Starts as the first route code, or null when the list is empty. The ShowCountries effect
    // replaces it before the picker opens.
    var selectedCountry by remember {
        mutableStateOf(route.countryCallingCodes.firstOrNull())
    }

    var showCountries by remember { mutableStateOf(false) }
    var technicalSupport by remember { mutableStateOf<EmailTechnicalSupportBottomSheetData?>(null) }
    var waitConfirmation by remember { mutableStateOf<WaitConfirmationBottomSheetData?>(null) }

    // Each sheet has its own state, so hiding one sheet does not touch the others.
    val showSheetState = rememberModalBottomSheetState()
    val supportSheetState = rememberModalBottomSheetState()
    val confirmSheetState = rememberModalBottomSheetState()

    // RESULT_OK confirms the phone for route.processId. Any other result calls actions.back() only
    // when the route is not in the back stack. Otherwise the user stays on this screen.
    val twoFaLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.e.r(PhoneEnter.Action.ConfirmPhone(route.processId))
        } else if (!route.isAddedToBackStack) {
            actions.back()
        }
    }

    // Only the two registration code events are forwarded, tagged with the route's process type.
    // Events with any other name are dropped.
    val analyticsLogger = object : AnalyticsLogger {
        override fun onNewEvent(event: AnalyticsEvent) {
            when {
                event.eventName == RegistrationEnterCallCode.eventName -> {
                    viewModel.e.r(
                        PhoneEnter.Action.SendAnalyticsFromTwoFa(
                            route.processType,
                            RegistrationEnterCallCode
                        )
                    )
                }
                event.eventName == RegistrationEnterSmsCode.eventName -> {
                    viewModel.e.r(
                        PhoneEnter.Action.SendAnalyticsFromTwoFa(
                            route.processType,
                            RegistrationEnterSmsCode
                        )
                    )
                }
            }
        }
    }

    ObserveLifecycle(viewModel.c) { effect ->
        when (effect) {
            PhoneEnter.Effect.ResetProcess -> actions.reset()
            is PhoneEnter.Effect.ShowError -> {
                val failure = effect.failure
                // A FeatureFailure that wraps ProcessExpired opens the expiry dialog instead of a
                // notice. Every other failure goes to handleFailure, whose callback opens the
                // wait-confirmation sheet with the given time.
                if (failure is FeatureFailure && failure.error is RegistrationProcessError.ProcessExpired) {
                    showExpireDialog = true
                } else {
                    handleFailure(
                        noticeChannel,
                        failure,
                        mapper
                    ) { time -> waitConfirmation = WaitConfirmationBottomSheetData(time) }
                }
            }
            PhoneEnter.Effect.ShowExpireDialog -> showExpireDialog = true
            is PhoneEnter.Effect.ShowIdentificationInfo -> onIdentificationInfo()
            is PhoneEnter.Effect.ShowCountries -> {
                showCountries = true
                // The effect supplies the country to highlight, which satisfies the checkNotNull
                // in the picker below.
                selectedCountry = effect.selectedCountry
            }
            is PhoneEnter.Effect.ShowNextRegistrationStep -> {
                // The phone is stored in the shared ResultData before leaving the screen. LoadData
                // later reads data.phone back when this screen is launched again.
                data.phone = effect.phone
                val process = effect.process

                // Both 2FA variants start the same confirmation flow with the process's
                // authProcessId. Every other process is passed to route navigation unchanged.
                when (process) {
                    is RegistrationProcess.Require2faEmail -> {
                        launch2fa(
                            analyticsLogger,
                            twoFaLauncher,
                            context,
                            config,
                            process.authProcessId
                        )
                    }
                    is RegistrationProcess.Require2faPhone -> {
                        launch2fa(
                            analyticsLogger,
                            twoFaLauncher,
                            context,
                            config,
                            process.authProcessId
                        )
                    }
                    else -> {
                        actions.navigate(process, route)
                    }
                }
            }
            is PhoneEnter.Effect.ShowNextStep -> {
                data.phone = effect.phone
                actions.navigate(effect.process, route)
            }
        }
    }

    // Whatever value arrives here is ignored, and a generic alert notice with auth_default_error
    // is always sent.
    ObserveLifecycle(viewModel.d) {
        noticeChannel.send(NoticeEvent(NoticeType.ALERT, context.getString(R.string.auth_default_error)))
    }

    // The screen shows PreLoad until mapped state arrives. The country picker is enabled only when
    // the route has calling codes. Submitting a phone sends CheckExpiration with the route's
    // process id and optional expiry, rather than submitting the phone directly.
    PhoneEnterScreen(
        collectMappedAsState(viewModel.b, PhoneEnterUiState.PreLoad) { it.mapToUiState() }.value,
        noticeChannel.receiveAsFlow(),
        config,
        route.processType,
        status,
        route.countryCallingCodes.isNotEmpty(),
        { actions.back() },
        { viewModel.e(PhoneEnter.Action.ShowCountries) },
        { phone ->
            viewModel.e.r(
                PhoneEnter.Action.CheckExpiration(
                    route.processType,
                    route.processId,
                    route.expireAt?.value,
                    phone
                )
            )
        },
        {
            // Setting non-null data opens the support sheet. Its dismiss callback resets the data
            // to null.
            technicalSupport = EmailTechnicalSupportBottomSheetData(
                context.getString(R.string.auth_password_recovery_dialog_title)
            )
        },
        { _ -> viewModel.e(PhoneEnter.Action.OpenIdentificationInfo) }
    )

    if (showCountries) {
        // selectedCountry must be non-null here, or checkNotNull throws IllegalStateException. The
        // ShowCountries effect sets it just before showCountries becomes true.
        PhoneCountriesBottomSheet(
            PhoneCountriesViewModelFactory(route.countryCallingCodes),
            route.countryCallingCodes,
            checkNotNull(selectedCountry),
            { code ->
                hideBottomSheet(showSheetState, scope) {
                    // Clearing the flag and sending SelectCountry both happen inside the block
                    // passed to hideBottomSheet, together with the sheet's state and scope.
                    showCountries = false
                    viewModel.e.r(PhoneEnter.Action.SelectCountry(code))
                }
            },
            showSheetState,
            {
                hideBottomSheet(showSheetState, scope) {
                    showCountries = false
                    viewModel.e(PhoneEnter.Action.CloseDialog)
                }
            }
        )
    }

    technicalSupport?.let { data ->
        EmailTechnicalSupportBottomSheet(
            data,
            supportSheetState,
            noticeChannel,
            { hideBottomSheet(supportSheetState, scope) { technicalSupport = null } }
        )
    }

    // Restart sends RestartProcess, which is expected to lead to the ResetProcess effect. Dismiss
    // only clears the flag.
    if (showExpireDialog) {
        ExpireDialog(
            mapper,
            route.processType,
            { viewModel.e(PhoneEnter.Action.RestartProcess) },
            { showExpireDialog = false }
        )
    }

    waitConfirmation?.let { data ->
        WaitConfirmationBottomSheet(
            data,
            confirmSheetState,
            { hideBottomSheet(confirmSheetState, scope) { waitConfirmation = null } }
        )
    }

    // Runs once when the controller enters composition. The code is chosen as the route's
    // prefilled code, then the entry whose countryCode equals the config's country, then the first
    // entry. With codes [A, B], no route prefill and a config country matching B, B is sent. An
    // empty list sends a CountryCallingCode built from empty strings.
    LaunchedEffect(Unit) {
        val code = if (route.countryCallingCodes.isNotEmpty()) {
            route.prefilledCountryCallingCode
                ?: route.countryCallingCodes.find { it.countryCode == countryPrefilled }
                ?: route.countryCallingCodes.first()
        } else {
            CountryCallingCode("", "", "")
        }

        viewModel.e.r(
            PhoneEnter.Action.LoadData(
                code,
                route.processType,
                phoneNumber,
                data.phone
            )
        )
    }
}

/**
 * Starts the two-factor confirmation activity for one process id through the given launcher. The
 * launcher's callback in PhoneEnterController handles the result.
 */
private fun launch2fa(
    analyticsLogger: AnalyticsLogger,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    context: Context,
    config: Config,
    processId: String
) {
    // The logger is set on EvtaTiaTwoFa before every launch, so 2FA analytics go to the view
    // model of the screen that started it.
    EvtaTiaTwoFa.initTwoFaAnalyticsLogger(analyticsLogger)

    // The 2FA config reuses the auth config's host, help flag and style. An empty access token is
    // passed as null through takeIf.
    val twoFa = ru.evtatia.sdk.two_fa.Config(
        processId,
        config.apiHost,
        config.accessToken?.takeIf { it.isNotEmpty() },
        config.confirmationHelpActionVisible,
        config.style
    )

    launcher.launch(
        EvtaTiaTwoFa.confirm(
            context,
            twoFa
        )
    )
}
