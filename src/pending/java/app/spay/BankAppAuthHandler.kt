/*
 * Launches the bank app for app-to-app authentication and checks whether it is installed.
 * openBankApp copies the authorization parameters from the session deeplink, plus the merchant
 * package, onto a fixed scheme URI. It stores state and nonce in authState, starts a view intent,
 * then stays suspended until the BankAppIntentListener it registers on the activity resumes it.
 * isBankAppAvailable resolves the stand's configured scheme URI, or the fixed one, against the
 * package manager and reports the outcome.
 */
package app.spay

import android.content.Intent
import androidx.core.net.toUri
import kotlinx.coroutines.suspendCancellableCoroutine

import spay.sdk.RedirectActivity

/**
 * Handles bank-app authentication redirects for the merchant SDK integration.
 *
 * Side effects:
 * - Builds the bank-app deeplink from the session deeplink parameters and the merchant package,
 *   then launches an Intent.
 * - Records metrics via [AnalyticsReporter]; in environment mode 6 dispatches [ObjectState]
 *   through [AppEventDispatcher] instead of launching the bank app.
 *
 * Inputs (deps): [SessionStateHolder] for the deeplink target and merchant data,
 * [AnalyticsReporter] for metrics, [ViewRefState] for the flag cleared after launch,
 * [AppEventDispatcher] for navigation events, [ResourceProvider] for the schemes config,
 * [bz.h_2] for state and nonce, [RedirectActivity] (passed in) for starting the activity.
 */
internal class BankAppAuthHandler(
    private val sessionStore: SessionStateHolder,
    private val analytics: AnalyticsReporter,
    private val viewState: ViewRefState,
    private val viewFlags: ViewFlags,
    private val eventSink: AppEventDispatcher,
    private val configProvider: ResourceProvider,
    private val authState: bz.h_2
) : RedirectHandler {

    override suspend fun openBankApp(
        activity: RedirectActivity, callId: Int
    ): Unit = suspendCancellableCoroutine { continuation ->
        val session = sessionStore.sessionResponse ?: throw SessionIdEmptyException

        val deeplink = session.deeplink?.let { "https://" + it } ?: throw SessionIdEmptyException;
        val bankApp = deeplink.toUri()
        // An absent parameter becomes the literal "-1" and is still forwarded; for example, a
        // deeplink without nonce gives nonce=-1 in the launched URI and in authState.c.
        val clientId = bankApp.getQueryParameter("client_id") ?: "-1"
        val scope = bankApp.getQueryParameter("scope") ?: "-1"
        val state = bankApp.getQueryParameter("state") ?: "-1"
        val nonce = bankApp.getQueryParameter("nonce") ?: "-1"
        val codeChallenge = bankApp.getQueryParameter("code_challenge") ?: "-1"
        val codeChallengeMethod = bankApp.getQueryParameter("code_challenge_method") ?: "-1"
        val redirectUri = bankApp.getQueryParameter("redirect_uri") ?: "-1"

        val uri = "sberbankidlogin://sberbankid".toUri().buildUpon().apply {
            appendQueryParameter("code_challenge", codeChallenge)
            appendQueryParameter("code_challenge_method", codeChallengeMethod)

            appendQueryParameter("client_id", clientId)
            appendQueryParameter("scope", scope)
            appendQueryParameter("state", state)
            appendQueryParameter("nonce", nonce)
            appendQueryParameter("redirect_uri", redirectUri)
        }.build()

        val uri2 = uri.buildUpon().apply {
            // This is checked before any dispatch or launch, so missing merchant data aborts with
            // no side effects.
            val merchantData = sessionStore.merchantData ?: throw MerchantDataMissingException
            appendQueryParameter("package", merchantData.appPackage)
        }.build()

        // Value 6 skips the launch, the authState update, the flag reset and the metrics, yet the
        // listener below is still registered.
        val isDiagnostic = BaseUseCaseSuspend.environmentType == 6

        if (isDiagnostic) {
            eventSink.dispatch(ObjectState)
        } else {
            // These are read back from uri2, so they equal the copied values, "-1" fallbacks
            // included.
            authState.b = uri2.getQueryParameter("state")
            authState.c = uri2.getQueryParameter("nonce")

            val startActivityUri = uri2.buildUpon().appendQueryParameter(
                "auth_type", "app2app"
            ).build()

            activity.startActivity(
                Intent().apply {
                    action = Intent.ACTION_VIEW
                    data = startActivityUri
                })

            viewState.isPreparingForAuth = false

            // callId 2 reports LC_BANK_APP_AUTH; any other value reports LC_BANK_APP_SDK_AUTH.
            if (callId == 2) {

                analytics.report(
                    MetricEvent(
                        BankAuthAction.LC_BANK_APP_AUTH,
                        4,
                        12
                    )
                )

            } else {
                analytics.report(
                    MetricEvent(
                        SendResult.LC_BANK_APP_SDK_AUTH,
                        3,
                        12
                    )
                )

            }
        }

        // The block never resumes continuation itself; it is handed to this listener, so
        // openBankApp returns only once the listener resumes it or the wait is cancelled.
        val itsNotResume = BankAppIntentListener(this, activity, callId, continuation)

        activity.addOnNewIntentListener(itsNotResume)
        // Cancellation removes the listener so the activity keeps no reference to the abandoned
        // wait.
        continuation.invokeOnCancellation { activity.removeOnNewIntentListener(itsNotResume) }
    }

    override fun isBankAppAvailable(activity: RedirectActivity): Boolean {
        // configProvider must be an SdkConfigProvider, or this cast throws ClassCastException.
        val schemeResponse = (configProvider as SdkConfigProvider).sdkConfig()

        // The first schema matching the current stand wins; a null config, list or URI, or no
        // match, falls back to the fixed scheme, so the checked URI can differ from the one
        // openBankApp launches.
        val deepLink =
            schemeResponse?.schemas?.find { it?.stand == BaseUseCaseSuspend.stand() }?.bankAppAuthUri
                ?: "sberbankidlogin://sberbankid"
        val intent = Intent(Intent.ACTION_VIEW).apply { data = deepLink.toUri() }
        val isBankAppMissing = intent.resolveActivity(activity.packageManager) == null

        val task =
            if (isBankAppMissing.not()) BankAppDetection.LC_BANK_APP_FOUND else BankAppDetection.LC_NO_BANK_APP_FOUND

        analytics.report(
            MetricEvent(
                task,
                2,
                12
            )
        )
        return isBankAppMissing.not()
    }
}
