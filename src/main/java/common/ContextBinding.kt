package common

import android.content.Context

/** Pairs the application context with the configuration provided next to it. */
class ContextBinding(val context: Context, val config: BindingConfig)
