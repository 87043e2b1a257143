/*
 * Gets app-token storage and the token use case from a process-wide DependencyGraph. The graph is
 * built lazily, by the first constructor call that finds both the SDK component and the payment
 * logger available. hasAppToken asks the use case for a token and reports whether one exists.
 */
package app.spay

import android.content.Context
import spay.sdk.SPaySdkApp

class AppTokenProvider {

    companion object {
        @JvmField
        @Volatile
        var instance: DependencyGraph? = null
    }

    lateinit var storage: PaymentEventMarker
    lateinit var getAppTokenUseCase: OidcRedirectResolver

    constructor(context: Context) {
        // Locking the class object means the shared graph is built at most once across threads.
        synchronized(AppTokenProvider::class.java) {
            if (instance == null) {
                val spaySdkApp = SPaySdkApp.getInstance()
                val spaySdkComponent = spaySdkApp.sdkComponent
                if (spaySdkComponent != null) {
                    val paymentLogger = ResultStateMarker.paymentLogger
                    if (paymentLogger != null) {
                        instance = DependencyGraph(spaySdkComponent, paymentLogger, context)
                    }
                }
            }
            // Throws NullPointerException while the graph is unbuilt, that is, when the SDK
            // component or the payment logger was null.
            val repositoryGraph = instance!!
            storage = repositoryGraph.appTokenRepositoryProvider.get()
            getAppTokenUseCase = repositoryGraph.appTokenUseCaseProvider.get()
        }
    }

    suspend fun hasAppToken(): Boolean {
        return getAppTokenUseCase.getAppToken() != null
    }
}
