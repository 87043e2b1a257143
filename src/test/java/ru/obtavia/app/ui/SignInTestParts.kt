package ru.obtavia.app.ui

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.obtavia.R
import java.net.HttpURLConnection
import java.net.URL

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
