package ru.evtatia.sdk.two_fa

import android.content.Context
import android.content.Intent
import ru.evtatia.sdk.two_fa.analytics.AnalyticsLogger

/**
 * The two-factor confirmation's entry: the host sets the logger that receives the screens'
 * analytics events, and starts the confirmation with the intent of [confirm] (the result is
 * RESULT_OK when the process was confirmed).
 */
object EvtaTiaTwoFa {

    /** The logger the two-factor screens report to; the host sets it before each launch. */
    var twoFaAnalyticsLogger: AnalyticsLogger? = null
        @JvmName("getTwoFaAnalyticsLogger\$two_fa_release") get
        private set

    fun initTwoFaAnalyticsLogger(logger: AnalyticsLogger) {
        twoFaAnalyticsLogger = logger
    }

    /** The intent of the confirmation screen for [config]. */
    fun confirm(context: Context, config: Config): Intent =
        Intent(context, EntryPointActivity::class.java).putExtra(EntryPointActivity.EXTRA_CONFIG, config)
}
