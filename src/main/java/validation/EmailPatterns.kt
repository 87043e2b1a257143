package validation

import java.util.regex.Pattern

/** What an e-mail address looks like (Android's own address pattern, android.util.Patterns.EMAIL_ADDRESS). */
object EmailPatterns {
    @JvmField
    val PATTERN: Pattern = android.util.Patterns.EMAIL_ADDRESS
}
