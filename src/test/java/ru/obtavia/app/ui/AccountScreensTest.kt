package ru.obtavia.app.ui

import ru.obtavia.app.ScreenTest
import android.Manifest
import android.net.Uri
import android.webkit.WebResourceRequest
import android.widget.TextView
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.test.core.app.ApplicationProvider
import app.binding2.AccountNavClickListener
import app.binding2.SettingsClickListener
import app.models.Account
import app.models.LoginMethod
import app.ui.adapters.LoginMethodAdapter
import databinding.DialogDeleteAccountBinding
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNull
import ru.obtavia.app.StandIns
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import ru.obtavia.R
import ru.obtavia.app.App
import ru.obtavia.app.databinding.DialogSignInPhoneBinding
import ru.obtavia.app.databinding.SignInStartBinding
import ru.obtavia.app.ui.fragments.backup.BackupFragment
import ru.obtavia.app.ui.fragments.settings.AccountManagementFragment
import ru.obtavia.app.ui.fragments.settings.AccountUnionFragment
import ru.obtavia.app.ui.fragments.settings.SettingsFragment
import ru.obtavia.app.ui.fragments.signin.OAuthGoogleFragment
import ru.obtavia.app.ui.fragments.signin.SignInAppleFragment
import ru.obtavia.app.ui.fragments.signin.SignInPhoneFragment
import ru.obtavia.app.ui.fragments.signin.SignInStartFragment
import ru.obtavia.domain.models.AuthType
import signin.ActionSignInStartToAuthGoogle
import signin.SignInStartClickListener
import stubs.keystore.AndroidKeyStoreProvider

/**
 * The account screens, opened as the app opens them from the settings tab: the account screen of a user signed in
 * by phone against the server's stand-in (stubs/dap-server), the sign-in screens on a device where no one has
 * signed in.
 */
@RunWith(RobolectricTestRunner::class)
class AccountScreensTest : AppServerTest() {

    /** Starts the launcher and opens the settings tab. */
    private fun startInSettings(): SettingsFragment {
        startTheApp()
        return openSettings()
    }

    /**
     * Goes back to the settings tab, opens the account screen from it (SettingsClickListener 5) and waits until it
     * shows the stored user (with the server's id) and nothing loads.
     */
    private fun openAccount(): AccountManagementFragment {
        nav.popBackStack(R.id.nav_settings_fragment, false)
        idle()
        tap(shown<SettingsFragment>()) { it is SettingsClickListener && it.type == 5 }
        val screen = top() as AccountManagementFragment
        idleUntil { (screen.viewModel.accountInfoState.value as Account).id.isNotEmpty() && screen.binding.personalInfoChangeProgress.visibility == View.GONE }
        return screen
    }

    /** Signs in by phone as [phone] and opens the account screen. */
    private fun signInAndOpenAccount(phone: String): AccountManagementFragment {
        signInByPhone(phone)
        return openAccount()
    }

    /** Waits until [screen] has left, back on the settings tab. */
    private fun assertLeft(screen: AccountManagementFragment) {
        idleUntil { top() is SettingsFragment }
        assertTrue(top() is SettingsFragment)
        assertFalse(screen.isAdded)
    }

