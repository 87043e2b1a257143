/*
 * BaseAuthViewModel variant for the Google flow that adds a fixed isEnabled flag and an ApiClient,
 * and passes the AuthRepository up to the base class.
 */
package signin;

import app.network.ApiClient;
import app.network.AuthRepository;

public final class GoogleAuthViewModel extends BaseAuthViewModel {
    public final boolean isEnabled;
    public final ApiClient repository3;

    public GoogleAuthViewModel(boolean isEnabled, ApiClient apiClient, AuthRepository authRepository) {
        super(authRepository);
        this.isEnabled = isEnabled;
        this.repository3 = apiClient;
    }
}
