package app.spay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.obtavia.R

/*
 * The pay sheet's profile and its log-out, written from their callers' names: the payment reducer's
 * UserModeEvent (it shows UserProfile), ProfileViewModel's actions and ProfileLogOutTask (that view
 * model, SessionResetter and fetchResult stay pending over types no file holds; see the README).
 */

/** Asks the sheet for the user's profile in [mode]; the router shows UserProfile. */
class UserModeEvent(@JvmField val mode: OutOfQuotaPolicy) : ShowScreenEventBase()

/** The profile opened over the order screen: back closes it (ProfileViewModel's FallbackScreen). */
object FallbackScreen : OutOfQuotaPolicy

/** What the profile's buttons ask. */
enum class ProfileActions { LOG_OUT, BACK }

/** The profile's view model: who is signed in (the phone the OTP went to); log out or back. */
class ProfileScreenViewModel(scope: BaseViewModelScope, store: CheckoutStore, private val sheetRouter: CardSelectionRouterImpl, private val network: SpayNetwork, private val screens: ScreenStateStore) :
    ScopedViewModel(scope, store, sheetRouter) {
    val phone: String get() = sheetRouter.phone

    fun onAction(action: ProfileActions) {
        when (action) {
            ProfileActions.LOG_OUT -> viewModelScope.launch(block = ProfileLogOutTask(sheetRouter, network, store, screens))
            ProfileActions.BACK -> sheetRouter.dispatch(BackToOrder)
        }
    }
}

/**
 * Log-out: the session's token is revoked at the server (revokeTokenSdk), then the session is
 * reset as SessionResetter does over what is built (the checkout's data, the merchant's among them,
 * the sheet's state, the session's cookies, kept ones included) and the sheet closes: a new payment
 * opens a new session at the phone step. The server's answer does not keep the user signed in.
 */
class ProfileLogOutTask(
    private val router: CardSelectionRouterImpl,
    private val network: SpayNetwork,
    private val store: CheckoutStore,
    private val screens: ScreenStateStore,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        network.api.revokeToken()
        store.reset(5)
        screens.updateState(ScreenState(EmptyResult.INSTANCE, null, false))
        network.storage.clearCookies()
        router.dispatch(CloseAction.INSTANCE)
    }
}

/** The profile screen (shown for UserProfile): the signed-in phone, log out and back. */
class ProfileFragment : Fragment() {
    val viewModel: ProfileScreenViewModel by lazy {
        ViewModelProvider(this, (SdkGraph.component!!.value).viewModelFactory())[ProfileScreenViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.spay_s9b_logout_profile, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.spay_s9b_profile_phone)!!.text = getString(R.string.spay_s9b_profile_signed_in, viewModel.phone)
        view.findViewById<View>(R.id.spay_s9b_profile_log_out)!!.setOnClickListener { viewModel.onAction(ProfileActions.LOG_OUT) }
        view.findViewById<View>(R.id.spay_s9b_profile_back)!!.setOnClickListener { viewModel.onAction(ProfileActions.BACK) }
    }
}
