/*
 * Runs the pay SDK's retry screen inside RedirectActivity under Robolectric and checks the
 * screen's button events. It also checks the merchant error the activity gives when it gets no
 * view model factory, the screen store's rules on which state it keeps, and the installment
 * schedule's rows. retryScreen builds the view model's collaborators by hand: a checkout store, a
 * screen store, a key provider and a router that records every event into dispatched. It then
 * optionally installs a factory for them, publishes the key provider to SpaySdkHooks and commits
 * the fragment. The payment callback in SpaySdkHooks is global, so it is cleared after each test.
 */
package ru.obtavia.app.ui

import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.spay.BaseViewModelScope
import app.spay.CardSelectionRouter
import app.spay.CheckoutStore
import app.spay.CardsContent
import app.spay.CloseAction
import app.spay.EmptyLoadingState
import app.spay.EmptyMarker
import app.spay.EventChannel
import app.spay.FeatureSettings
import app.spay.BulletViewHolder
import app.spay.InstallmentItem
import app.spay.MixedItemsAdapter
import app.spay.ResourceMessage
import app.spay.LoadingState
import app.spay.PaymentDetailsEvents
import app.spay.PaymentDetailsViewModel
import app.spay.PaymentTokenResult
import app.spay.PerformPayOrderAction
import app.spay.RetryWithoutBnplBinding
import app.spay.RetryWithoutBnplFragment
import app.spay.ScreenState
import app.spay.SPayMarker
import app.spay.ScreenStateStore
import app.spay.ShowScreenEventBase
import app.spay.SpayKeyProvider
import app.spay.SpaySdkHooks
import app.spay.SpaySdkPreferences
import android.graphics.Typeface
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.MainScope
import ru.obtavia.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.obtavia.app.ScreenTest
import spay.sdk.RedirectActivity
import spay.sdk.api.MerchantError
import spay.sdk.api.PaymentResult

/** The pay SDK's sheet screens (app/spay) in the SDK's activity, as far as they are joined. */
@RunWith(RobolectricTestRunner::class)
class SpaySheetTest : ScreenTest() {
    /**
     * JUnit makes a new instance for each test, so this list starts empty each time; the single()
     * check on the pay tap holds only if that tap dispatched exactly one event.
     */
    private val dispatched = mutableListOf<ShowScreenEventBase>()

    @After
    fun forgetTheCallback() {
        // A callback left here would keep collecting results in later tests, since SpaySdkHooks
        // outlives the test instance.
        SpaySdkHooks.paymentResultCallback = null
    }

    /** The SDK's activity with the retry screen over a payment in parts that failed. */
    private fun retryScreen(factory: Boolean): Pair<RedirectActivity, RetryWithoutBnplFragment> {
        val checkout = CheckoutStore(MainScope())
        val screens = ScreenStateStore()
        screens.updateState(ScreenState(PaymentTokenResult(EventChannel(PaymentDetailsEvents()))))
        // Records each event instead of navigating, so the tests read the view model's decisions
        // straight from dispatched.
        val router = object : CardSelectionRouter {
            override fun dispatch(event: ShowScreenEventBase) {
                dispatched += event
            }
        }
        // The scope shares the same checkout store the view model gets. Its key provider's UUID is
        // what the error test expects as error.userId.
        val scope = BaseViewModelScope(app, FeatureSettings(), checkout, SpayKeyProvider(SpaySdkPreferences(app)))
        val activity = Robolectric.buildActivity(RedirectActivity::class.java).setup().get()
        // With factory = false the activity keeps whatever factory it already has; the
        // merchant-error test shows that path ends in an UnexpectedError result and a finishing
        // activity.
        if (factory) activity.viewModelFactory = object : ViewModelProvider.Factory {
            // The cast is unchecked because this factory returns a PaymentDetailsViewModel
            // whatever class is asked for.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                PaymentDetailsViewModel(scope, checkout, router, screens) as T
        }
        SpaySdkHooks.userIdManager = scope.keyProvider
        val fragment = RetryWithoutBnplFragment()
        // commitNow attaches the fragment synchronously; idling the main looper then runs the work
        // it posted, so its binding and subscriptions exist before the test clicks.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to fragment
    }

