/*
 * BaseAuthViewModel variant for the Apple flow that adds a fixed isEnabled flag and an ApiClient,
 * and passes the AuthRepository up to the base class.
 */
package signin;

import app.network.ApiClient;
import app.network.AuthRepository;

public final class AppleAuthViewModel extends BaseAuthViewModel {
    public final boolean isEnabled;
    public final ApiClient repository4;

    public AppleAuthViewModel(boolean isEnabled, ApiClient apiClient, AuthRepository authRepository) {
        super(authRepository);
        this.isEnabled = isEnabled;
        this.repository4 = apiClient;
    }
}
