package settings

import androidx.lifecycle.viewModelScope
import app.models.Failure2
import app.models.NeedAuthException
import app.network.AuthRepository
import app.network.BearerApiService
import app.ui6.ToggleViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The subscription management screen: the manage button is available while the stored subscription
 * renews itself; [cancelSubscription] asks the server to stop the renewal.
 */
class SubscriptionViewModel(
    private val repository: AuthRepository,
    private val api: BearerApiService,
) : ToggleViewModel() {
    private val manageAvailable = MutableStateFlow(false)
    val isManageAvailable: StateFlow<Boolean> = manageAvailable.asStateFlow()

    init {
        viewModelScope.launch {
            manageAvailable.value = withContext(Dispatchers.IO) {
                repository.currentUser()?.isAutoProlongationEnabled == true
            }
        }
    }

    /** Cancels the renewal with the stored session; the progress flag is on while it runs. */
    fun cancelSubscription() {
        viewModelScope.launch {
            setFlag(true)
            manageAvailable.value = false
            val token = repository.readSession()
            val result = if (token == null) Failure2(NeedAuthException("")) else api.requestWithToken(token)
            setFlag(false)
            // A failed request leaves the renewal on, so the button comes back.
            manageAvailable.value = result is Failure2
        }
    }
}