    @Test
    fun theAccountScreenShowsTheUserAndTheServersSubscriptionSavesAChangeAndSignsOutOrDeletes() {
        startTheApp()
        var screen = signInAndOpenAccount("+7 900 555 45 67")
        var views = screen.binding
        // A new user: no name, no e-mail, no subscription at the server, so nothing to cancel.
        assertEquals("", views.personalInfoName.text.toString())
        assertEquals(screen.getString(R.string.account_management_not_active), views.accountBlockStatus.text.toString())
        assertEquals(screen.getString(R.string.account_management_activate_subs), views.subscriptionManagementCancelButton.text.toString())
        views.personalInfoName.setText("Anna Sidorova")
        views.personalInfoEmail.setText("anna@example.org")
        idle()
        views.personalInfoChangeButton.performClick()
        idleUntil { StandIns.log("dap-server").contains("name Anna Sidorova, email anna@example.org") && views.personalInfoChangeProgress.visibility == View.GONE }

        // Shown again when reopened, with nothing to save.
        screen = openAccount()
        views = screen.binding
        assertEquals("Anna Sidorova", views.personalInfoName.text.toString())
        assertEquals("anna@example.org", views.personalInfoEmail.text.toString())
        assertFalse(views.personalInfoChangeButton.isEnabled)

        tap(screen) { it is AccountNavClickListener && it.type == 3 }
        assertLeft(screen)
        // The stand-in's log reaches the test through a reader thread of its own: wait for the line.
        idleUntil { Regex("logout user-\\d+").containsMatchIn(StandIns.log("dap-server")) }
        assertTrue(Regex("logout user-\\d+").containsMatchIn(StandIns.log("dap-server")))

        // Signed in again, the screen shows the name and e-mail the server keeps, and deletes the account in two steps.
        screen = signInAndOpenAccount("+7 900 555 45 67")
        assertEquals("Anna Sidorova", screen.binding.personalInfoName.text.toString())
        assertEquals("anna@example.org", screen.binding.personalInfoEmail.text.toString())
        tap(screen) { it is AccountNavClickListener && it.type == 2 }
        val ask = (screen.deleteAccountDialog!!.binding as Lazy<*>).value as DialogDeleteAccountBinding
        ask.btnAction.performClick()
        idle()
        val confirm = (screen.deleteAccountDialog!!.binding as Lazy<*>).value as DialogDeleteAccountBinding
        assertEquals(screen.getString(R.string.dialog_delete_account_action), confirm.btnAction.text.toString())
        confirm.btnAction.performClick()
        assertLeft(screen)
        idleUntil { Regex("remove user-\\d+").containsMatchIn(StandIns.log("dap-server")) }
        assertTrue(Regex("remove user-\\d+").containsMatchIn(StandIns.log("dap-server")))
        assertNull(runBlocking { auth.readSession() })
    }

    /** The settings tab's control that opens the sign-in sheet (SettingsClickListener 3). */
    private fun openSignIn(): SignInStartFragment {
        tap(startInSettings()) { it is SettingsClickListener && it.type == 3 }
        return top() as SignInStartFragment
    }

    @Test
    fun theLinkedSignInsScreenListsEverySignInMethodTheCurrentFirst() {
        startTheApp()
        val account = signInAndOpenAccount("+7 900 555 45 68")
        tap(account) { it is AccountNavClickListener && it.type == 1 }
        val screen = top() as AccountUnionFragment
        assertTrue(screen.isResumed)
        val list = screen.binding.loginMethodRecycler.getRecyclerView()
        assertEquals(AuthType.entries.size - 1, list.adapter!!.itemCount)
        // Signed in by phone, the phone row is marked current and heads the list (DescendingTimeComparator).
        val rows = list.adapter as LoginMethodAdapter
        idleUntil { rows.currentList.any { (it as LoginMethod).isCurrent } }
        assertEquals(AuthType.PHONE, (rows.currentList.first() as LoginMethod).type)
        assertTrue((rows.currentList.first() as LoginMethod).isCurrent)
    }

    /** Opens the linked sign-ins from the account screen (AccountNavClickListener 1) and gives its rows. */
    private fun openLinkedSignIns(account: Fragment): LoginMethodAdapter {
        tap(account) { it is AccountNavClickListener && it.type == 1 }
        return (top() as AccountUnionFragment).binding.loginMethodRecycler.getRecyclerView().adapter as LoginMethodAdapter
    }

    /** The login the list shows for Apple (null while it offers to add one). */
    private fun LoginMethodAdapter.appleLogin() = currentList.map { it as LoginMethod }.single { it.type == AuthType.APPLE }.login

    /** Taps the list's "Add Apple account" and, once the Apple sheet shows its page, leads it back with [query]. */
    private fun addApple(query: String) {
        val list = top() as AccountUnionFragment
        val add = list.getString(R.string.account_union_add_apple)
        idleUntil { views(list.requireView()).any { it is TextView && it.text == add && it.isShown } }
        views(list.requireView()).first { it is TextView && it.text == add }.performClick()
        idleUntil { top() is SignInAppleFragment && top().isResumed }
        val page = views(top().requireView()).filterIsInstance<WebView>().single()
        // The page's redirect back to the app, as Apple's page makes it.
        val redirect = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("https://signin.example/apple_auth_redirect?$query")
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        assertTrue(page.webViewClient.shouldOverrideUrlLoading(page, redirect))
        idleUntil { top() === list }
    }

