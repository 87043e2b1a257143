package ru.obtavia.app.ui

import android.app.Activity
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.evtatia.sdk.auth.AuthEntryActivity
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.api.Process
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.deserializer.WrappedOffsetDateTime
import ru.evtatia.sdk.auth.api.login.model.LoginProcessEnterPhone
import ru.evtatia.sdk.auth.api.model.CountryCallingCode
import ru.evtatia.sdk.auth.api.registrationV2.domain.RegistrationProcess
import ru.evtatia.sdk.auth.finishing.success.AuthFinishingSuccess
import ru.evtatia.sdk.auth.loading.AuthLoading
import ru.evtatia.sdk.auth.phone.enter.PhoneEnter
import ru.evtatia.sdk.auth.phone.enter.presentation.PhoneEnterController
import ru.evtatia.sdk.auth.router.AuthProcessMapper
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.router.auth.DefaultNavigationActions
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.guiCompose.theme.ProvideTheme
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.two_fa.EntryPointActivity
import ru.obtavia.R
import ru.obtavia.app.ScreenTest
import ru.obtavia.app.StandIns

/**
 * The sign-in's phone step for an account that confirms its sign-ins with a second factor (stubs/account, seed
 * two_fa.json requiredFor): the phone typed into the phone screen, the stand-in asks for the second factor, the
 * phone screen's controller opens EntryPointActivity, and its result brings the sign-in on to its next step.
 * The sign-in's nav host is not built here: the screen runs in the sign-in activity with its controller, and the
 * steps it navigates to are recorded.
 */
@RunWith(RobolectricTestRunner::class)
class SignInSecondFactorTest : ScreenTest() {
    @Before
    fun startTheStandIns() {
        StandIns.start("account", 8086)
    }

    private class Steps : DefaultNavigationActions {
        val taken = mutableListOf<Process>()
        override fun back() = Unit
        override fun cancelProcess() = Unit
        override fun reset() = Unit
        override fun navigate(registrationProcess: RegistrationProcess, currentRoute: AuthRoute) = Unit
        override fun navigate(process: Process, currentRoute: AuthRoute) {
            taken += process
        }
    }

    private fun Activity.nodes(): List<SemanticsNode> {
        val compose = findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView
        return (compose.getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
    }

    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { it.text }

    private fun Activity.type(text: String) =
        nodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString(text))

    /** The sign-in activity showing the phone screen of a new process; the phone typed and sent. */
    private fun enterPhone(steps: Steps, phone: String): Pair<AuthEntryActivity, String> {
        val auth = Robolectric.buildActivity(AuthEntryActivity::class.java).setup().get()
        val loading = auth.screen<AuthLoading.State, AuthLoading.Action, AuthLoading.Effect>(auth.component.authLoadingViewModelFactory, "AuthLoading")
        loading.store.handleAction(AuthLoading.Action.Load(false))
        idleUntil { loading.effects.isNotEmpty() }
        val process = (loading.effects.first() as AuthLoading.Effect.ShowLogin).process as LoginProcessEnterPhone
        val route = AuthRoute.PhoneEnter(process.processId, ProcessType.LOGIN, listOf(CountryCallingCode("+7", "RU", "Russia")),
            WrappedOffsetDateTime(process.expireAt))
        // The store as the phone destination gets it; its effects go to the controller alone.
        @Suppress("UNCHECKED_CAST")
        val store = ViewModelProvider(auth.viewModelStore, auth.component.phoneEnterViewModelFactory)["PhoneEnter", RuntimeViewModel::class.java]
            as RuntimeViewModel<PhoneEnter.State, PhoneEnter.Action, PhoneEnter.Effect>
        val config = Config(Config.Origin.WALLET, "wallet", processType = Config.ProcessType.LOGIN, host = app.getString(R.string.account_base_url))
        auth.setContent { ProvideTheme { PhoneEnterController(store, route, config, null, ResourceMapper(auth), ResultData(), steps) {} } }
        idleUntil { auth.nodes().any { SemanticsActions.SetText in it.config } }
        auth.type(phone)
        idleUntil(300)
        val submit = auth.nodes().first { it.text() == auth.getString(R.string.auth_phone_enter_action_text) }
        generateSequence(submit) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
        return auth to process.processId
    }

