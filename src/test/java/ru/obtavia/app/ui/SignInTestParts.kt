package ru.obtavia.app.ui

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.binding2.SettingsClickListener
import app.network.AuthRepository
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.robolectric.shadows.ShadowToast
import org.junit.Assert.assertNull
import org.koin.core.context.GlobalContext
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.obtavia.R
import ru.obtavia.app.ScreenTest
import ru.obtavia.app.StandIns
import ru.obtavia.app.databinding.DialogSignInPhoneBinding
import ru.obtavia.app.ui.fragments.signin.SignInPhoneFragment
import ru.obtavia.app.ui.fragments.signin.SignInStartFragment
import signin.SignInStartClickListener
import java.net.HttpURLConnection
import java.net.URL

/** The app's sign-in store (its session and stored user). */
internal val ScreenTest.auth: AuthRepository get() = GlobalContext.get().get()

/**
 * Signs in by phone as a new user does, from the sign-in sheet that [openTheSignIn] opens (the settings tab's by
 * default), with the code the server (stubs/dap-server) made; with [wrongCodeFirst], a wrong code first is refused
 * on the sheet.
 */
internal fun ScreenTest.signInByPhone(
    phone: String,
    wrongCodeFirst: Boolean = false,
    openTheSignIn: () -> Unit = { tap(openSettings()) { it is SettingsClickListener && it.type == 3 } },
) {
    openTheSignIn()
    tap(top() as SignInStartFragment) { it is SignInStartClickListener && it.kind == 1 }
    val sheet = top() as SignInPhoneFragment
    val views = sheet.binding as DialogSignInPhoneBinding
    views.phoneInput.setText(phone)
    idle()
    views.btnInitiateCall.performClick()
    val digits = phone.filter { it.isDigit() }
    val codeLine = Regex("code for $digits: (\\d{4})")
    // The sheet turns to the code once the server has answered; its log line comes through a reader thread.
    idleUntil { codeLine.containsMatchIn(StandIns.log("dap-server")) && views.tvEnterCode.text == sheet.getString(R.string.phone_code_title) }
    val code = codeLine.findAll(StandIns.log("dap-server")).last().groupValues[1]
    if (wrongCodeFirst) {
        // The sheet says so under the code and stays signed out.
        views.codeInput.setText(if (code == "0000") "1111" else "0000")
        idleUntil { views.tvInputCodeError.text.isNotEmpty() }
        assertEquals("Wrong code", views.tvInputCodeError.text.toString())
        assertNull(runBlocking { auth.readSession() })
    }
    views.codeInput.setText(code)
    // The sheet stores the session first and the login and sign-in type after it, on its view model's scope: it
    // closes itself once all are stored, and leaving it earlier would cancel the rest.
    idleUntil { runBlocking { auth.readSession() } != null && !sheet.isAdded }
    idle()
    assertNotNull("no session after the code (the sheet's error: '${views.tvInputCodeError.text}', its last toast: " +
        "${ShadowToast.getTextOfLatestToast()}); the server's log: " + StandIns.log("dap-server").takeLast(2000), runBlocking { auth.readSession() })
}

/** A screen's store, as its destination gets it, with the states and effects it published. */
internal class Screen<S, A, E>(val store: RuntimeViewModel<S, A, E>, host: ComponentActivity) {
    val states = mutableListOf<S>()
    val effects = mutableListOf<E>()

    init {
        host.lifecycleScope.launch { store.states.collect { states += it } }
        host.lifecycleScope.launch { store.effects.collect { effects += it } }
    }
}

@Suppress("UNCHECKED_CAST")
internal fun <S, A, E> ComponentActivity.screen(factory: ViewModelProvider.Factory, key: String) =
    Screen(ViewModelProvider(viewModelStore, factory)[key, RuntimeViewModel::class.java] as RuntimeViewModel<S, A, E>, this)

/** Posts [body] to the sign-in stand-in (account_base_url) as the sign-in would, and gives its answer. */
internal fun Context.postToTheAccountServer(path: String, body: String): String {
    val request = URL(getString(R.string.account_base_url) + path).openConnection() as HttpURLConnection
    request.requestMethod = "POST"
    request.doOutput = true
    request.outputStream.use { it.write(body.toByteArray()) }
    return request.inputStream.bufferedReader().readText()
}

/**
 * The semantics nodes of every Compose root this activity shows, merged as a reader of the screen gets them: a
 * control holds its label's text and its actions.
 */
internal fun Activity.composeNodes(): List<SemanticsNode> {
    fun roots(view: View): List<ViewRootForTest> = listOfNotNull(view as? ViewRootForTest) +
        ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { roots(group.getChildAt(it)) } } ?: emptyList())
    return roots(window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
}

/** What a node shows: its texts, a field's text and its test tag. */
internal fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
    listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text, config.getOrNull(SemanticsProperties.TestTag))

/** The texts (and test tags) this activity's Compose content shows. */
internal fun Activity.composeTexts() = composeNodes().flatMap { it.texts() }

/** The clickable nodes that hold (or whose child holds) [text]. */
private fun Activity.clickable(text: String) = composeNodes().filter { text in it.texts() }
    .mapNotNull { label -> generateSequence(label) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config } }

/** Whether a clickable node with [text] is shown and enabled. */
internal fun Activity.canClick(text: String) = clickable(text).any { SemanticsProperties.Disabled !in it.config }

/** Clicks the clickable node that holds (or whose child holds) [text]. */
internal fun Activity.clickOn(text: String) {
    val target = clickable(text).firstOrNull() ?: error("no clickable \"$text\" among ${composeTexts()}")
    target.config[SemanticsActions.OnClick].action!!()
}
