package ru.obtavia.app.ui

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.evtatia.sdk.two_fa.Config
import ru.evtatia.sdk.two_fa.Route
import ru.evtatia.sdk.two_fa.TwoFaRoutes
import ru.evtatia.sdk.two_fa.di.TwoFaActivityComponent
import ru.evtatia.sdk.two_fa.di.TwoFaComponentBuilder
import ru.evtatia.sdk.two_fa.domain.SessionType
import ru.evtatia.sdk.two_fa.entryPoint.EntryPoint
import ru.evtatia.sdk.two_fa.entryPoint.impl.EntryPointViewModelFactory
import ru.evtatia.sdk.two_fa.entryPoint.presentation.ui.EntryPointUiState
import ru.evtatia.sdk.two_fa.entryPoint.presentation.ui.mapToUiState
import ru.evtatia.sdk.two_fa.phoneCall.PhoneCall
import ru.evtatia.sdk.two_fa.phoneCall.impl.PhoneCallViewModelFactory
import ru.evtatia.sdk.two_fa.smsConfirm.SmsConfirm
import ru.evtatia.sdk.two_fa.smsConfirm.impl.SmsConfirmViewModelFactory
import ru.evtatia.sdk.two_fa.utils.ResourceMapper
import ru.obtavia.R
import ru.obtavia.app.ScreenTest
import ru.obtavia.app.StandIns

/**
 * The account SDK's two-factor step against the account stand-in (stubs/account, its two_fa.py part): a sign-in
 * process of a seeded account is started on the stand-in as the sign-in does; then the two-factor graph (its
 * component) and stores run as the entry activity's nav host joins them. The two_fa screens are still pending, so
 * the test sends the stores the actions the screens would and does the nav host's part with their effects.
 */
@RunWith(RobolectricTestRunner::class)
class TwoFactorTest : ScreenTest() {
    private val screensHost by lazy { Robolectric.buildActivity(ComponentActivity::class.java).setup().get() }

    @Before
    fun startTheStandIns() {
        StandIns.start("account", 8086)
    }

    private fun <S, A, E> screen(factory: ViewModelProvider.Factory, key: String) = screensHost.screen<S, A, E>(factory, key)

    private fun <S> Screen<S, *, *>.awaitState(test: (S) -> Boolean): S {
        idleUntil { states.lastOrNull()?.let(test) == true }
        return states.last().also { assertTrue("state $it", test(it)) }
    }

    private fun post(path: String, body: String) = app.postToTheAccountServer(path, body)

    /** A sign-in process of the account with [phone], its identifier entered (the sign-in's part). */
    private fun signInProcess(phone: String): String {
        val processId = Regex("\"processId\": \"([^\"]+)\"").find(post("auth/v1/login", "{}"))!!.groupValues[1]
        post("auth/v1/login/$processId/identifier", """{"value":"$phone"}""")
        return processId
    }

    private fun config(processId: String) = Config(processId, app.getString(R.string.account_base_url), null, true, null)

    private fun component(config: Config): TwoFaActivityComponent = TwoFaComponentBuilder().context(app).config(config).build()

    private fun codes(processId: String, type: String) =
        Regex("TWO_FA $processId $type (\\d+)").findAll(StandIns.log("account")).map { it.groupValues[1] }.toList()

    /** The entry loads the process's ways and the nav host takes them in order: the route opened and the ways left. */
    private fun entry(config: Config, component: TwoFaActivityComponent): Pair<Route, MutableList<SessionType>> {
        val entry = screen<EntryPoint.State, EntryPoint.Action, EntryPoint.Effect>(
            EntryPointViewModelFactory(config, component.entryPointInteractor), EntryPointViewModelFactory.FEATURE)
        idleUntil { entry.effects.isNotEmpty() }
        val options = (entry.effects.single() as EntryPoint.Effect.NavigateToConfirmation).availableSessionOptions.toMutableList()
        return TwoFaRoutes.navigateTo(TwoFaRoutes.nextAvailableSession(options)!!, TwoFaRoutes.nextAvailableSession(options)) to options
    }

