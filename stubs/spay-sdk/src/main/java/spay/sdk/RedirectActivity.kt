package spay.sdk

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Stand-in of the pay SDK's activity that hosts its payment sheet: the sheet's screens
 * (app.spay BaseSpayFragment) take their view models from [viewModelFactory], which the SDK's
 * start sets; without it they report an error to the merchant and finish it.
 */
open class RedirectActivity : AppCompatActivity() {
    var viewModelFactory: ViewModelProvider.Factory? = null
}
