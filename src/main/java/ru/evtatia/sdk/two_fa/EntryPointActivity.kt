package ru.evtatia.sdk.two_fa

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.core.content.IntentCompat
import ru.evtatia.sdk.two_fa.di.TwoFaComponentBuilder
import ru.evtatia.sdk.two_fa.utils.ResourceMapper

/**
 * The two-factor confirmation's screen (`EvtaTiaTwoFa.confirm` starts it): its component over the
 * intent's [Config], and the themed nav host (`EntryPointContent`); a confirmed process finishes it
 * with RESULT_OK, leaving it finishes it with no result.
 */
class EntryPointActivity : ComponentActivity() {

    @Suppress("UNCHECKED_CAST")
    private val configHolder = lazy(EntryPointCallback(this, 0) as () -> Any?)

    /** The confirmation's settings, read from the intent once. */
    val config: Config get() = configHolder.value as Config

    lateinit var resourceMapper: ResourceMapper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        resourceMapper = ResourceMapper(this)
        val component = TwoFaComponentBuilder().context(this).config(config).build()
        setContent { EntryPointContent(this, component).invoke(currentComposer, 0) }
    }

    companion object {
        const val EXTRA_CONFIG = "ru.evtatia.sdk.two_fa.CONFIG"

        /** The [Config] that started [activity]. */
        @JvmStatic
        fun resolveEntryResult(activity: EntryPointActivity): Config =
            requireNotNull(IntentCompat.getParcelableExtra(activity.intent, EXTRA_CONFIG, Config::class.java)) {
                "EntryPointActivity started without its Config"
            }
    }
}
