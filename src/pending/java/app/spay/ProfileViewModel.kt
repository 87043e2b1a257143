/*
 * View model for a profile screen. It can be built only while the screen store's content is
 * UserProfile; it keeps that profile's mode and seeds pendingDialog with the profile info text
 * from the SDK config. uiState maps the checkout store's state through ProfileStateMapper and is
 * shared while subscribed, starting at null. onAction tracks an analytics event for each action.
 * Log-out also starts a coroutine, and back dispatches a return effect chosen by the stored mode.
 */
package app.spay

import androidx.lifecycle.viewModelScope
import errors.Logger
import flows.FlowOperator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import mappers.ProfileStateMapper
import kotlin.properties.Delegates
import app.spay.MetricEvent as AnalyticsEvent

class ProfileViewModel(
    dp: BaseViewModelScope,
    n8: CheckoutStore,
    private val effects: CardSelectionRouter,
    im: CardSelectionActions,
    r: ViewFlags,
    private val sdkConfigProvider: PageTitleFetcher,
    private val navigator: ProfileNavigator,
    gg: ResourceProvider
) : BaseStateViewModel(dp, n8, effects) {
    /**
     * Reading this before it is assigned throws. init always assigns it or fails first.
     */
    private var screenMode: ReturnScreenType by Delegates.notNull()

    val uiState = FlowOperator((n8 as CheckoutStoreImpl).stateWrapper.asStateFlow(), 3)
        .map(ProfileStateMapper(2, null, 5))
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            null
        )

    private val pendingDialogFlow = MutableStateFlow<Any?>(null)

    val pendingDialog = pendingDialogFlow.asStateFlow()

    init {
        val screenEventStore = (im as ScreenStateStore).stateFlow

        // Any other content is logged and then stops construction with NullPointerException.
        if (screenEventStore.value.screenContent !is UserProfile) {
            Logger.unexpectedState(screenEventStore.value)

            throw NullPointerException()
        }

        screenMode = (screenEventStore.value.screenContent as UserProfile).mode

        // A missing SDK config throws ConfigMissingException, so pendingDialog is never left
        // unseeded.
        val sdkConfig = (gg as SdkConfigHolder).sdkConfig ?: throw ConfigMissingException

        pendingDialogFlow.value = sdkConfig.localization.userProfileInfo
    }

    fun onAction(action: FeatureFlags) {
        when (action) {
            ProfileActions.LOG_OUT -> {
                eventTracker.track(AnalyticsEvent(MetricAction.TOUCH_LOG_OUT, 11, 2))

                viewModelScope.launch(block = ProfileLogOutTask(this, null, 0))
            }

            ProfileActions.BACK -> {
                eventTracker.track(AnalyticsEvent(MetricAction.TOUCH_BACK, 11, 2))

                // The local copy allows a smart cast, which a delegated property does not. Modes
                // other than the two below do nothing beyond the event already tracked.
                when (val screenMode = screenMode) {
                    is ReturnHelpersScreen ->
                        (effects as CardSelectionRouterImpl).dispatch(ReturnToHelpers(screenMode.helpersScreenMode))

                    is FallbackScreen ->
                        (effects as CardSelectionRouterImpl).dispatch(ScreenResult(CloseProfile, false))

                    else -> return
                }
            }

            ProfileActions.APPEARED -> {
                eventTracker.track(AnalyticsEvent(MetricAction.LC_PROFILE_VIEW_APPEARED, 11, 12))
            }

            ProfileActions.DISAPPEARED -> {
                eventTracker.track(AnalyticsEvent(MetricAction.LC_PROFILE_VIEW_DISAPPEARED, 11, 12))
            }
        }
    }
}