    @Test
    fun payInPartsRetryPaysTheOrderWithoutPartsOrLeaves() {
        val (_, fragment) = retryScreen(factory = true)
        val views = fragment.binding as RetryWithoutBnplBinding
        views.payButton.performClick()
        // The pay tap must produce exactly one event, a pay-order action with all four arguments
        // false or null.
        assertEquals(PerformPayOrderAction(false, null, false, null), dispatched.single())
        views.leaveButton.performClick()
        // The leave tap adds a close action after the pay event, so it is read as the last
        // element.
        assertEquals(CloseAction.INSTANCE, dispatched.last())
    }

    @Test
    fun withoutTheSdksViewModelsTheMerchantGetsAnErrorAndTheSheetCloses() {
        val results = mutableListOf<PaymentResult>()
        // Set before the screen is built, because the error result arrives while the fragment
        // attaches.
        SpaySdkHooks.paymentResultCallback = { results += it }
        val (activity, _) = retryScreen(factory = false)
        val error = results.single() as PaymentResult.Error
        assertTrue(error.merchantError is MerchantError.UnexpectedError)
        // A fresh provider over the same preferences must return the same UUID, so the user id the
        // SDK reported is the stored one.
        assertEquals(SpayKeyProvider(SpaySdkPreferences(app)).getOrCreateUuid(), error.userId)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theSheetsStateKeepsALoadingScreenAndAFinishedPaymentUntilCleared() {
        val screens = ScreenStateStore()
        val loading = ScreenState(LoadingState(EmptyLoadingState()))
        screens.updateState(loading)
        screens.updateState(ScreenState(PaymentTokenResult(EventChannel(PaymentDetailsEvents()))))
        // The token result did not replace the loading state: the flow still holds the first state
        // given.
        assertEquals(loading, screens.stateFlow.value)
        val done = object : CardsContent(), SPayMarker {}
        screens.postEvent(done)
        screens.postEvent(object : CardsContent() {})
        // A content that is also an SPayMarker stays, and the plain CardsContent posted after it
        // is not taken.
        assertEquals(done, screens.stateFlow.value.screenContent)
        screens.postEvent(EmptyMarker)
        // EmptyMarker does replace the marked content.
        assertEquals(EmptyMarker, screens.stateFlow.value.screenContent)
    }

    @Test
    fun thePartsScheduleShowsEachPaymentAndMarksTheNextOne() {
        val activity = Robolectric.buildActivity(RedirectActivity::class.java).setup().get()
        // The second pattern argument is empty, and the date check below expects the date followed
        // by one space, e.g. "15 июня ".
        fun date(text: String) = ResourceMessage(R.string.spay_currency_pattern, listOf(text, ""))
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            // Amounts are in kopecks: 3725000 becomes "37 250 ₽" and 3725050 becomes "37 250,50 ".
            // With a null currency the text ends in a bare space.
            adapter = MixedItemsAdapter(listOf(
                InstallmentItem(date("1 июня"), 3725000, "₽", highlighted = false, paid = true),
                InstallmentItem(date("15 июня"), 3725000, "₽", highlighted = true, paid = false),
                InstallmentItem(date("29 июня"), 3725050, null, highlighted = false, paid = false),
            ))
        }
        activity.setContentView(list)
        // Without a measure and layout pass the RecyclerView binds no view holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val rows = (0..2).map { list.findViewHolderForAdapterPosition(it) as BulletViewHolder }
        assertEquals(listOf("37 250 ₽", "37 250 ₽", "37 250,50 "), rows.map { it.amount.text.toString() })
        assertEquals("15 июня ", rows[1].writeOffDate.text.toString())
        // The paid first row hides its divider, while the highlighted second row shows it.
        assertEquals(View.INVISIBLE, rows[0].bottomDivider.visibility)
        assertEquals(View.VISIBLE, rows[1].bottomDivider.visibility)
        assertTrue(rows[1].amount.typeface.style and Typeface.BOLD != 0)
        // An unstyled row may have a null typeface, so it is taken as style 0, which is not bold.
        assertFalse((rows[2].amount.typeface?.style ?: 0) and Typeface.BOLD != 0)
    }
}
