/*
 * Phone sign-in view model. submitPhone reduces the input to digits and starts PhoneSubmitTask in
 * the view model scope. phoneState, exposed read-only as phoneStateFlow, and loading hold the
 * state the screen observes.
 */
package signin;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.network.ApiClient;
import app.network.AuthRepository;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import verification.PhoneSubmitTask;

public final class PhoneInputViewModel extends BaseAuthViewModel {
    public final boolean isEnabled;
    public final ApiClient repository2;
    public final MutableStateFlow phoneState;
    public final StateFlow phoneStateFlow;
    /** Whether a request of the sign-in is running (true from the phone's submit until its answer). */
    public final MutableStateFlow loading = StateFlowKt.MutableStateFlow(Boolean.FALSE);

    public PhoneInputViewModel(boolean isEnabled, ApiClient apiClient, AuthRepository authRepository) {
        super(authRepository);
        this.isEnabled = isEnabled;
        this.repository2 = apiClient;
        // Starts at null. phoneStateFlow is a read-only view of this same flow, so writes through
        // phoneState show up there.
        MutableStateFlow MutableStateFlow = StateFlowKt.MutableStateFlow(null);
        this.phoneState = MutableStateFlow;
        this.phoneStateFlow = FlowKt.asStateFlow(MutableStateFlow);
    }

    public final void setLoading(boolean value) {
        this.loading.setValue(Boolean.valueOf(value));
    }

    public final void submitPhone(String phone) {
        // A null phone throws NullPointerException before anything is launched.
        phone.getClass();
        StringBuilder sb = new StringBuilder();
        int length = phone.length();
        // Keeps only the characters Character.isDigit accepts, so "+7 (900) 000-00-00" becomes
        // "79000000000". Input with no digits yields an empty string, which is still submitted.
        for (int i2 = 0; i2 < length; i2++) {
            char cCharAt = phone.charAt(i2);
            if (Character.isDigit(cCharAt)) {
                sb.append(cCharAt);
            }
        }
        String string = sb.toString();
        // Launched in viewModelScope, so the task is cancelled when the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PhoneSubmitTask(this, string, null));
    }
}