    @Test
    fun aLinkedAppleSignInShowsInTheListAtOnceAndWhenReopened() {
        startTheApp()
        val account = signInAndOpenAccount("+7 900 555 45 69")
        var rows = openLinkedSignIns(account)
        idleUntil { rows.currentList.any { (it as LoginMethod).login == "+7 900 555 45 69" } }
        val before = rows.currentList.toList()

        // A failed Apple page: the error shows and the list stays as it was.
        addApple("error=user_cancelled_authorize")
        assertEquals(account.getString(R.string.auth_error), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        ShadowAlertDialog.getLatestAlertDialog().dismiss()
        assertEquals(before, rows.currentList)

        // The page answers with an id token and a code that name the Apple account (the stand-in reads its login
        // from the code's payload): the server links it, and the list shows its login at once.
        val payload = java.util.Base64.getUrlEncoder().withoutPadding().encodeToString("""{"sub":"apple-000451"}""".toByteArray())
        addApple("id_token=e30.$payload.sig&code=e30.$payload.sig")
        idleUntil { rows.appleLogin() == "apple-000451" }
        assertEquals("apple-000451", rows.appleLogin())

        // Left and reopened, the list reads the account's methods from the server again, the phone still current.
        nav.popBackStack()
        idle()
        rows = openLinkedSignIns(top())
        idleUntil { rows.appleLogin() == "apple-000451" }
        assertEquals("apple-000451", rows.appleLogin())
        assertTrue((rows.currentList.first() as LoginMethod).let { it.isCurrent && it.type == AuthType.PHONE })
    }

    @Test
    fun theGoogleSignInSaysItIsUnavailableWithoutChrome() {
        val start = openSignIn()
        // As ActionSignInStartToAuthGoogle opens it where Play services are (SignInStartClickListener 0).
        start.findNavController().navigate(ActionSignInStartToAuthGoogle(true, false))
        idle()
        assertFalse(host.childFragmentManager.fragments.any { it is OAuthGoogleFragment })
        val message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString()
        assertEquals(start.getString(R.string.sign_in_google_unavailable), message)
    }

    @Test
    fun theAppleSignInOpensApplesPage() {
        tap(openSignIn()) { it is SignInStartClickListener && it.kind == 2 }
        val screen = top() as SignInAppleFragment
        assertTrue(screen.isResumed)
        val page = views(screen.requireView()).filterIsInstance<WebView>().single()
        assertTrue(shadowOf(page).lastLoadedUrl.startsWith("https://appleid.apple.com/auth/authorize"))
    }

    @Test
    fun theSignInSheetsMoreButtonExpandsAndCollapsesTheProvidersEachTap() {
        val start = openSignIn()
        val views = start.binding as SignInStartBinding
        val density = start.resources.displayMetrics.density
        // The sheet's opening and each tap's 300 ms height animations, with a layout after them.
        idleUntil(1_000)
        assertEquals((72f * density).toInt(), views.providersContainer.height)
        for (height in listOf(88f, 72f, 88f)) {
            views.expandButton.performClick()
            idleUntil(1_000)
            assertEquals((height * density).toInt(), views.providersContainer.height)
        }
    }

    @Test
    fun thePhoneSignInCallsOnlyAFullNumber() {
        tap(openSignIn()) { it is SignInStartClickListener && it.kind == 1 }
        val screen = top() as SignInPhoneFragment
        val binding = screen.binding as DialogSignInPhoneBinding
        binding.phoneInput.setText("+7 900 123")
        idle()
        assertFalse(binding.btnInitiateCall.isEnabled)
        binding.phoneInput.setText("+7 900 123 45 67")
        idle()
        assertTrue(binding.btnInitiateCall.isEnabled)
    }

    @Test
    fun theBackupScreenShowsBackupOff() {
        val settings = startInSettings()
        // Where an account is signed in, the settings' backup control opens it (SettingsClickListener 7).
        settings.findNavController().navigate(R.id.nav_backup)
        idle()
        val screen = top() as BackupFragment
        assertTrue(screen.isResumed)
        assertFalse(screen.binding!!.backupSwitch.isChecked)
        assertFalse(screen.binding!!.backupButton.isEnabled)
    }
}
