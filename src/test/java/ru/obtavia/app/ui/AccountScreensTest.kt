package ru.obtavia.app.ui

import ru.obtavia.app.ScreenTest
import android.Manifest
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
 * The account screens, opened as the app opens them from the settings tab, on a device where no
 * one has signed in.
 */
@RunWith(RobolectricTestRunner::class)
class AccountScreensTest : ScreenTest() {

    /** Starts the launcher and opens the settings tab. */
    private fun startInSettings(): SettingsFragment {
        startTheApp()
        return openSettings()
    }

    /** The settings tab's control that opens the account screen (SettingsClickListener 5). */
    private fun openAccount(): AccountManagementFragment {
        tap(startInSettings()) { it is SettingsClickListener && it.type == 5 }
        return top() as AccountManagementFragment
    }

    /** The settings tab's control that opens the sign-in sheet (SettingsClickListener 3). */
    private fun openSignIn(): SignInStartFragment {
        tap(startInSettings()) { it is SettingsClickListener && it.type == 3 }
        return top() as SignInStartFragment
    }

    @Test
    fun theAccountScreenHasNoAccountToSave() {
        val screen = openAccount()
        assertTrue(screen.isResumed)
        val save = screen.requireView().findViewById<View>(R.id.personalInfoChangeButton)!!
        assertFalse(save.isEnabled)
    }

    @Test
    fun theLinkedSignInsScreenListsEverySignInMethod() {
        val account = openAccount()
        tap(account) { it is AccountNavClickListener && it.type == 1 }
        val screen = top() as AccountUnionFragment
        assertTrue(screen.isResumed)
        val list = screen.binding.loginMethodRecycler.getRecyclerView()
        assertEquals(AuthType.entries.size - 1, list.adapter!!.itemCount)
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
