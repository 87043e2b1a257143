package app.spay

import androidx.lifecycle.ViewModelProvider

/**
 * The pay SDK's graph as the sheet and its screens reach it (SpaySdkHolder.instance): the factory
 * of the screens' view models, and [prepare], which a screen calls before it shows its data.
 */
interface SdkComponent {
    fun viewModelFactory(): ViewModelProvider.Factory

    fun prepare()
}
