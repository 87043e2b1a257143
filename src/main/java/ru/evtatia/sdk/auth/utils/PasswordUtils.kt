package ru.evtatia.sdk.auth.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.ui.platform.LocalDensity
import java.security.SecureRandom

/** Makes up passwords that meet the password rules: upper and lower case letters and digits. */
internal object RandomPasswordGenerator {
    private const val UPPER = "ABCDEFGHJKLMNPQRSTUVWXYZ"
    private const val LOWER = "abcdefghijkmnopqrstuvwxyz"
    private const val DIGITS = "23456789"
    private val random = SecureRandom()

    /** A password of [length] characters (at least 3), with at least one of each kind. */
    fun generate(length: Int): String {
        val all = UPPER + LOWER + DIGITS
        val chars = mutableListOf(pick(UPPER), pick(LOWER), pick(DIGITS))
        while (chars.size < length) chars += pick(all)
        chars.shuffle(random)
        return chars.joinToString("")
    }

    private fun pick(from: String) = from[random.nextInt(from.length)]
}

/** Whether the on-screen keyboard is open (the IME's inset is above zero). */
@Composable
internal fun keyboardAsState(): State<Boolean> =
    rememberUpdatedState(WindowInsets.ime.getBottom(LocalDensity.current) > 0)