    @Test
    fun theSecondFactorsCodeFromTheStandInsLogFinishesTheSignInWithTheAccount() {
        val steps = Steps()
        val (auth, processId) = enterPhone(steps, "999 000-00-03")
        idleUntil { shadowOf(auth).peekNextStartedActivityForResult() != null }
        val started = shadowOf(auth).nextStartedActivityForResult
        assertEquals(EntryPointActivity::class.java.name, started.intent.component?.className)
        assertTrue(StandIns.log("account").contains("REQUIRE_2FA $processId"))
        assertFalse(StandIns.log("account").contains("CODE $processId"))

        val twoFa = Robolectric.buildActivity(EntryPointActivity::class.java, started.intent).setup().get()
        idleUntil { Regex("TWO_FA $processId SMS (\\d+)").containsMatchIn(StandIns.log("account")) && twoFa.nodes().any { SemanticsActions.SetText in it.config } }
        twoFa.type(Regex("TWO_FA $processId SMS (\\d+)").find(StandIns.log("account"))!!.groupValues[1])
        idleUntil { twoFa.isFinishing }
        shadowOf(auth).receiveResult(started.intent, shadowOf(twoFa).resultCode, shadowOf(twoFa).resultIntent)
        idleUntil { steps.taken.isNotEmpty() }

        // The finishing step loads the account and ends the sign-in with it, as the nav host does.
        val route = AuthProcessMapper().toRoute(steps.taken.single()) as AuthRoute.AuthFinishingSuccess
        val finishing = auth.screen<AuthFinishingSuccess.State, AuthFinishingSuccess.Action, AuthFinishingSuccess.Effect>(
            auth.component.authFinishingSuccessViewModelFactory, "AuthFinishingSuccess")
        finishing.store.handleAction(AuthFinishingSuccess.Action.LoadAccount(route.processType, route.accessToken, route.bindSocialAccountResult))
        idleUntil { finishing.effects.isNotEmpty() }
        val finish = finishing.effects.single() as AuthFinishingSuccess.Effect.Finish
        auth.finishWithResult(finish.accessToken, finish.userAccount)
        assertEquals("Captain", AuthEntryActivity.account(shadowOf(auth).resultIntent)?.displayName?.title)
    }

    @Test
    fun aWrongSecondFactorCodeIsRefusedAndTheSignInGoesNowhere() {
        val steps = Steps()
        val (auth, processId) = enterPhone(steps, "999 000-00-03")
        idleUntil { shadowOf(auth).peekNextStartedActivityForResult() != null }
        val started = shadowOf(auth).nextStartedActivityForResult
        val twoFa = Robolectric.buildActivity(EntryPointActivity::class.java, started.intent).setup().get()
        val sent = Regex("TWO_FA $processId SMS (\\d+)")
        idleUntil { sent.containsMatchIn(StandIns.log("account")) && twoFa.nodes().any { SemanticsActions.SetText in it.config } }
        twoFa.type(sent.find(StandIns.log("account"))!!.groupValues[1].map { if (it == '9') '0' else it + 1 }.joinToString(""))
        val refused = twoFa.getString(R.string.two_fa_wrong_code, 2)
        idleUntil { twoFa.nodes().any { it.text() == refused } }
        assertTrue(twoFa.nodes().any { it.text() == refused })
        assertFalse(twoFa.isFinishing)

        // Leaving the second factor unpassed keeps the sign-in on the phone step, and the process unfinished.
        twoFa.finish()
        shadowOf(auth).receiveResult(started.intent, Activity.RESULT_CANCELED, null)
        idleUntil(1_000)
        assertTrue(steps.taken.isEmpty())
        assertFalse(auth.isFinishing)
        assertFalse(StandIns.log("account").contains("TWO_FA_CONFIRMED $processId"))
    }
}