    @Test
    fun theEntryOpensTheSmsConfirmationWhoseCodeConfirmsAfterAResendOnceTheTimerRanOut() {
        val processId = signInProcess("+7 999 000-00-01")
        val config = config(processId)
        val component = component(config)
        assertEquals(Route.SmsConfirm, entry(config, component).first)

        val waiting = screen<SmsConfirm.State, SmsConfirm.Action, SmsConfirm.Effect>(
            SmsConfirmViewModelFactory(config, component.smsConfirmInteractor), SmsConfirmViewModelFactory.FEATURE)
        assertEquals(6, (waiting.awaitState { it is SmsConfirm.State.Content } as SmsConfirm.State.Content).session.codeLength)
        // Before the timer runs out (the stand-in's minute, longer than any wait here) the resend asks for nothing.
        waiting.store.handleAction(SmsConfirm.Action.RestartSession)
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); Thread.sleep(50) }
        assertEquals(1, codes(processId, "SMS").size)

        // A process whose stand-in lets a new code go a second after the last: once the timer ran out, the resend sends one.
        val resent = signInProcess("+7 999 000-00-01")
        post("_test/two-fa/$resent", """{"resendAfterSeconds":1}""")
        val sms = screen<SmsConfirm.State, SmsConfirm.Action, SmsConfirm.Effect>(
            SmsConfirmViewModelFactory(config(resent), component(config(resent)).smsConfirmInteractor), "${SmsConfirmViewModelFactory.FEATURE}-resent")
        val content = sms.awaitState { it is SmsConfirm.State.Content } as SmsConfirm.State.Content
        idleUntil { content.session.canRestart() }
        Thread.sleep(200)
        sms.store.handleAction(SmsConfirm.Action.RestartSession)
        idleUntil { codes(resent, "SMS").size == 2 }
        sms.awaitState { it is SmsConfirm.State.Content && it.session != content.session }

        sms.store.handleAction(SmsConfirm.Action.CodeChanged(codes(resent, "SMS").last()))
        idleUntil { sms.effects.isNotEmpty() }
        assertEquals(listOf(SmsConfirm.Effect.Confirmed), sms.effects)
        assertTrue(StandIns.log("account").contains("TWO_FA_CONFIRMED $resent"))
    }

    @Test
    fun aWrongSmsCodeShowsTheErrorWithTheTriesLeftAndConfirmsNothing() {
        val processId = signInProcess("+7 999 000-00-02")
        val config = config(processId)
        val sms = screen<SmsConfirm.State, SmsConfirm.Action, SmsConfirm.Effect>(
            SmsConfirmViewModelFactory(config, component(config).smsConfirmInteractor), SmsConfirmViewModelFactory.FEATURE)
        sms.awaitState { it is SmsConfirm.State.Content } as SmsConfirm.State.Content
        val wrong = codes(processId, "SMS").single().map { if (it == '9') '0' else it + 1 }.joinToString("")
        sms.store.handleAction(SmsConfirm.Action.CodeChanged(wrong.take(3)))
        sms.store.handleAction(SmsConfirm.Action.CodeChanged(wrong))
        val error = sms.awaitState { it is SmsConfirm.State.Error } as SmsConfirm.State.Error
        assertEquals(2, error.session.attemptsLeft)
        assertTrue(sms.effects.isEmpty())
        assertTrue(!StandIns.log("account").contains("TWO_FA_CONFIRMED $processId"))
    }

    @Test
    fun anUnknownProcessShowsTheEntryError() {
        val config = config("no-such-process")
        val entry = screen<EntryPoint.State, EntryPoint.Action, EntryPoint.Effect>(
            EntryPointViewModelFactory(config, component(config).entryPointInteractor), EntryPointViewModelFactory.FEATURE)
        val error = entry.awaitState { it is EntryPoint.State.InitialError } as EntryPoint.State.InitialError
        assertEquals("no-such-process", error.processId)
        assertTrue(entry.effects.isEmpty())
        // The error screen tells the server's text; its action loads the context again.
        val shown = error.mapToUiState(ResourceMapper(app), app) { entry.store.handleAction(EntryPoint.Action.RestartLoadingContext) }
            as EntryPointUiState.InitialError
        assertEquals(listOf(null, "No such sign-in process", "Try again"), listOf(shown.failureTitle, shown.failureDescription, shown.actionText))
        val loads = { Regex("GET /auth/context/no-such-process").findAll(StandIns.log("account")).count() }
        val before = loads()
        shown.onAction()
        idleUntil { loads() > before }
        entry.awaitState { it is EntryPoint.State.InitialError }
    }

    @Test
    fun theCallConfirmsWithTheNumbersLastDigitsAndOffersTheNextWay() {
        val processId = signInProcess("+7 999 000-00-01")
        val config = config(processId)
        val component = component(config)
        // The entry opens the SMS confirmation (the call taken as the way after it); the user goes on to the call,
        // whose way out is then the e-mail.
        val (_, left) = entry(config, component)
        val route = TwoFaRoutes.navigateTo(SessionType.PHONE_CALL, TwoFaRoutes.nextAvailableSession(left))
        assertEquals(Route.PhoneCall(SessionType.EMAIL), route)

        val call = screen<PhoneCall.State, PhoneCall.Action, PhoneCall.Effect>(
            PhoneCallViewModelFactory(config, component.phoneCallInteractor, (route as Route.PhoneCall).nextSessionType), PhoneCallViewModelFactory.FEATURE)
        assertEquals(4, (call.awaitState { it is PhoneCall.State.Content } as PhoneCall.State.Content).session.codeLength)
        call.store.handleAction(PhoneCall.Action.NextSessionClicked)
        idleUntil { call.effects.isNotEmpty() }
        assertEquals(PhoneCall.Effect.OpenNextAvailableSession(SessionType.EMAIL), call.effects.single())

        val number = Regex("CALL $processId (\\+\\d+)").find(StandIns.log("account"))!!.groupValues[1]
        call.store.handleAction(PhoneCall.Action.CodeChanged(number.takeLast(4)))
        idleUntil { call.effects.size == 2 }
        assertEquals(PhoneCall.Effect.Confirmed, call.effects.last())
    }
}
