/*
 * Checks the pay sheet's error screens, each reached from the phone typed into the sheet, because
 * the server answers each phone differently. shownStep waits until the sheet's current step is the
 * wanted fragment with a view, then returns it. confirmedAs types a phone, then types the code the
 * server logged for it, and clicks confirm. Every test ends by tapping the error screen's way out
 * and waiting for the SDK activity to finish.
 */
package ru.obtavia.app.ui

import android.view.View
import androidx.fragment.app.Fragment
import app.spay.DenyBlockFragment
import app.spay.NoCardScreen
import app.spay.NoMatchingCardsFragment
import app.spay.OtpErrorFragment
import app.spay.OtpFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.obtavia.R

/** The pay sheet's error screens, as the pay stand-in (stubs/spay, seed accounts.json) answers the phone typed. */
@RunWith(RobolectricTestRunner::class)
class SpayErrorScreensTest : PaySheetTest() {
    /**
     * Reified, so the is-check tests the fragment class the caller names; waiting for the view as
     * well keeps binding from being read before the view is made.
     */
    private inline fun <reified T : Fragment> shownStep(): T {
        idleUntil { step() is T && step()!!.view != null }
        return step() as T
    }

    /** [phone] is typed and the OTP the stand-in sent to it confirmed. */
    private fun confirmedAs(phone: String) {
        payFrom(phone)
        val otp = shownStep<OtpFragment>().binding!!
        idleUntil { otpLine() != null }
        otp.otpView.setText(otpLine())
        otp.confirmButton.performClick()
    }

    @Test
    fun theThirdWrongOtpShowsTheOtpErrorWhoseButtonLeavesTheSheet() {
        payFrom("+7 999 000-00-00")
        val otp = shownStep<OtpFragment>().binding!!
        idleUntil { otpLine() != null }
        // Any code but the logged one: 000001 if that is 000000, else 000000.
        val wrong = if (otpLine() == "000000") "000001" else "000000"
        // The confirm button drops clicks within 400 ms of the last one.
        fun confirm() = idleUntil(500).also { otp.otpView.setText(wrong); otp.confirmButton.performClick() }
        // The first two wrong codes leave 2 and then 1 tries, shown in the error text; the third
        // moves to the OTP error screen.
        for (left in listOf(2, 1)) {
            confirm()
            idleUntil { otp.errorText.text.toString() == app.getString(R.string.spay_sheet_otp_wrong, left) }
            assertEquals(app.getString(R.string.spay_sheet_otp_wrong, left), otp.errorText.text.toString())
        }
        confirm()
        shownStep<OtpErrorFragment>().binding!!.button.performClick()
        idleUntil { sdk.isFinishing }
        assertTrue(sdk.isFinishing)
    }

    @Test
    fun anAccountWithNoCardShowsTheNoCardScreen() {
        confirmedAs("+7 999 000-00-13")
        val views = shownStep<NoCardScreen>().binding!!
        idleUntil { views.header.text.isNotEmpty() }
        // The header carries the phone's digits: +7 999 000-00-13 becomes 79990000013.
        assertEquals(app.getString(R.string.spay_errors_no_card_header, "79990000013"), views.header.text.toString())
        views.cancelButton.performClick()
        idleUntil { sdk.isFinishing }
        assertTrue(sdk.isFinishing)
    }

    @Test
    fun cardsShortOfTheOrdersSumShowNoMatchingCardsWithTheBanksOffer() {
        confirmedAs("+7 999 000-00-48")
        val views = shownStep<NoMatchingCardsFragment>().binding!!
        idleUntil { views.spayLnmcMbIssueCard.visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.spay_nomatch_content, "490,00 RUB"), views.spayLnmcActvContent.text.toString())
        views.spayLnmcMbIssueCard.performClick()
        idleUntil { shadowOf(sdk).peekNextStartedActivity() != null }
        // The issue-card offer opens the server's debit-card document through an activity started
        // from the sheet.
        assertEquals("http://127.0.0.1:8085/docs/debit-card", shadowOf(sdk).nextStartedActivity.dataString)
        views.spayLnmcMbCancel.performClick()
        idleUntil { sdk.isFinishing }
        assertTrue(sdk.isFinishing)
    }

    @Test
    fun aBlockedPhoneIsDeniedWithTheFraudChecksTexts() {
        // A blocked phone goes straight from payFrom to the deny screen, with no confirmedAs step.
        payFrom("+7 999 000-00-66")
        val deny = shownStep<DenyBlockFragment>().binding!!
        idleUntil { deny.title.text.toString() == "Оплата отклонена" }
        assertEquals(listOf("Оплата отклонена", "Оплата по этому номеру заблокирована. Обратитесь в банк", "Вернуться в магазин"),
            listOf(deny.title, deny.message, deny.button).map { it.text.toString() })
        assertTrue("no OTP goes to a blocked phone", otpLine() == null)
        deny.button.performClick()
        idleUntil { sdk.isFinishing }
        assertTrue(sdk.isFinishing)
    }
}
