package ru.evtatia.sdk.auth

import android.content.Context
import android.content.Intent

/** The sign-in SDK's entry: the intent that starts the sign-in (AuthEntryActivity) for [Config.processType]. */
object EvtaTiaAuth {
    /** The sign-in activity's extra that names the process to run (a Config.ProcessType). */
    const val EXTRA_PROCESS_TYPE = "ru.evtatia.sdk.auth.PROCESS_TYPE"

    fun auth(context: Context, config: Config): Intent =
        Intent(context, AuthEntryActivity::class.java).putExtra(EXTRA_PROCESS_TYPE, config.processType.name)
}
