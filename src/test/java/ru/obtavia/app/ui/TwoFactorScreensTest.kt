package ru.obtavia.app.ui

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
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
import ru.evtatia.sdk.two_fa.Config
import ru.evtatia.sdk.two_fa.EntryPointActivity
import ru.evtatia.sdk.two_fa.EvtaTiaTwoFa
import ru.obtavia.R
import ru.obtavia.app.ScreenTest
import ru.obtavia.app.StandIns

/**
 * The two-factor step's screens: the intent the sign-in's launch2fa starts (EvtaTiaTwoFa.confirm) opens
 * EntryPointActivity, whose entry moves on to the SMS step (its resend timer running; its help opens and closes); the code the account
 * stand-in sent confirms the process and the activity finishes with RESULT_OK.
 */
@RunWith(RobolectricTestRunner::class)
class TwoFactorScreensTest : ScreenTest() {
    @Before
    fun startTheStandIns() {
        StandIns.start("account", 8086)
    }

    private fun post(path: String, body: String) = app.postToTheAccountServer(path, body)

    @Test
    fun theSignInsIntentOpensTheSmsStepWhoseCodeFinishesTheActivityWithItsResult() {
        val processId = Regex("\"processId\": \"([^\"]+)\"").find(post("auth/v1/login", "{}"))!!.groupValues[1]
        post("auth/v1/login/$processId/identifier", """{"value":"+7 999 000-00-01"}""")
        val config = Config(processId, app.getString(R.string.account_base_url), null, true, null)
        val activity = Robolectric.buildActivity(EntryPointActivity::class.java, EvtaTiaTwoFa.confirm(app, config)).setup().get()

        idleUntil { activity.composeTexts().contains(app.getString(R.string.two_fa_sms_title)) && activity.composeTexts().any { it.startsWith("Send the code again in ") } }
        assertTrue(activity.composeTexts().toString(), activity.composeTexts().any { it.startsWith("Send the code again in ") })

        // The help action opens the SMS help; its close icon, tapped twice as the help leaves, returns to the SMS step once.
        activity.clickOn(app.getString(R.string.two_fa_help_action))
        idleUntil { activity.composeTexts().contains(app.getString(R.string.two_fa_help_sms)) }
        val closeIcon = activity.composeNodes().single { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Close") }
            .let { icon -> generateSequence(icon) { it.parent }.first { SemanticsActions.OnClick in it.config } }
        repeat(2) { closeIcon.config[SemanticsActions.OnClick].action!!() }
        idleUntil { !activity.composeTexts().contains(app.getString(R.string.two_fa_help_sms)) }
        assertFalse(activity.isFinishing)
        assertTrue(activity.composeTexts().contains(app.getString(R.string.two_fa_sms_title)))

        val code = Regex("TWO_FA $processId SMS (\\d+)").find(StandIns.log("account"))!!.groupValues[1]
        activity.composeNodes().single { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString(code))
        idleUntil { activity.isFinishing }
        assertTrue(StandIns.log("account").contains("TWO_FA_CONFIRMED $processId"))
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
